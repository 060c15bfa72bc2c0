/*
 * Ties a listener to the looper that delivers to it.
 */
package app.registry;

import android.os.Looper;

import app.wearable.ListenerKey;

/** A listener and the looper it is called on; equal when the keys are. */
public final class Registration {
    public final Looper looper;
    public final ListenerKey key;

    public Registration(Looper looper, ListenerKey key) {
        this.looper = looper;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        // The looper is ignored, so one key on two loopers counts as the same registration; key
        // must be non-null.
        return obj instanceof Registration && key.equals(((Registration) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
