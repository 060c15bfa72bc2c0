/*
 * Title bar that inflates its layout into itself, shows a title taken from an XML attribute and
 * can add an arc text clock on demand. On non-round screens it adds side padding and centres its
 * content vertically. The clock comes from a ViewStub that is inflated at most once, either from
 * the constructor or from setTextClockVisible, and the inflated view is then kept in textClock.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

public class HeyMainTitleBar extends LinearLayout {
    public final TextView titleTextView;
    public HeyArcTextClock textClock;

    public HeyMainTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMainTitleBar, 0, 0);
        // Index 3 of the styleable holds the title text, and index 1 says whether the clock is
        // shown at creation.
        String string = obtainStyledAttributes.getString(3);
        boolean showClock = obtainStyledAttributes.getBoolean(1, false);
        obtainStyledAttributes.recycle();
        View.inflate(context, R.layout.support_main_titlebar_ui, this);
        TextView textView = (TextView) findViewById(R.id.title);
        this.titleTextView = textView;
        textView.setText(string);
        if (!context.getResources().getConfiguration().isScreenRound()) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.ui_padding_no_round);
            setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
            // 16 is Gravity.CENTER_VERTICAL.
            setGravity(16);
        }
        if (showClock) {
            this.textClock = (HeyArcTextClock) ((ViewStub) findViewById(R.id.time_content)).inflate();
            // Style 1 is Typeface.BOLD.
            this.textClock.setTypeface(Typeface.create("sys-sans-en", 1));
        }
    }

    public TextView getTitleTextView() {
        return this.titleTextView;
    }

    public void setTextClockVisible(boolean visible) {
        // A ViewStub can be inflated only once, so after textClock is set, later calls only toggle
        // it between VISIBLE (0) and GONE (8); hiding before any inflation does nothing.
        if (this.textClock != null) {
            int visibility = 8;
            if (visible) {
                visibility = 0;
            }
            this.textClock.setVisibility(visibility);
        } else if (visible) {
            this.textClock = (HeyArcTextClock) ((ViewStub) findViewById(R.id.time_content)).inflate();
            this.textClock.setTypeface(Typeface.create("sys-sans-en", 1));
        }
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }
}
