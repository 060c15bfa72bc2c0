/*
 * Abstract list item with title and summary text views that gives press feedback either to itself
 * or, in touch-area mode, to a separate touch view. On ACTION_DOWN onTouchEvent records the
 * current scale and alpha, then animates down to 94% scale and 80% alpha over 200 ms. ACTION_UP or
 * ACTION_CANCEL calls animateRelease, which plays the reverse over 250 ms. The constructor reads
 * the default padding, calls the subclass's initView and registers a HeightForegroundListener that
 * sets a height-based foreground after the first layout. bindViews must run before the text views
 * and the touch view exist; until then the text setters do nothing.
 */
package app.ui.feedback;

import anim.AnimatorEndListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;
import util.ContextMerger;

public abstract class BaseItemView extends LinearLayout {

    public TextView titleView;
    public TextView summaryView;
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int paddingBottom;
    public String titleText;
    public String summaryText;
    public boolean enabledState;
    /**
     * Picks what a press fades: true fades the view's own alpha, and false raises the foreground
     * drawable's alpha instead. The constructor sets it to true.
     */
    public final boolean alphaEnabled;
    public final HeightForegroundListener globalLayoutListener;
    /**
     * When true, ACTION_UP cancels the running press animation instead of playing the release
     * animation.
     */
    public boolean windowSwitching;
    /**
     * Optional view with id bottom_touch_object. In touch-area mode it takes the padding,
     * background, clickability and press animation in place of this layout.
     */
    public View touchView;
    public AnimatorSet pressAnimator;
    public AnimatorEndListener animatorListener;
    /**
     * Scale and alpha captured on ACTION_DOWN. While any of them is non-null, a new down starts no
     * animation, and animateRelease runs only when all three are set.
     */
    public Float initialScaleX;
    public Float initialScaleY;
    public Float initialAlpha;

    public BaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        pressAnimator = new AnimatorSet();
        alphaEnabled = true;
        setGravity(16);
        // Cached so that setEnabled changes the text alpha only when the state really changes.
        enabledState = isEnabled();
        // Default paddings, which bindViews replaces in touch-area mode.
        paddingStart = getResources().getDimensionPixelSize(2131165318);
        paddingEnd = getResources().getDimensionPixelSize(2131165430);
        paddingTop = getResources().getDimensionPixelSize(2131165455);
        paddingBottom = getResources().getDimensionPixelSize(2131165455);
        // initView runs inside this constructor, before globalLayoutListener is assigned and
        // before any subclass field initializers run, so it must not rely on those.
        initView(context);
        globalLayoutListener = new HeightForegroundListener(this, 0);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Hit test in screen coordinates with inclusive edges: a view at left 10 with width 100
     * accepts rawX from 10 to 110. A null, gone, non-clickable or disabled view never counts as
     * hit.
     */
    public static boolean isTouchInside(View view, MotionEvent motionEvent) {
        if (view != null && view.getVisibility() != GONE && view.isClickable() && view.isEnabled()) {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (rawX >= ((float) left) && rawX <= ((float) (left + measuredWidth)) && rawY >= ((float) top) && rawY <= ((float) (top + measuredHeight))) {
                return true;
            }
        }
        return false;
    }

    /**
     * In touch-area mode this returns early, so this layout itself is not made clickable and gets
     * no padding or background; touchView gets them instead. Otherwise touchView is ignored.
     */
    public void bindViews(Context context) {
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        touchView = findViewById(R.id.bottom_touch_object);
        Drawable drawable = context.getResources().getDrawable(2131231386);
        boolean desktopMode = ContextMerger.isTouchAreaMode(getContext()) && touchView != null;
        if (desktopMode) {
            paddingStart = getResources().getDimensionPixelSize(2131165439);
            paddingEnd = getResources().getDimensionPixelSize(2131165430);
            paddingTop = 0;
            paddingBottom = 0;
            int dimensionPixelSize = getResources().getDimensionPixelSize(2131165440);
            // The title and summary must sit in a parent whose layout params are
            // MarginLayoutParams, or these casts throw ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            marginLayoutParams.topMargin = dimensionPixelSize;
            marginLayoutParams.bottomMargin = dimensionPixelSize;
            titleView.setLayoutParams(marginLayoutParams);

            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) summaryView.getLayoutParams();
            marginLayoutParams2.topMargin = getResources().getDimensionPixelSize(2131165282);
            marginLayoutParams2.bottomMargin = getResources().getDimensionPixelSize(2131165281);
            // The summary is indented by the same start and end amounts as touchView's padding.
            marginLayoutParams2.setMarginStart(paddingStart);
            marginLayoutParams2.setMarginEnd(paddingEnd);
            summaryView.setLayoutParams(marginLayoutParams2);

            touchView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            touchView.setBackground(drawable);
            touchView.setClickable(true);
            // Mode 0 forwards each touch on touchView to this view's onTouchEvent and returns
            // false.
            touchView.setOnTouchListener(new TouchDispatchListener(0, this));
            return;
        }
        setClickable(true);
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        setBackground(drawable);
    }

    /**
     * Reverses the press from the values captured on ACTION_DOWN. Scale goes from 94% to 100% of
     * the captured value and alpha from 80% to 100%. Otherwise the foreground alpha falls from
     * initialAlpha times 51 to 0, for example from 51 to 0 when initialAlpha is 1.0. Does nothing
     * if no down was recorded.
     */
    public final void animateRelease(View view) {
        if (initialScaleX != null && initialScaleY != null && initialAlpha != null) {
            // Each animation gets a new set: a reused set keeps the animators played into it
            // before, which would run along with these.
            AnimatorSet pressAnimator = this.pressAnimator = new AnimatorSet();
            pressAnimator.setDuration(250L);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", initialScaleX * 0.94f, initialScaleX * 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", initialScaleY * 0.94f, initialScaleY * 1.0f);
            AnimatorSet.Builder play = pressAnimator.play(scaleXAnimator);
            AnimatorSet.Builder with = play.with(scaleYAnimator);
            if (alphaEnabled) {
                with.with(ObjectAnimator.ofFloat(view, "alpha", initialAlpha * 0.80f, initialAlpha * 1.0f));
            } else {
                Drawable foreground = view.getForeground();
                if (foreground != null) {
                    with.with(ObjectAnimator.ofInt(foreground, "alpha", (int) (initialAlpha * 51.0f), 0));
                }
            }
            // One end listener is created lazily and reused for every release animation.
            if (animatorListener == null) {
                animatorListener = new AnimatorEndListener(this, 1);
            }
            pressAnimator.addListener(animatorListener);
            pressAnimator.start();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // In touch-area mode a down event outside both touchView and summaryView is refused by
        // returning false, so this layout does not receive the rest of that gesture.
        if (motionEvent.getAction() == 0 && ContextMerger.isTouchAreaMode(getContext()) && touchView != null) {
            if (!(isTouchInside(touchView, motionEvent) || isTouchInside(summaryView, motionEvent))) {
                return false;
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public TextView getContentTextView() {
        return titleView;
    }

    public TextView getSummaryTextView() {
        return summaryView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) { // 오버라이딩 한 함수
        // The animations target touchView in touch-area mode and this layout otherwise; in both
        // cases the start values captured below are read from this layout.
        View view = ContextMerger.isTouchAreaMode(getContext()) && touchView != null ? touchView : this;

        // Clickability is checked on the chosen view, but the enabled state is checked on this
        // layout.
        if (view.isClickable() && isEnabled()) {
            Log.d("HeySingleBaseItem", "onTouchEvent action = " + motionEvent.getAction());
            int action = motionEvent.getAction();
            AnimatorSet pressAnimator = this.pressAnimator;
            // [MotionEvent.ACTION_DOWN] 다운 이벤트(화면을 터치를 하여 손가락으로 누를 때에만 동작이 일어나는 경우)<br>
            // 사용자가 화면을 터치 한 순간에만 발생하는 이벤트이다.
            if (action == 0) {
                // Starts a press only when no animation is running and no earlier press values are
                // held.
                if (!pressAnimator.isRunning() &&
                        initialScaleX == null && initialScaleY == null && initialAlpha == null
                ) {
                    initialScaleX = getScaleX();
                    initialScaleY = getScaleY();
                    initialAlpha = getAlpha();
                    pressAnimator = this.pressAnimator = new AnimatorSet();
                    pressAnimator.setDuration(200L);
                    // With a captured scale of 1.0 this shrinks from 1.0 to 0.94; an alpha of 1.0
                    // drops to 0.8.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", initialScaleX * 1.0f, initialScaleX * 0.94f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", initialScaleY * 1.0f, initialScaleY * 0.94f);
                    AnimatorSet.Builder play = pressAnimator.play(scaleXAnimator);
                    AnimatorSet.Builder with = play.with(scaleYAnimator);
                    if (alphaEnabled) {
                        with.with(ObjectAnimator.ofFloat(view, "alpha", initialAlpha * 1.0f, initialAlpha * 0.80f));
                    } else {
                        Drawable foreground = view.getForeground();
                        if (foreground != null) {
                            with.with(ObjectAnimator.ofInt(foreground, "alpha", 0, (int) (initialAlpha * 51.0f)));
                        }
                    }
                    pressAnimator.start();
                }
                // Up Event 가 발생하지 않고 Cancel 이 발생할 경우도 있으므로 Down Event 가 발생한 이후 항상 Up or cancel event 가
                // 발생해야 하는 동작은 Up Event 와 Cancel Event 처리를 동시처리 해야한다.
            } else if (MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
                animateRelease(view);
                // [MotionEvent.ACTION_UP] 다운 이벤트가 일어난 후 손가락을 땔 경우 동작이 일어나는 경우
            } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                // With windowSwitching set, the press animation is cancelled, so the view keeps
                // whatever scale and alpha it had reached and no release runs.
                if (windowSwitching) {
                    pressAnimator.cancel();
                } else {
                    animateRelease(view);
                }
            }
        }
        // The animation work never changes the result; LinearLayout's own touch and click handling
        // always runs.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
    }

    /**
     * Disabled text is drawn at 40% opacity and enabled text at full opacity. The null checks
     * cover calls made before bindViews has found the views.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabledState != enabled) {
            enabledState = enabled;
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setAlpha(enabled ? 1.0f : 0.4f);
            }
            TextView summaryView = this.summaryView;
            if (summaryView != null) {
                summaryView.setAlpha(enabled ? 1.0f : 0.4f);
            }
        }
    }

    /**
     * Has no effect until bindViews has set summaryView.
     */
    public void setSummary(String str) {
        TextView textView = summaryView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Has no effect until bindViews has set titleView.
     */
    public void setTitle(String str) {
        TextView textView = titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Read on ACTION_UP to choose between cancelling and releasing the press animation.
     */
    public void setWindowSwitchFlag(boolean flag) {
        this.windowSwitching = flag;
    }

    /**
     * Called once from the constructor, before the global layout listener is registered.
     */
    public abstract void initView(Context context);
}
