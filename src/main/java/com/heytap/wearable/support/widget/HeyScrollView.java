package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView with a switchable over-scroll and a top padding for its scroll bar. */
public class HeyScrollView extends ScrollView {
    public int scrollbarPaddingTop;

    public HeyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableOverScroll(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setScrollbarPaddingTop(int padding) {
        this.scrollbarPaddingTop = padding;
    }
}
