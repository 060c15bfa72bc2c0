/*
 * Animation-end callback for a LoadingDialog: once the animation finishes, and only while the
 * dialog is not detached, it posts a type-2 PostTask ahead of everything already queued on the
 * dialog's handler.
 */
package app.ui.feedback;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import app.taskqueue.PostTask;

public final class AnimEndCallback extends Animatable2.AnimationCallback {
    public final LoadingDialog dialog;

    public AnimEndCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        LoadingDialog dialog = this.dialog;
        if (!dialog.detached) {
            dialog.handler.postAtFrontOfQueue(new PostTask(2, this));
        }
    }
}
