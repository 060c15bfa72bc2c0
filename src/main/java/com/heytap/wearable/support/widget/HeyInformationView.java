/*
 * Builds a centred row of a rounded image and a text, both read from styled attributes into views
 * of a layout inflated into itself.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

public class HeyInformationView extends LinearLayout {
    public final HeyRoundImageAntiAlias icon;
    public final TextView text;

    public HeyInformationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyInformationView, 0, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        String string = obtainStyledAttributes.getString(1);
        obtainStyledAttributes.recycle();
        View.inflate(context, 2131492941, this);
        // Both views are found by id in the layout inflated just above; the view with the first id
        // must be a HeyRoundImageAntiAlias or the cast fails.
        this.icon = (HeyRoundImageAntiAlias) findViewById(2131296525);
        this.text = (TextView) findViewById(2131296526);
        this.icon.setImageDrawable(drawable);
        this.text.setText(string);
        setGravity(Gravity.CENTER);
    }
}
