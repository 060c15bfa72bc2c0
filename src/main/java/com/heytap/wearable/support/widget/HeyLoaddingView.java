/*
 * Draws a drawable as a loading indicator that fades in, grows and spins. One AnimatorSet, built
 * in the constructor, drives the loadingAlpha, loadingScale and loadingRotation properties through
 * their setters. Each setter invalidates, so onDraw repaints with the new values. The set starts
 * when the view becomes VISIBLE and is ended when it becomes GONE or is detached.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.dorderia.owplus.R;

public class HeyLoaddingView extends View {
    /**
     * Started and ended only by the visibility and detach callbacks below; because the rotation
     * repeats forever, the set never finishes on its own.
     */
    public final AnimatorSet animatorSet;
    public Drawable drawable;
    /**
     * Alpha and scale both start at 0, so nothing shows until the animation has run.
     */
    public float loadingAlpha;
    public float loadingRotation;
    public float loadingScale;
    public RectF outerCircleRectF;

    public HeyLoaddingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Shared ease curve for the one-shot fade and grow animators; the spin uses a linear curve
        // so its speed stays even.
        PathInterpolator pathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        this.animatorSet = set;
        ObjectAnimator circleScaleAnimator = ObjectAnimator.ofFloat(this, "circleScale", 1.0f, 0.0f).setDuration(433L);
        circleScaleAnimator.setInterpolator(pathInterpolator);
        ObjectAnimator loadingScaleAnimator = ObjectAnimator.ofFloat(this, "loadingScale", 0.5f, 1.0f).setDuration(550L);
        loadingScaleAnimator.setInterpolator(pathInterpolator);
        ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(this, "loadingAlpha", 0.0f, 1.0f).setDuration(550L);
        loadingAlphaAnimator.setInterpolator(pathInterpolator);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this, "loadingRotation", 0.0f, 360.0f).setDuration(800L);
        // -1 is ValueAnimator.INFINITE, giving one turn every 800 ms without end.
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // All four animators start together; the fade and grow settle after 550 ms while the spin
        // keeps going.
        set.play(circleScaleAnimator).with(loadingAlphaAnimator).with(loadingScaleAnimator).with(rotationAnimator);
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.successbutton_loading));
        // The default bounds are a square at the view's origin whose side is the loading
        // dimension; scaling and rotation pivot on its centre.
        this.outerCircleRectF = new RectF(0.0f, 0.0f, context.getResources().getDimension(R.dimen.heytap_loading_default_dimenson),
                context.getResources().getDimension(R.dimen.heytap_loading_default_dimenson));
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
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null && set.isRunning()) {
            this.animatorSet.end();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // Flags 3 are Paint.ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, which smooth the rotated and
        // scaled drawable.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.scale(this.loadingScale, this.loadingScale, this.outerCircleRectF.centerX(), this.outerCircleRectF.centerY());
        canvas.rotate(this.loadingRotation, this.outerCircleRectF.centerX(), this.outerCircleRectF.centerY());
        if (this.drawable != null) {
            this.drawable.setBounds((int) this.outerCircleRectF.left, (int) this.outerCircleRectF.top, (int) this.outerCircleRectF.right,
                    (int) this.outerCircleRectF.bottom);
            // Maps alpha 0..1 to 0..255; for example, 0.5 gives 127 after the int cast.
            this.drawable.setAlpha((int) (this.loadingAlpha * 255.0f));
            this.drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // 8 is View.GONE and 0 is View.VISIBLE; INVISIBLE leaves the animation as it is.
        if (visibility == 8) {
            AnimatorSet set = this.animatorSet;
            if (set != null && set.isRunning()) {
                this.animatorSet.end();
            }
        } else if (visibility == 0 && !this.animatorSet.isRunning()) {
            this.animatorSet.start();
        }
    }

    /**
     * There is no invalidate here, so the new drawable shows on the next animation frame.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setLoadingAlpha(float alpha) {
        this.loadingAlpha = alpha;
        invalidate();
    }

    public void setLoadingRotation(float rotation) {
        this.loadingRotation = rotation;
        invalidate();
    }

    public void setLoadingScale(float scale) {
        this.loadingScale = scale;
        invalidate();
    }

    /**
     * Also no invalidate; onDraw reads the rect on its next pass.
     */
    public void setOuterCircleRectF(RectF rectF) {
        this.outerCircleRectF = rectF;
    }
}
