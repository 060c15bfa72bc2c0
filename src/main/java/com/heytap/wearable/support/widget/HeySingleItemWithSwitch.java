/*
 * List item with one line of text and a switch that toggles when the card is clicked. A touch
 * marks the switch as touched. On release it may fire a vibration through a CrownVibrator that is
 * created on first use and released on detach. setEnabled fades and blocks the switch and the text
 * together, and setVibrateEnable passes its value on to the switch.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.CrownVibrator;
import app.ui.feedback.TextBaseItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.dorderia.owplus.R;

public class HeySingleItemWithSwitch extends TextBaseItemView {
    public final HeySwitch heySwitch;
    public boolean supportClickCard = true;
    public boolean vibrateEnable;
    public CrownVibrator vibrator;

    public HeySingleItemWithSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        // Index 0 of the styleable holds the item text.
        this.contentText = context.obtainStyledAttributes(attributeSet, R.styleable.HeySingleItemWithSwitch, 0, 0).getString(0);
        // contentView is used on the next line, so binding comes first.
        super.bindViews();
        this.contentView.setText(this.contentText);
        this.heySwitch = (HeySwitch) ((ViewStub) findViewById(R.id.switchStub)).inflate();
        this.heySwitch.setCircleScaleX(1.0f);
    }

    @Override
    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.support_single_item_with_switch, this, true);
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
        // Any touch event, not only a press, marks the switch as touched, and only the first one
        // sets it.
        if (!this.heySwitch.hasTouched) {
            this.heySwitch.setHasTouched(true);
        }
        // Action 1 is ACTION_UP; the vibrator is created on first use and released on detach, so a
        // reattached item creates a new one.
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
        // The switch flips before the base click handling, so a click listener already sees the
        // new checked state.
        if (this.heySwitch.isEnabled() && this.supportClickCard) {
            this.heySwitch.setChecked(!this.heySwitch.isChecked());
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        HeySwitch switchView = this.heySwitch;
        float alpha = 1.0f;
        if (switchView != null) {
            // A disabled item shows the switch at 0.4 alpha and makes it unclickable, so it can't
            // be toggled directly.
            switchView.setAlpha(enabled ? 1.0f : 0.4f);
            this.heySwitch.setClickable(enabled);
        }
        // The text fades with the same value, 1.0 or 0.4.
        View titleView = this.contentView;
        if (titleView != null) {
            if (!enabled) {
                alpha = 0.4f;
            }
            titleView.setAlpha(alpha);
        }
    }

    /**
     * When false, card clicks no longer toggle the switch.
     */
    public void setSupportClickCard(boolean supportClickCard) {
        this.supportClickCard = supportClickCard;
    }

    public void setTitle(String title) {
        this.contentView.setText(title);
    }

    public void setVibrateEnable(boolean vibrateEnable) {
        this.vibrateEnable = vibrateEnable;
        HeySwitch switchView = this.heySwitch;
        if (switchView != null) {
            switchView.setVirbateEnable(vibrateEnable);
        }
    }
}
