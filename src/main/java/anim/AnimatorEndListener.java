/*
 * Resets the pressed item's remembered state so that the next press starts from fresh values. The
 * listener is built with a view and a kind tag, and onAnimationEnd casts the view by that tag. A
 * view paired with the wrong tag therefore throws ClassCastException.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.feedback.BaseItemView;
import app.ui.feedback.TextBaseItemView;

/**
 * Clears the item's stored initial scale and alpha when its release animation ends (a cancel ends it too),
 * so the next press animates again. Kind 1 is a BaseItemView, 2 a TextBaseItemView.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object view;
    public final int kind;

    public AnimatorEndListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any kind other than 1 takes the TextBaseItemView branch.
        if (kind == 1) {
            BaseItemView item = (BaseItemView) view;
            item.initialScaleX = null;
            item.initialScaleY = null;
            item.initialAlpha = null;
        } else {
            TextBaseItemView item = (TextBaseItemView) view;
            item.initialScaleX = null;
            item.initialScaleY = null;
            item.initialAlpha = null;
        }
    }
}
