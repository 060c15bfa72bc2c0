/*
 * Builds a centred row of an icon and a text from styled attributes, placing them into views of a
 * layout inflated into itself.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

public class HeyFootNoteView extends LinearLayout {
    public final ImageView icon;
    public final TextView text;

    public HeyFootNoteView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyFootNoteView, 0, 0);
        // Both attributes are read before recycle, since the TypedArray cannot be used afterwards.
        // A missing attribute yields a null drawable or string, which is passed straight to the
        // views.
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        String string = obtainStyledAttributes.getString(1);
        obtainStyledAttributes.recycle();
        View.inflate(context, 2131492935, this);
        this.icon = (ImageView) findViewById(2131296525);
        this.text = (TextView) findViewById(2131296526);
        this.icon.setImageDrawable(drawable);
        this.text.setText(string);
        setGravity(Gravity.CENTER);
    }
}
