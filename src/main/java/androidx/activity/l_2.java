package androidx.activity;

/** Activity runnable (library copy); b() is its action. */
public class l_2 {
    public void b() {
    }
}
