package com.heytap.wearable.support.widget.pageindicator;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Drawable form of the page dots; it only keeps the page count. */
public class HeyWearPageIndicatorDrawable extends Drawable {
    public int pageCount;

    public void setPageCount(int count) {
        this.pageCount = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
