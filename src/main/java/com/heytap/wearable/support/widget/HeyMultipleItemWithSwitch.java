/*
 * List item with a title, a summary and a switch that toggles when the whole card is clicked. A
 * touch marks the switch as touched and can be swallowed while the switch is loading. On release
 * it may fire a vibration through a CrownVibrator that is created on first use and released on
 * detach. performClick flips the switch before the normal click handling, and setVibrateEnable and
 * setEnabled pass their state on to the switch.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.BaseItemView;
import app.ui.feedback.CrownVibrator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;

import com.dorderia.owplus.R;

import util.ContextMerger;

public class HeyMultipleItemWithSwitch extends BaseItemView {
    public HeySwitch heySwitch;
    /**
     * Time of the last handled touch event of any action, in milliseconds from
     * System.currentTimeMillis.
     */
    public long lastTouchTime;
    public boolean supportClickCard = true;
    public boolean vibrateEnable;
    public CrownVibrator vibrator;
    /**
     * Decided on each ACTION_DOWN and kept for the rest of that gesture.
     */
    public boolean ignoreTouch;

    public HeyMultipleItemWithSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleItemWithSwitch, 0, 0);
        this.titleText = obtainStyledAttributes.getString(2);
        this.summaryText = obtainStyledAttributes.getString(1);
        obtainStyledAttributes.recycle();
        super.bindViews(context);
        this.titleView.setText(this.titleText);
        this.summaryView.setText(this.summaryText);
        this.heySwitch = (HeySwitch) ((ViewStub) findViewById(R.id.switchStub)).inflate();
        // The field ends up holding the view with id topSwitch, replacing the stub's return value.
        this.heySwitch = (HeySwitch) findViewById(R.id.topSwitch);
    }

    @Override
    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.support_multiple_item_with_switch, this,
                true);
    }

    public HeySwitch getHeySwitch() {
        return this.heySwitch;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CrownVibrator crownVibrator = this.vibrator;
        if (crownVibrator != null) {
            crownVibrator.release();
            this.vibrator = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.heySwitch.hasTouched) {
            this.heySwitch.setHasTouched(true);
        }
        // Swallow a new gesture that starts too soon after the last one while the switch is loading
        if (motionEvent.getAction() == 0) {
            // Example: if the switch is loading and the previous handled event was 250 ms ago,
            // this DOWN and every later event of the gesture return true without being handled. At
            // 400 ms or more, or when the switch is not loading, the gesture goes through.
            this.ignoreTouch = this.heySwitch.isLoading && System.currentTimeMillis() - this.lastTouchTime < 400;
        }
        if (this.ignoreTouch) {
            return true;
        }
        // Updated on every handled event, including moves, so the gap is measured from the end of
        // the previous gesture.
        this.lastTouchTime = System.currentTimeMillis();
        // Action 1 is ACTION_UP, so the item vibrates once per release, and only when enabled.
        if (this.vibrateEnable && isEnabled() && motionEvent.getAction() == 1) {
            if (this.vibrator == null) {
                this.vibrator = new CrownVibrator(getContext());
            }
            // Passes 300 when the device reports the high-voltage motor feature, otherwise 8.
            this.vibrator.vibrate(getContext().getPackageManager().hasSystemFeature("oplus.wear.support.highvoltagemotor") ? 300 : 8);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean performClick() {
        // A disabled switch or setSupportClickCard(false) leaves the checked state unchanged, but
        // the click still reaches the base class.
        if (this.heySwitch.isEnabled() && this.supportClickCard) {
            this.heySwitch.setChecked(!this.heySwitch.isChecked());
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        HeySwitch switchView = this.heySwitch;
        // In the simplified UI the switch keeps its own enabled state.
        if (!(switchView == null || ContextMerger.isSimplifiedUi(getContext()))) {
            switchView.setEnabled(enabled);
        }
    }

    public void setSupportClickCard(boolean supportClickCard) {
        this.supportClickCard = supportClickCard;
    }

    public void setVibrateEnable(boolean vibrateEnable) {
        this.vibrateEnable = vibrateEnable;
        HeySwitch switchView = this.heySwitch;
        if (switchView != null) {
            switchView.setVirbateEnable(vibrateEnable);
        }
    }
}
