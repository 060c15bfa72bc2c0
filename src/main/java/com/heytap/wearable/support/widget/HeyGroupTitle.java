/*
 * Shows a group header with a text title and, when its boolean attribute is set, a loading
 * indicator. Round screens centre the content; other screens pad it. The indicator comes from one
 * of two ViewStubs depending on whether the context is legacy, and only the non-legacy path keeps
 * a reference and starts its animation.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

import util.ContextMerger;

public class HeyGroupTitle extends LinearLayout {
    public int backgroundColor;
    public final TextView titleView;
    public HeyLoaddingView progressBar;

    public HeyGroupTitle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyGroupTitle, 0, 0);
        boolean z = obtainStyledAttributes.getBoolean(5, false);
        String string = obtainStyledAttributes.getString(6);
        obtainStyledAttributes.recycle();
        if (context.getResources().getConfiguration().isScreenRound()) {
            setGravity(Gravity.CENTER);
        } else {
            int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(2131165318);
            setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
        }
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131492936, this, true);
        this.titleView = (TextView) findViewById(2131296555);
        // The override below only stores the value, so this records backgroundColor (still 0 at
        // this point) without calling the framework's background setter.
        setBackgroundColor(this.backgroundColor);
        if (ContextMerger.isLegacy(context)) {
            // The legacy branch does not keep the inflated view, so getProgressBar returns null
            // there.
            if (z) {
                ((ViewStub) findViewById(2131296621)).inflate();
            }
        } else if (z) {
            ((ViewStub) findViewById(2131296475)).inflate();
            this.progressBar = (HeyLoaddingView) findViewById(2131296563);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setDrawable(context.getResources().getDrawable(2131231571));
            // The indicator's animator set is started directly, after it is made visible and given
            // its drawable.
            this.progressBar.animatorSet.start();
        }
        this.titleView.setText(string);
    }

    public TextView getLeftTextView() {
        return this.titleView;
    }

    public HeyLoaddingView getProgressBar() {
        return this.progressBar;
    }

    @Override
    public void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }
}
