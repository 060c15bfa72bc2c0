/*
 * Base for clients that share one lazily created WearableApiManager and take the Looper from a
 * LooperHolder; each client gets a numbered name.
 */
package app.wearable;

import android.content.Context;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ApiClient {

    public static final AtomicInteger idCounter = new AtomicInteger(0);
    public final WearableApiManager manager;
    public final Looper looper;
    public final String name;

    public ApiClient(Context context, LooperHolder holder) {
        // Double-checked locking on the volatile instance field creates the manager at most once,
        // from the application context.
        if (WearableApiManager.instance == null) {
            synchronized(WearableApiManager.class) {
                if (WearableApiManager.instance == null) {
                    WearableApiManager.instance = new WearableApiManager(context.getApplicationContext());
                }
            }
        }
        this.manager = WearableApiManager.instance;
        this.looper = holder.mainLooper;
        Locale locale = Locale.US;
        // The name is the first directly implemented interface plus a counter shared by all
        // clients; a ListenerClient built while the counter is at 2 becomes "ListenerApi #3".
        this.name = getClass().getInterfaces()[0].getSimpleName() + " #" + idCounter.incrementAndGet();
    }

}
