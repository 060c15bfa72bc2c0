/*
 * Draws the clock's current text along the upper half of a circle as wide as the screen when its
 * first styled attribute is true. Otherwise it draws as an ordinary TextClock. The path and bounds
 * objects are created once in the constructor and used again on each draw.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.dorderia.owplus.R;

public class HeyArcTextClock extends TextClock {
    public final Path arcPath;
    public final RectF arcBounds;
    public final boolean arcEnabled;

    public HeyArcTextClock(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Path path = new Path();
        this.arcPath = path;
        this.arcBounds = new RectF();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyArcTextClock, 0, 0);
        // The flag is read once and is final, so switching between arc and flat drawing needs a
        // new view.
        this.arcEnabled = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.arcEnabled) {
            getPaint().setColor(getCurrentTextColor());
            float f = ((float) getResources().getDisplayMetrics().widthPixels) * 1.0f;
            float f2 = f / 2.0f;
            this.arcBounds.set(0.0f, 0.0f, f, f);
            // The square side is the screen width, so the radius is half of it; starting at 180
            // degrees and sweeping 180 traces the top half from the left end over the apex.
            this.arcPath.addArc(this.arcBounds, 180.0f, 180.0f);
            float measureText = getPaint().measureText((String) getText());
            float measuredWidth = (((float) getMeasuredWidth()) - measureText) / 2.0f;
            float f3 = measureText / 2.0f;
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            canvas.save();
            canvas.translate((-f2) + f3, 0.0f);
            // The offset along the path is a quarter circumference (radius times pi over two, the
            // apex) minus half the text width, plus the centring gap. For example, radius 200 and
            // text width 100 give about 314 - 50 plus the gap. The vertical offset is the font
            // height less 5 pixels.
            canvas.drawTextOnPath((String) getText(), this.arcPath, ((float) (((double) f2) * 3.141592653589793d / 2.0d - f3)) + measuredWidth, ((fontMetrics.descent - fontMetrics.ascent) - 5.0f), getPaint());
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
