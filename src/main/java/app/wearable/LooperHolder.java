/*
 * Holds the main thread's Looper, read at construction; DEFAULT is a shared instance.
 */
package app.wearable;

import android.os.Looper;

public final class LooperHolder {

    public static final LooperHolder DEFAULT = new LooperHolder();
    public final Looper mainLooper;

    public LooperHolder() {
        mainLooper = Looper.getMainLooper();
    }

}
