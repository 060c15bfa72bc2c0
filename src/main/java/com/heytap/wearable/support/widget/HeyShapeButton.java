/*
 * Button with a press animation and a background that is either a solid colour clipped to rounded
 * corners or a fixed drawable. The text and background colours are stored, and each state change
 * repaints from them through updateBackground. While disabled, both colours are dimmed with
 * ContextMerger.toDisabledColor. Touching shrinks the button and lowers its alpha, and releasing
 * or cancelling springs it back.
 */
package com.heytap.wearable.support.widget;

import widgetbase.CornerOutlineProvider;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dorderia.owplus.R;

import util.ContextMerger;

public class HeyShapeButton extends Button {
    public int backgroundColor;
    public final int cornerRadius;
    public boolean useClip;
    /**
     * Captured after the style is applied and used as the enabled colour from then on; the
     * disabled colour is derived from it.
     */
    public final int textColor;

    public HeyShapeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.style.SupportHeyShapeButtonDefaultStyle);
        setClickable(true);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyShapeButton, 0, 0);
        // Index 1 is the corner radius, 0 the background colour and 2 the clip mode; the defaults
        // come from resources.
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelOffset(1,
                context.getResources().getDimensionPixelSize(R.dimen.shape_button_default_corner_radius));
        this.backgroundColor = obtainStyledAttributes.getColor(0, context.getResources().getColor(R.color.wear_default_button_color));
        this.useClip = obtainStyledAttributes.getBoolean(2, true);
        // 17 is Gravity.CENTER.
        setGravity(17);
        obtainStyledAttributes.recycle();
        this.textColor = getCurrentTextColor();
        // A button declared disabled in XML starts with the dimmed colours.
        if (!isEnabled()) {
            setTextColor(ContextMerger.toDisabledColor(this.textColor));
            updateBackground(ContextMerger.toDisabledColor(this.backgroundColor), this.cornerRadius);
            return;
        }
        setTextColor(this.textColor);
        updateBackground(this.backgroundColor, this.cornerRadius);
    }

    public final void updateBackground(int color, int cornerRadius) {
        // Clip mode paints the colour and clips to a rounded outline of the given radius; the
        // other mode uses the drawable and ignores both arguments.
        if (this.useClip) {
            setBackgroundColor(color);
            setOutlineProvider(new CornerOutlineProvider(cornerRadius));
            setClipToOutline(true);
            return;
        }
        setBackground(getContext().getResources().getDrawable(R.drawable.support_custome_button_bg));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (isClickable()) {
            // Action 0 is ACTION_DOWN: over 200 ms the scale falls to 0.92 and alpha to 0.7.
            if (motionEvent.getAction() == 0) {
                AnimatorSet pressSet = new AnimatorSet().setDuration(200);
                pressSet.play(ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.92f)).with(ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.92f)).with(ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.7f));
                pressSet.start();
            } else if (3 == motionEvent.getAction() || 1 == motionEvent.getAction()) {
                AnimatorSet releaseSet = new AnimatorSet().setDuration(250);
                releaseSet.play(ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.0f)).with(ObjectAnimator.ofFloat(this, "scaleY", 0.92f, 1.0f)).with(ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1.0f));
                releaseSet.start();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skipping unchanged states means repeated calls don't rebuild the background and outline.
        if (enabled != isEnabled()) {
            super.setEnabled(enabled);
            int cornerRadius = this.cornerRadius;
            if (enabled) {
                setTextColor(this.textColor);
                updateBackground(this.backgroundColor, cornerRadius);
                return;
            }
            setTextColor(ContextMerger.toDisabledColor(this.textColor));
            updateBackground(ContextMerger.toDisabledColor(this.backgroundColor), cornerRadius);
        }
    }

    public void setHeytapBg(int color) {
        // The stored colour is also what a later setEnabled(true) restores.
        this.backgroundColor = color;
        updateBackground(this.backgroundColor, this.cornerRadius);
    }

    public void setUseClip(boolean useClip) {
        // Reapplies the background at once, so the new mode takes effect without waiting for a
        // state change.
        this.useClip = useClip;
        updateBackground(this.backgroundColor, this.cornerRadius);
    }
}
