/*
 * Runs when an action mode view's fade animation finishes. It reaches the ActivityDelegate through
 * the holder's status field, hides the mode view and drops the finished animator.
 */
package delegate;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.misc.MultiHolder;

/** Action mode fade-out end (library copy); kind 2 hides the view and clears the fade. */
public final class AnimatorEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(View view) {
        // target must be a MultiHolder whose status is an ActivityDelegate; anything else throws
        // ClassCastException.
        ActivityDelegate delegate = (ActivityDelegate) ((MultiHolder) target).status;
        delegate.actionModeView.setVisibility(View.GONE);
        delegate.fadeAnimator = null;
    }
}
