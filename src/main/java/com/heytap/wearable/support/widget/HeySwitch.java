/*
 * A custom-drawn toggle switch: a pill-shaped bar, a thumb that slides along it, and a spinner
 * that can replace the thumb while loading. Sizes and colors are fixed in the constructor from
 * styled attributes. The changing state (circleTranslation, circleScaleX, circleScale,
 * innerCircleAlpha, barColor and the loading values) lives in fields that ObjectAnimators drive by
 * property name through the public setters, and each setter invalidates so onDraw repaints from
 * those fields. onMeasure resets that state to match the checked state. setChecked jumps or
 * animates to the new state depending on whether the view is attached, laid out and has been
 * touched. startLoadingAnimation swaps the thumb for a rotating drawable until the next setChecked
 * ends it.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.CrownVibrator;
import feedback.OnLoadingStateChangedListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorderia.owplus.R;

public class HeySwitch extends CompoundButton implements Checkable {
    /**
     * Reused each frame for the thumb's outer bounds so onDraw allocates nothing; thumbRect is the
     * same box inset by thumbInset on every side.
     */
    public final RectF trackRect = new RectF();
    public final RectF thumbRect = new RectF();
    public final Paint barPaint;
    public final Paint trackPaint;
    public final Paint thumbPaint;
    /**
     * Horizontal stretch of the thumb during a toggle, animated from 1 to 1.3 and back.
     */
    public float circleScaleX = 1.0F;
    /**
     * Uniform scale of the thumb; loading shrinks it to 0 and setChecked restores 1.
     */
    public float circleScale = 1.0F;
    /**
     * Set when the spinner starts; cleared by setChecked, or on reattach just before the spinner
     * restarts.
     */
    public boolean isLoading = false;
    public boolean notPlayAnimator;
    /**
     * The spinner's scale and alpha start at 0, so it draws nothing until startLoadingAnimation
     * runs.
     */
    public float loadingScale;
    public float loadingRotation;
    public Drawable loadingDrawable;
    public float loadingAlpha;
    public AnimatorSet loadingAnimator;
    public AnimatorSet uncheckAnimator;
    /**
     * Created at once because setChecked cancels it without a null check.
     */
    public AnimatorSet checkAnimator = new AnimatorSet();
    public final int switchWidth;
    public final int switchHeight;
    public final int thumbInset;
    public final int offTrackColor;
    public final int onTrackColor;
    public final int thumbSize;
    public final int enabledTrackColor;
    public final int thumbHeight;
    public final int enabledThumbColor;
    public final int thumbPadding;
    public final int disabledUncheckedBarColor;
    public final int disabledCheckedBarColor;
    public final int disabledUncheckedThumbColor;
    public final int disabledCheckedThumbColor;
    public final int disabledCheckedTrackColor;
    public final int disabledUncheckedTrackColor;
    public final int barPaddingX;
    public final int barPaddingY;
    public boolean loadingStyle;
    public boolean vibrateEnabled;
    /**
     * Thumb offset in pixels from its start position, from 0 to trackTravel.
     */
    public int circleTranslation;
    public final int trackTravel;
    public int barColor;
    /**
     * Alpha of the inner thumb fill: 1 when unchecked and 0 when checked.
     */
    public float innerCircleAlpha;
    public CrownVibrator vibrateMotor;
    /**
     * Stays false until the first touch event, and until then every setChecked jumps without
     * animating.
     */
    public boolean hasTouched;
    public boolean touchEnabled = true;
    public boolean isLaidOut;
    public boolean isAttached;
    /**
     * This flag and the next are cleared on detach so the animators are rebuilt after the view is
     * attached again.
     */
    public boolean uncheckAnimatorCreated;
    public boolean loadingAnimatorCreated;

    public HeySwitch(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The last argument is the default style resource that supplies any value the layout
        // leaves out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeySwitch, 0, 2131755238);
        this.switchWidth = array.getDimensionPixelSize(5, 0);
        this.switchHeight = array.getDimensionPixelSize(2, 0);
        this.thumbInset = array.getDimensionPixelSize(17, 0);
        this.offTrackColor = array.getColor(3, 0);
        this.onTrackColor = array.getColor(0, 0);
        this.thumbSize = array.getDimensionPixelOffset(19, 0);
        this.enabledTrackColor = array.getColor(16, 0);
        this.thumbHeight = array.getDimensionPixelSize(12, 0);
        this.enabledThumbColor = array.getColor(10, 0);
        this.thumbPadding = array.getDimensionPixelSize(6, 0);
        this.disabledUncheckedBarColor = array.getColor(4, 0);
        this.disabledCheckedBarColor = array.getColor(1, 0);
        this.disabledUncheckedThumbColor = array.getColor(11, 0);
        this.disabledCheckedThumbColor = array.getColor(9, 0);
        this.disabledCheckedTrackColor = array.getColor(15, 0);
        this.disabledUncheckedTrackColor = array.getColor(18, 0);
        this.barPaddingX = array.getDimensionPixelSize(7, 0);
        this.barPaddingY = array.getDimensionPixelSize(8, 0);
        this.loadingStyle = array.getBoolean(13, false);
        // Distance the thumb travels between the off and on positions
        this.trackTravel = this.switchWidth - this.thumbPadding * 2 - this.thumbSize;
        this.setScaleX(1.0F);
        this.setScaleY(1.0F);

        array.recycle();
        // Flag 1 is ANTI_ALIAS_FLAG, so all three shapes are drawn with smooth edges.
        this.barPaint = new Paint(1);
        this.trackPaint = new Paint(1);
        this.thumbPaint = new Paint(1);
    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent event) {
        // In loading style, a hover exit also starts the spinner.
        if (loadingStyle && event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            startLoadingAnimation();
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this view as a standard Switch.
        return Switch.class.getName();
    }

    public int getBarColor() {
        return this.barColor;
    }

    public float getCircleScale() {
        return this.circleScale;
    }

    public float getCircleScaleX() {
        return this.circleScaleX;
    }

    public int getCircleTranslation() {
        return this.circleTranslation;
    }

    public float getInnerCircleAlpha() {
        return this.innerCircleAlpha;
    }

    public float getLoadingAlpha() {
        return this.loadingAlpha;
    }

    public float getLoadingRotation() {
        return this.loadingRotation;
    }

    public float getLoadingScale() {
        return this.loadingScale;
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ending the animation jumps each property to its final value, so the thumb does not stop
        // partway.
        if (this.checkAnimator != null && this.checkAnimator.isStarted()) {
            this.checkAnimator.end();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isAttached = true;
        this.isLaidOut = true;
        // A spinner cancelled at detach starts again with a rebuilt animator.
        if (this.isLoading && this.isEnabled()) {
            this.isLoading = false;
            this.startLoadingAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isAttached = false;
        this.isLaidOut = false;
        // Cleared so the next toggle or loading start builds fresh animators.
        this.loadingAnimatorCreated = false;
        this.uncheckAnimatorCreated = false;
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        if (this.vibrateMotor != null) {
            // The vibrator is released here and created again on the next touch that needs it.
            this.vibrateMotor.release();
            this.vibrateMotor = null;
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Both branches place the thumb from circleTranslation. Example in left-to-right layout
        // with padding 2, thumb 16, travel 20 and width 40: unchecked at translation 0 gives left
        // 2 and right 18; checked at translation 20 gives right 38 and left 22. Checked grows
        // leftward from its right edge and unchecked grows rightward when circleScaleX rises.
        boolean checked = this.isChecked();
        float left;
        float right;
        if (checked) {
            // Direction 1 is right-to-left, which mirrors the two cases.
            if (this.getLayoutDirection() == 1) {
                right = (float)this.thumbPadding;
                left = right + (float)this.circleTranslation;
                right = left + (float)this.thumbSize * this.circleScaleX;
            } else {
                right = (float)this.switchWidth - (float)this.thumbPadding - ((float)this.trackTravel - (float)this.circleTranslation);
                left = right - (float)this.thumbSize * this.circleScaleX;
            }
        } else if (this.getLayoutDirection() == 1) {
            right = (float)this.switchWidth - (float)this.thumbPadding - ((float)this.trackTravel - (float)this.circleTranslation);
            left = right - (float)this.thumbSize * this.circleScaleX + 0.0F;
        } else {
            right = (float)this.thumbPadding;
            left = right + (float)this.circleTranslation;
            right = left + (float)this.thumbSize * this.circleScaleX;
        }

        // Top offset that centers the thumb vertically. Example: height 24 and thumb 16 give 4.
        float cy = ((float)this.switchHeight - (float)this.thumbSize) / 2.0F;
        float top = 0.0F + cy;
        float bottom = top + (float)this.thumbSize;
        this.trackRect.set(left, top, right, bottom);
        this.thumbRect.set(this.trackRect.left + this.thumbInset, this.trackRect.top + this.thumbInset, this.trackRect.right - this.thumbInset, this.trackRect.bottom - this.thumbInset);
        canvas.save();
        this.barPaint.setColor(this.barColor);
        if (!this.isEnabled()) {
            this.barPaint.setColor(this.isChecked() ? this.disabledCheckedBarColor : this.disabledUncheckedBarColor);
        }

        // A corner radius of half the height makes the bar a pill.
        canvas.drawRoundRect((float)this.barPaddingX, (float)this.barPaddingY, (float)this.switchWidth - (float)this.barPaddingX, (float)this.switchHeight - (float)this.barPaddingY, (float)this.switchHeight / 2.0F, (float)this.switchHeight / 2.0F, this.barPaint);
        canvas.restore();
        canvas.save();
        // The spinner is scaled and rotated about the thumb's center, so with loadingScale 0 it is
        // invisible.
        canvas.scale(this.loadingScale, this.loadingScale, this.trackRect.centerX(), this.trackRect.centerY());
        canvas.rotate(this.loadingRotation, this.trackRect.centerX(), this.trackRect.centerY());
        // The drawable is loaded on the first draw and kept.
        if (this.loadingDrawable == null) {
            this.loadingDrawable = this.getContext().getResources().getDrawable(2131231571);
        }

        if (this.loadingDrawable != null) {
            this.loadingDrawable.setBounds((int)this.trackRect.left, (int)this.trackRect.top, (int)this.trackRect.right, (int)this.trackRect.bottom);
            // Maps loadingAlpha from 0..1 to the drawable's 0..255 range.
            this.loadingDrawable.setAlpha((int)(this.loadingAlpha * 255.0F));
            this.loadingDrawable.draw(canvas);
        }

        canvas.restore();
        canvas.save();
        // circleScale shrinks the thumb to nothing while loading, leaving only the spinner.
        canvas.scale(this.circleScale, this.circleScale, this.trackRect.centerX(), this.trackRect.centerY());
        if (this.isEnabled()) {
            this.trackPaint.setColor(this.enabledTrackColor);
        } else if (this.isChecked()) {
            this.trackPaint.setColor(this.disabledCheckedTrackColor);
        } else {
            this.trackPaint.setColor(this.disabledUncheckedTrackColor);
        }

        canvas.drawRoundRect(this.trackRect, (float)this.thumbSize / 2.0F, (float)this.thumbSize / 2.0F, this.trackPaint);
        canvas.restore();
        canvas.save();
        canvas.scale(this.circleScale, this.circleScale, this.trackRect.centerX(), this.trackRect.centerY());
        float thumbRadius = (float)this.thumbHeight / 2.0F;
        this.thumbPaint.setColor(this.enabledThumbColor);
        if (!this.isEnabled()) {
            this.thumbPaint.setColor(this.isChecked() ? this.disabledCheckedThumbColor : this.disabledUncheckedThumbColor);
        }

        // A checked switch sets this to 0, so the inner fill is hidden.
        this.thumbPaint.setAlpha((int)(255.0F * this.innerCircleAlpha));
        canvas.drawRoundRect(this.thumbRect, thumbRadius, thumbRadius, this.thumbPaint);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.isLaidOut = true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean isLayoutRtl = this.getLayoutDirection() == 1;
        // The thumb rests at trackTravel when checked in left-to-right layout or unchecked in
        // right-to-left layout, and at 0 otherwise.
        this.circleTranslation = isLayoutRtl ? this.isChecked() ? 0 : this.trackTravel : this.isChecked() ? this.trackTravel : 0;
        this.innerCircleAlpha = !this.isChecked() ? 1.0F : 0.0F;
        this.barColor = this.isChecked() ? this.onTrackColor : this.offTrackColor;
        // The switch always takes its attribute size, whatever the parent's measure specs are.
        this.setMeasuredDimension(this.switchWidth, this.switchHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Any touch event marks the switch as touched, even when touch is turned off below.
        if (!this.hasTouched) {
            this.hasTouched = true;
        }

        if (!this.touchEnabled) {
            return false;
        } else {
            // Action 1 is ACTION_UP, so the motor runs on release; 300 or 8 is chosen by the
            // system feature check below.
            if (this.vibrateEnabled && this.isEnabled() && ev.getAction() == 1) {
                if (this.vibrateMotor == null) {
                    this.vibrateMotor = new CrownVibrator(this.getContext());
                }

                boolean hasHighMotor = this.getContext().getPackageManager().hasSystemFeature("oplus.wear.support.highvoltagemotor");
                int time = hasHighMotor ? 300 : 8;
                this.vibrateMotor.vibrate(time);
            }

            // In this mode the click listener is called directly on release, before the normal
            // handling.
            if (this.notPlayAnimator) {
                if (ev.getAction() == 1) {
                    this.callOnClick();
                }

                return super.onTouchEvent(ev);
            } else if (!this.isEnabled()) {
                return true;
            } else if (this.loadingStyle && ev.getAction() == 1) {
                this.startLoadingAnimation();
                return super.onTouchEvent(ev);
            } else {
                return super.onTouchEvent(ev);
            }
        }
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        this.invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Ending a load cancels the spinner, fades it out over 100 ms and brings the thumb back to
        // full scale before any state change.
        if (this.isLoading) {
            if (this.loadingAnimator != null && this.loadingAnimator.isRunning()) {
                this.loadingAnimator.cancel();
            }

            if (this.isLoading) {
                if (!this.uncheckAnimatorCreated) {
                    PathInterpolator pathInterpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
                    this.uncheckAnimator = new AnimatorSet();
                    ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(this, "loadingAlpha", new float[]{1.0F, 0.0F});
                    loadingAlphaAnimator.setInterpolator(pathInterpolator);
                    loadingAlphaAnimator.setDuration(100L);
                    this.uncheckAnimator.play(loadingAlphaAnimator);
                    this.uncheckAnimatorCreated = true;
                }

                this.uncheckAnimator.start();
                this.setCircleScale(1.0F);
                this.isLoading = false;
            }
        }

        // Calls that do not change the state only end the loading.
        if (checked != this.isChecked()) {
            super.setChecked(checked);
            boolean newCheckState = this.isChecked();
            boolean isLaidOut = this.isLaidOut;
            int offTrackColor = this.offTrackColor;
            int onTrackColor = this.onTrackColor;
            int trackTravel = this.trackTravel;
            // Without being laid out, attached and touched, the new state is set at once instead
            // of animated.
            if (!isLaidOut || !this.isAttached || !this.hasTouched) {
                if (this.checkAnimator != null) {
                    this.checkAnimator.cancel();
                }

                // Example: checked in left-to-right layout jumps to trackTravel; checked in
                // right-to-left layout jumps to 0.
                this.setCircleTranslation((this.getLayoutDirection() == 1 ? !newCheckState : newCheckState) ? trackTravel : 0);
                this.setInnerCircleAlpha(newCheckState ? 0.0F : 1.0F);
                this.setBarColor(newCheckState ? onTrackColor : offTrackColor);
                this.invalidate();
                return;
            }

            PathInterpolator pathInterpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
            // A new set for each change, so the animators of an earlier change are not replayed.
            this.checkAnimator.cancel();
            this.checkAnimator = new AnimatorSet();
            this.checkAnimator.setInterpolator(pathInterpolator);
            // The stretch lasts 133 ms and the recovery starts after 133 ms for 250 ms, which ends
            // at 383 ms together with the move.
            ObjectAnimator circleShrinkAnimator = ObjectAnimator.ofFloat(this, "circleScaleX", new float[]{1.0F, 1.3F});
            circleShrinkAnimator.setDuration(133L);
            ObjectAnimator circleRecoverAnimator = ObjectAnimator.ofFloat(this, "circleScaleX", new float[]{1.3F, 1.0F});
            circleRecoverAnimator.setStartDelay(133L);
            circleRecoverAnimator.setDuration(250L);
            int fromPosition = this.getCircleTranslation();
            int direction = this.getLayoutDirection();

            // The move ends at trackTravel or 0, on the same rule as the jump above.
            ObjectAnimator moveAnimator = ObjectAnimator.ofInt(this, "circleTranslation", new int[]{fromPosition, (direction == 1 ? newCheckState : !newCheckState) ? 0 : trackTravel});
            moveAnimator.setDuration(383L);
            ObjectAnimator innerCircleAlphaAnimator = ObjectAnimator.ofFloat(this, "innerCircleAlpha", new float[]{this.getInnerCircleAlpha(), newCheckState ? 0.0F : 1.0F});
            innerCircleAlphaAnimator.setDuration(100L);
            // ofArgb blends the two colors channel by channel instead of as plain integers.
            ObjectAnimator trackColorChangeAnimator = ObjectAnimator.ofArgb(this, "barColor", new int[]{this.getBarColor(), newCheckState ? onTrackColor : offTrackColor});
            trackColorChangeAnimator.setDuration(450L);
            // All five animators start together; the recovery's start delay sets the order within
            // the set.
            this.checkAnimator.play(circleShrinkAnimator).with(circleRecoverAnimator).with(moveAnimator).with(innerCircleAlphaAnimator).with(trackColorChangeAnimator);
            if (this.checkAnimator.isRunning()) {
                this.checkAnimator.cancel();
            }

            this.checkAnimator.start();
            this.invalidate();
        }

    }

    public void setCircleScale(float circleScale) {
        this.circleScale = circleScale;
        this.invalidate();
    }

    public void setCircleScaleX(float circleScaleX) {
        this.circleScaleX = circleScaleX;
        this.invalidate();
    }

    public void setCircleTranslation(int circleTranslation) {
        this.circleTranslation = circleTranslation;
        this.invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setHasTouched(boolean hasTouched) {
        this.hasTouched = hasTouched;
    }

    public void setInnerCircleAlpha(float innerCircleAlpha) {
        this.innerCircleAlpha = innerCircleAlpha;
        this.invalidate();
    }

    public void setLoadingAlpha(float alpha) {
        this.loadingAlpha = alpha;
        this.invalidate();
    }

    public void setLoadingRotation(float rotation) {
        this.loadingRotation = rotation;
        this.invalidate();
    }

    public void setLoadingScale(float scale) {
        this.loadingScale = scale;
        this.invalidate();
    }

    public void setLoadingStyle(boolean enabled) {
        this.loadingStyle = enabled;
    }

    public void setOnLoadingStateChangedListener(OnLoadingStateChangedListener onLoadingStateChangedListener) {
    }

    public void setTouchEnable(boolean enable) {
        this.touchEnabled = enable;
    }

    public void setVirbateEnable(boolean enable) {
        this.vibrateEnabled = enable;
    }

    public void setmNotPlayAnimator(boolean notPlayAnimator) {
        this.notPlayAnimator = notPlayAnimator;
    }

    /**
     * Runs only while enabled; the animator set is built once for each attachment.
     */
    public final void startLoadingAnimation() {
        if (this.isEnabled()) {
            if (!this.loadingAnimatorCreated) {
                PathInterpolator pathInterpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
                this.loadingAnimator = new AnimatorSet();
                ObjectAnimator circleShrinkAnimator = ObjectAnimator.ofFloat(this, "circleScale", new float[]{1.0F, 0.0F});
                circleShrinkAnimator.setInterpolator(pathInterpolator);
                circleShrinkAnimator.setDuration(10L);
                ObjectAnimator loadingScaleAnimator = ObjectAnimator.ofFloat(this, "loadingScale", new float[]{0.5F, 1.0F});
                loadingScaleAnimator.setInterpolator(pathInterpolator);
                loadingScaleAnimator.setDuration(200L);
                ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(this, "loadingAlpha", new float[]{0.0F, 1.0F});
                loadingAlphaAnimator.setInterpolator(pathInterpolator);
                loadingAlphaAnimator.setDuration(550L);
                ObjectAnimator loadingRotationAnimator = ObjectAnimator.ofFloat(this, "loadingRotation", new float[]{0.0F, 360.0F});
                // -1 repeats forever, one full turn every 800 ms, until setChecked or detach
                // cancels it.
                loadingRotationAnimator.setRepeatCount(-1);
                loadingRotationAnimator.setDuration(800L);
                loadingRotationAnimator.setInterpolator(new LinearInterpolator());
                this.loadingAnimator.play(circleShrinkAnimator).with(loadingAlphaAnimator).with(loadingScaleAnimator).with(loadingRotationAnimator);
                this.loadingAnimatorCreated = true;
            }

            // A second call while loading does not restart the spinner.
            if (!this.isLoading) {
                this.isLoading = true;
                this.loadingAnimator.start();
                this.invalidate();
            }
        }

    }

    @Override
    public final void toggle() {
        if (!this.isLoading) {
            this.setChecked(!this.isChecked());
        }

    }
}
