package com.heytap.wearable.support.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import app.ui.feedback.CrownVibrator;
import app.ui.feedback.PickerHandler;

/**
 * Crown-driven number picker: the members its handlers and listeners use. Rows are rowHeight px
 * high, scrollOffset is the scroll offset and rowOffset the offset within the current row.
 */
public class HeyNumberPicker extends View {
    /** balance mode, set by its broadcast */
    public static int balanceMode;
    /** N: set to -2 by message 3; lastTickValue: value of the last tick, -1 when none */
    public int N, scrollState, lastTickValue = -1, reportedValue, rowHeight, rowOffset, scrollOffset, animatedValue;
    /** scrollTicked: a value change has ticked during the scroll */
    public boolean scrollTicked, useLocalHandler;
    public CrownVibrator vibrator;
    public Handler mainHandler, localHandler;
    public Scroller scroller;
    public int value;

    public HeyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        mainHandler = new PickerHandler(this, Looper.getMainLooper());
        localHandler = new PickerHandler(this);
    }

    /** Value changed from oldValue to newValue. */
    public static void changeValue(HeyNumberPicker picker, int oldValue, int newValue, Object obj) {
        picker.reportedValue = newValue;
        picker.value = newValue;
        picker.invalidate();
    }

    public static Message obtainMessage(Object obj, int what, int arg1, int arg2) {
        return Message.obtain(null, what, arg1, arg2, obj);
    }

    /** Resets the crown state. */
    public void resetCrownScroll() {
        scroller.forceFinished(true);
        rowOffset = 0;
    }

    /** Crown move by delta px. */
    public void crownScrollBy(int delta) {
        scrollOffset += delta;
        rowOffset = -(scrollOffset % rowHeight);
        invalidate();
    }

    /** Scroll state change. */
    public void setScrollState(int state) {
        scrollState = state;
    }

    /** Row index for scroll offset y. */
    public int rowAt(int y) {
        return y / rowHeight;
    }

    public int getValue() {
        return value;
    }
}
