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
 * Crown-driven number picker: the members its handlers and listeners use. Rows are j0 px high,
 * n0 is the scroll offset and m0 the offset within the current row.
 */
public class HeyNumberPicker extends View {
    /** balance mode, set by its broadcast */
    public static int q0;
    public int N, Q, T = -1, o, j0, m0, n0, b;
    public boolean U, B;
    public CrownVibrator M;
    public Handler H, I;
    public Scroller C;
    public int value;

    public HeyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        j0 = Math.round(48 * getResources().getDisplayMetrics().density);
        C = new Scroller(context);
        H = new PickerHandler(this, Looper.getMainLooper());
        I = new PickerHandler(this);
    }

    /** Value changed from oldValue to newValue. */
    public static void a(HeyNumberPicker picker, int oldValue, int newValue, Object obj) {
        picker.o = newValue;
        picker.value = newValue;
        picker.invalidate();
    }

    public static Message h(Object obj, int what, int arg1, int arg2) {
        return Message.obtain(null, what, arg1, arg2, obj);
    }

    /** Resets the crown state. */
    public void r() {
        C.forceFinished(true);
        m0 = 0;
    }

    /** Crown move by delta px. */
    public void q(int delta) {
        n0 += delta;
        m0 = -(n0 % j0);
        invalidate();
    }

    /** Scroll state change. */
    public void m(int state) {
        Q = state;
    }

    /** Row index for scroll offset y. */
    public int j(int y) {
        return y / j0;
    }

    public int getValue() {
        return value;
    }
}
