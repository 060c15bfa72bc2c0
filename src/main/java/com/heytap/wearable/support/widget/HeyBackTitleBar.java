/*
 * Shows a title, an optional back icon and an optional arc clock, and turns a tap near the left
 * screen edge into a click on the title row. A down event inside that strip (judged by raw X) sets
 * touchActive; until then dispatchTouchEvent consumes events without passing them on. Once it is
 * set, onInterceptTouchEvent takes in-strip events from children. onTouchEvent clears the flag on
 * move-out, release or cancel, and clicks the title row on a release inside the strip. The title
 * row's click listener is the one bindBackClick attaches.
 */
package com.heytap.wearable.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.ui.feedback.ClickAction;

import com.dorderia.owplus.R;

import util.ContextMerger;

public class HeyBackTitleBar extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public boolean backEnabled;
    public final ImageView backIcon;
    public final LinearLayout titleContainer;
    public HeyArcTextClock textClock;
    public final TextView titleView;
    /**
     * Set by a down event inside the back region and cleared in onTouchEvent; while false,
     * dispatchTouchEvent swallows every event.
     */
    public boolean touchActive;

    public HeyBackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.touchActive = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeyMainTitleBar, 0, 0);
        String string = obtainStyledAttributes.getString(3);
        boolean z = obtainStyledAttributes.getBoolean(1, false);
        // Back defaults to on, but a round screen forces it off just below.
        this.backEnabled = obtainStyledAttributes.getBoolean(2, true);
        obtainStyledAttributes.recycle();
        View.inflate(context, 2131492924, this);
        // Round screens lose the back button; other screens get equal left and right padding
        // instead.
        if (context.getResources().getConfiguration().isScreenRound()) {
            this.backEnabled = false;
        } else {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165317);
            setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        }
        // The title row sits in a ViewStub, so it exists only after this inflate; the icon and
        // title are then looked up inside it.
        LinearLayout linearLayout = (LinearLayout) ((ViewStub) findViewById(2131296556)).inflate();
        this.titleContainer = linearLayout;
        this.titleView = (TextView) linearLayout.findViewById(2131296354);
        ImageView imageView = (ImageView) this.titleContainer.findViewById(2131296353);
        this.backIcon = imageView;
        // Clickability follows backEnabled, and bindBackClick checks it before attaching a
        // listener.
        if (!this.backEnabled) {
            imageView.setVisibility(View.GONE);
            setClickable(false);
        } else {
            setClickable(true);
        }
        this.titleView.setText(string);
        // The clock is inflated only when the boolean attribute asks for it; otherwise textClock
        // stays null until setTextClockVisible(true). Typeface style 1 is bold.
        if (z) {
            HeyArcTextClock heyArcTextClock = (HeyArcTextClock) ((ViewStub) findViewById(2131296635)).inflate();
            this.textClock = (HeyArcTextClock) findViewById(2131296392);
            heyArcTextClock.setTypeface(Typeface.create("sys-sans-en", 1));
        }
    }

    public final boolean isInBackRegion(MotionEvent motionEvent) {
        // Compares raw screen X, not view-local X, so a touch exactly on the threshold still
        // counts as inside.
        return !(motionEvent.getRawX() > ((float) getContext().getResources().getDimensionPixelSize(2131165601)));
    }

    public final void bindBackClick(Activity activity) {
        // For legacy contexts, or a bar that is not clickable, no listener is attached and
        // in-region releases call a row without this handler.
        if (ContextMerger.isLegacy(getContext())) {
            return;
        }
        if (isClickable()) {
            this.titleContainer.setOnClickListener(new ClickAction(activity, 0));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; only a down inside the region arms the gesture, so a gesture
        // starting elsewhere is consumed here and reaches neither children nor onTouchEvent.
        if (motionEvent.getAction() == 0 && isInBackRegion(motionEvent)) {
            this.touchActive = true;
        }
        if (!this.touchActive) {
            return true;
        }
        if (this.touchActive && isInBackRegion(motionEvent)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public ImageView getBackIcon() {
        return this.backIcon;
    }

    public TextClock getTextClock() {
        return this.textClock;
    }

    public TextView getTitleTextView() {
        return this.titleView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0 && isInBackRegion(motionEvent)) {
            this.touchActive = true;
        }
        // While armed, in-region events are intercepted so this view's onTouchEvent handles them
        // instead of a child.
        if (isInBackRegion(motionEvent) && this.touchActive) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        // Action 2 is ACTION_MOVE: leaving the region disarms the gesture and consumes the event,
        // so the later release cannot click.
        if (2 == motionEvent.getAction()) {
            if (!isInBackRegion(motionEvent)) {
                this.touchActive = false;
                return true;
            }
        } else if (1 == motionEvent.getAction() || 3 == motionEvent.getAction()) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; both disarm, but only an up inside
            // the region clicks the title row.
            this.touchActive = false;
            if (isInBackRegion(motionEvent) && 3 != motionEvent.getAction()) {
                this.titleContainer.callOnClick();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setTextClockVisible(boolean z) {
        // With no clock yet, true inflates it from its stub once and false does nothing; after
        // that the flag only toggles VISIBLE and GONE.
        HeyArcTextClock heyArcTextClock = this.textClock;
        if (heyArcTextClock == null) {
            if (z) {
                HeyArcTextClock heyArcTextClock2 = (HeyArcTextClock) ((ViewStub) findViewById(2131296635)).inflate();
                this.textClock = (HeyArcTextClock) findViewById(2131296392);
                heyArcTextClock2.setTypeface(Typeface.create("sys-sans-en", 1));
            }
        } else if (z) {
            heyArcTextClock.setVisibility(View.VISIBLE);
        } else {
            heyArcTextClock.setVisibility(View.GONE);
        }
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }
}
