/*
 * Clips the image button to a rounded outline and adds press feedback. On touch down it shrinks to
 * 92% and fades to 70% alpha over 200 ms. On release or cancel it animates back to full size and
 * opacity over 250 ms.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.RoundOutlineProvider;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.dorderia.owplus.R;

public class HeyImageButton extends ImageButton {
    public final int shapeType;

    public HeyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyImageButton, 0, 0);
        this.shapeType = obtainStyledAttributes.getInt(0, 1);
        setOutlineProvider(new RoundOutlineProvider(this, 2));
        // Clipping to the outline makes the provider's shape cut both the image and the
        // background.
        setClipToOutline(true);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Feedback runs only for clickable, enabled buttons, and every event still goes to the
        // superclass, so click handling is unchanged. Each event builds a new AnimatorSet, and the
        // release animation always starts from 0.92 and 0.7, wherever the press animation had
        // reached.
        if (isClickable() && isEnabled()) {
            if (motionEvent.getAction() == 0) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                animatorSet.play(ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.92f)).with(ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.92f)).with(ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.7f));
                animatorSet.start();
            } else if (3 == motionEvent.getAction() || 1 == motionEvent.getAction()) {
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.setDuration(250);
                animatorSet2.play(ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.0f)).with(ObjectAnimator.ofFloat(this, "scaleY", 0.92f, 1.0f)).with(ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1.0f));
                animatorSet2.start();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
