/*
 * Meant to run on the UI thread, since both kinds touch views. Kind 0 shows a toast, and every
 * other kind, not only 1, calls setInputEnabled.
 */
package app.settings;

import app.ui.feedback.CustomToast;

import com.dorderia.owplus.activity.branch.SetScreenCapActivity;

/** UI-thread steps of a capture: 0 Stellar not ready, 1 inputs back on. */
public final class ScreenCapRunnable implements Runnable {
    public final SetScreenCapActivity activity;
    public final int kind;

    public ScreenCapRunnable(SetScreenCapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            CustomToast.showText(this.activity, "Stellar 服务未运行", 0);
        } else {
            SetScreenCapActivity.setInputEnabled(this.activity);
        }
    }
}
