package androidx.lifecycle;

/** Key under which a model's store key is passed (library copy). */
public final class K_2 {
    public static final Object b = new Object();
}
