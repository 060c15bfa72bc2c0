/*
 * Both dispatch and add hold the lock, so a registration added during a sticky dispatch gets the
 * value exactly once.
 */
package app.registry;

import android.os.Handler;

import app.wearable.TaskRunnable;

import java.util.ArrayList;
import java.util.Collection;

/** Hands values to every registration on its own looper; a sticky value is replayed to new ones. */
public class ListenerRegistry {
    public final Object lock = new Object();
    public final Collection listeners = new ArrayList();
    public Object cached;

    /**
     * Returns incoming unchanged; a subclass can combine it with cached, or return null to drop
     * it.
     */
    public Object merge(Object cached, Object incoming) {
        return incoming;
    }

    public void dispatch(Object value, boolean sticky) {
        synchronized (lock) {
            Object out = merge(cached, value);
            if (sticky) {
                // Stores the raw incoming value, not the merged result.
                cached = value;
            }
            if (out != null) {
                for (Object registration : listeners) {
                    post((Registration) registration, out);
                }
            }
        }
    }

    public void add(Registration registration) {
        synchronized (lock) {
            // An equal registration added twice is kept twice and notified twice.
            listeners.add(registration);
            if (cached != null) {
                post(registration, cached);
            }
        }
    }

    private static void post(Registration registration, Object value) {
        // Delivery is asynchronous on the registration's looper, so the listener runs after the
        // lock is released.
        new Handler(registration.looper).post(new TaskRunnable(registration, 6, value));
    }
}
