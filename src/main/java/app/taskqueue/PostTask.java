/*
 * Runs later on whatever thread it is posted to. The first constructor is meant for kind 2 only,
 * because any other kind makes run cast target to FontCallback. The font form sets kind to -1, so
 * run passes the stored code to the callback.
 */
package app.taskqueue;

import android.graphics.drawable.AnimatedVectorDrawable;

import app.ui.feedback.AnimEndCallback;
import callbacks.FontCallback;

/**
 * Posted work. Kind 2 replays the loading dialog's icon after it ends; the font form reports a
 * failed typeface request with its code.
 */
public final class PostTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;

    public PostTask(int kind, AnimEndCallback callback) {
        this.kind = kind;
        this.target = callback;
        this.code = 0;
    }

    public PostTask(FontCallback callback, int code) {
        this.kind = -1;
        this.target = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // When the dialog has no animated icon, nothing restarts.
            AnimatedVectorDrawable icon = ((AnimEndCallback) target).dialog.animatedIcon;
            if (icon != null) {
                icon.start();
            }
        } else {
            ((FontCallback) target).onTypefaceRequestFailed(code);
        }
    }
}
