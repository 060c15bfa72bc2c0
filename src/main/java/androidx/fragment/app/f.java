package androidx.fragment.app;

/** Night-mode manager type that ActionReceiver's library kind casts to; h() does nothing. */
public class f {
    public void h() {
    }
}
