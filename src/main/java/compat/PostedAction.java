package compat;

import android.app.Application;

import recreate.LifecycleCallbacks;

/** Posted recreate step (library copy): 6 records the token, 7 unregisters the callbacks. */
public final class PostedAction implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public PostedAction(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((LifecycleCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) second);
        }
    }
}
