package m0;

import java.lang.ref.WeakReference;

/** Weakly held value (library copy of ksoup's WeakReference). */
public final class d_2 {
    public final WeakReference<Object> a;

    public d_2(Object value) {
        this.a = new WeakReference<>(value);
    }
}
