package androidx.lifecycle;

/** Owner of a model store (library copy). */
public interface s_2 {
}
