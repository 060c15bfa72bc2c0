/*
 * Abstract clickable item holding one content text view, with the same press feedback as
 * BaseItemView but always applied to itself. The constructor sets the background, stores padding
 * values, calls initView and registers a HeightForegroundListener in a non-zero mode for a
 * height-based foreground. The padding takes effect only when bindViews runs. ACTION_DOWN captures
 * scale and alpha and animates to 94% and 80% over 200 ms. ACTION_UP or ACTION_CANCEL plays
 * animateRelease over 250 ms, unless windowSwitching makes ACTION_UP cancel the press instead.
 */
package app.ui.feedback;

import anim.AnimatorEndListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

public abstract class TextBaseItemView extends LinearLayout {

    public final HeightForegroundListener globalLayoutListener;
    public AnimatorSet pressAnimator;
    public TextView contentView;
    public String contentText;
    /**
     * When true, ACTION_UP cancels the press animation instead of releasing it.
     */
    public boolean windowSwitching;
    public AnimatorEndListener animatorListener;
    /**
     * Captured on ACTION_DOWN. While any of them is non-null, further downs start nothing, and
     * animateRelease needs all three.
     */
    public Float initialScaleX;
    public Float initialScaleY;
    public Float initialAlpha;
    /**
     * True fades this view's alpha; false raises the foreground drawable's alpha instead. The
     * constructor sets it to true.
     */
    public final boolean alphaEnabled;
    public int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public TextBaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet); // LinearLayout
        pressAnimator = new AnimatorSet();
        alphaEnabled = true;

        setClickable(true);
        setGravity(16); // 세로 가운데 정렬
        setBackgroundResource(2131231386);

        Resources resources = context.getResources();
        // Vertical padding is zero and horizontal padding comes from dimensions; none of it is
        // applied until bindViews.
        this.mPaddingTop = 0;
        this.mPaddingBottom = 0;
        this.mPaddingLeft = resources.getDimensionPixelSize(2131165439);
        this.mPaddingRight = resources.getDimensionPixelSize(2131165430);
        // initView runs before globalLayoutListener is assigned and before subclass field
        // initializers, so it must not depend on either.
        initView(context);
        globalLayoutListener = new HeightForegroundListener(this, 1);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Looks the content view up by id, so the layout must already contain it; until then
     * getContentTextView returns null.
     */
    public void bindViews() {
        contentView = (TextView) findViewById(R.id.content);
        setPadding(this.mPaddingLeft, this.mPaddingTop, this.mPaddingRight, this.mPaddingBottom);
    }

    /**
     * Plays the press in reverse from the captured values. With a scale and alpha of 1.0, scale
     * grows from 0.94 to 1.0 and alpha from 0.8 to 1.0 over 250 ms. Without captured values it
     * does nothing.
     */
    public final void animateRelease(TextBaseItemView view) {
        if (this.initialScaleX != null && this.initialScaleY != null && this.initialAlpha != null) {
            // Each animation gets a new set: a reused set keeps the animators played into it
            // before, which would run along with these.
            AnimatorSet pressAnimator = this.pressAnimator = new AnimatorSet();
            pressAnimator.setDuration(250L);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", this.initialScaleX * 0.94f, this.initialScaleX * 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", this.initialScaleY * 0.94f, this.initialScaleY * 1.0f);
            AnimatorSet.Builder play = pressAnimator.play(scaleXAnimator);
            AnimatorSet.Builder with = play.with(scaleYAnimator);
            if (this.alphaEnabled) {
                with.with(ObjectAnimator.ofFloat(view, "alpha", this.initialAlpha * 0.80f, this.initialAlpha * 1.0f));
            } else {
                Drawable foreground = view.getForeground();
                if (foreground != null) {
                    with.with(ObjectAnimator.ofInt(foreground, "alpha", (int) (this.initialAlpha * 51.0f), 0));
                }
            }
            // The end listener is created once, in mode 2, and reused.
            if (this.animatorListener == null) {
                this.animatorListener = new AnimatorEndListener(this, 2);
            }
            pressAnimator.addListener(this.animatorListener);
            pressAnimator.start();
        }
    }

    public TextView getContentTextView() {
        return this.contentView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isClickable() && isEnabled()) {
            Log.d("HeySingleBaseItem", "onTouchEvent action = " + motionEvent.getAction());
            int action = motionEvent.getAction();
            AnimatorSet pressAnimator = this.pressAnimator;
            if (action == 0) {
                // A second down during a press, or while values are still held, skips the
                // animation but still reaches LinearLayout's handling.
                if (pressAnimator.isRunning() || this.initialScaleX != null || this.initialScaleY != null || this.initialAlpha != null) {
                    return super.onTouchEvent(motionEvent);
                }
                this.initialScaleX = getScaleX();
                this.initialScaleY = getScaleY();
                this.initialAlpha = getAlpha();
                pressAnimator = this.pressAnimator = new AnimatorSet();
                pressAnimator.setDuration(200L);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", this.initialScaleX * 1.0f, this.initialScaleX * 0.94f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", this.initialScaleY * 1.0f, this.initialScaleY * 0.94f);
                AnimatorSet.Builder play = pressAnimator.play(scaleXAnimator);
                AnimatorSet.Builder with = play.with(scaleYAnimator);
                if (this.alphaEnabled) {
                    with.with(ObjectAnimator.ofFloat(this, "alpha", this.initialAlpha * 1.0f, this.initialAlpha * 0.80f));
                } else {
                    Drawable foreground = getForeground();
                    if (foreground != null) {
                        // Foreground alpha rises from 0 to initialAlpha times 51, which is 51 when
                        // alpha is 1.0.
                        with.with(ObjectAnimator.ofInt(foreground, "alpha", 0, (int) (this.initialAlpha * 51.0f)));
                    }
                }
                pressAnimator.start();
            } else if (3 == motionEvent.getAction()) {
                animateRelease(this);
            } else if (1 == motionEvent.getAction()) {
                if (this.windowSwitching) {
                    // Cancelling leaves scale and alpha where the press animation reached, and no
                    // release runs.
                    pressAnimator.cancel();
                } else {
                    animateRelease(this);
                }
            }
        }
        // Always defers to LinearLayout, so click handling runs regardless of the animation.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
    }

    public void setWindowSwitchFlag(boolean flag) {
        this.windowSwitching = flag;
    }

    public abstract void initView(Context context);
}
