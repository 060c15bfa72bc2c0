/*
 * Chooses one of three background drawables from its own measured height after each measure pass.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HeyBackgroundView extends FrameLayout {
    public final int largeHeightThreshold;
    public final Resources resources;
    public final int smallHeightThreshold;

    public HeyBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources2 = context.getResources();
        this.resources = resources2;
        this.smallHeightThreshold = resources2.getDimensionPixelOffset(2131165310);
        this.largeHeightThreshold = resources2.getDimensionPixelOffset(2131165307);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredHeight = getMeasuredHeight();
        // Heights up to smallHeightThreshold take the first drawable, heights above
        // largeHeightThreshold the second, and anything in between the third. A height exactly
        // equal to the small threshold still takes the small one. The background is set again on
        // every measure pass.
        setBackground(measuredHeight <= this.smallHeightThreshold ? this.resources.getDrawable(2131231397) : measuredHeight > this.largeHeightThreshold ? this.resources.getDrawable(2131231395) : this.resources.getDrawable(2131231396));
    }
}
