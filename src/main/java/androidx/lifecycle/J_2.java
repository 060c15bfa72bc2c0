package androidx.lifecycle;

/** Stored model (library copy); a() clears it. */
public class J_2 {
    public void a() {
    }
}
