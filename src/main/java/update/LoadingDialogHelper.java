/*
 * Tears down the update check's loading state, which lives on the fragment's updateDialog binding:
 * first the pending timeout, then the dialog itself.
 */
package update;

import android.app.Activity;
import android.os.Handler;

import app.binding.ActivityBinding;
import app.mine.MineFragment;
import app.ui.feedback.LoadingDialog;

import kotlin.jvm.internal.Ref;

/** Closes the update check's loading dialog and drops its pending timeout; safe to call twice. */
public final class LoadingDialogHelper {
    public final Ref.ObjectRef ref;
    public final MineFragment fragment;
    public final Activity activity;
    public final int kind;

    public LoadingDialogHelper(Ref.ObjectRef ref, MineFragment fragment, Activity activity, int kind) {
        this.ref = ref;
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The timeout is cancelled before the dismiss so it cannot fire once the dialog is gone, and
     * both fields are nulled so a repeat call finds nothing to do. updateDialog must be non-null,
     * and so must its handler whenever a timeout is set.
     */
    public final void dismiss() {
        ActivityBinding helper = this.fragment.updateDialog;
        Runnable timeout = (Runnable) helper.timeoutTask;
        if (timeout != null) {
            helper.handler.removeCallbacks(timeout);
        }
        helper.timeoutTask = null;
        LoadingDialog dialog = (LoadingDialog) helper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        helper.dialog = null;
    }
}
