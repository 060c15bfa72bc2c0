/*
 * A vertical, centered LinearLayout that shows an icon, a content line, a summary line and up to
 * two buttons, and styles them from the attributes it keeps. The constructor inflates the fixed
 * children, reads the first texts, drawables and typeface from the attributes, and passes them
 * through the same setters that callers use. Each setter shows or hides its child. When a child is
 * shown, and also whenever the summary changes, the setter calls updateLayout, which takes colors,
 * sizes and top margins from explicit overrides or from the attributes. Both buttons sit in view
 * stubs and are inflated only when a non-empty value first needs one.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;

public class HeyStateView extends LinearLayout {
    public final TypedArray mTypedArray;
    /**
     * Stays null until ensureShapeButton inflates its stub, so the setters can hide it without
     * creating it.
     */
    public HeyShapeButton mShapeButton;
    /**
     * Assigned only on the first ensureShapeButton call, so a non-null value means the stub has
     * already been inflated.
     */
    public ViewStub mShapeButtonStub;
    public final TextView mContentTxtView;
    public final ImageView mIconView;
    public final TextView mSummaryTxtView;
    /**
     * updateLayout treats only the value 5 differently; the default 4 takes the same branch as any
     * other value.
     */
    public int mStyleType = 4;
    /**
     * For this and the next three fields, -1 means no override, and updateLayout then falls back
     * to the attributes or the resource defaults.
     */
    public int mContentTextColor = -1;
    public int mSummaryTextColor = -1;
    public int mContentTextSize = -1;
    public int mSummaryTextSize = -1;
    /**
     * Applied to a text or button only when it is set, so changing it later does not restyle what
     * is already shown.
     */
    public Typeface mTypeFace;
    public HeyImageButton mImageButton;
    public ViewStub mImageButtonStub;

    public HeyStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the call returns this layout itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(2131492972, this, true);
        this.mIconView = (ImageView) view.findViewById(2131296575);
        this.mContentTxtView = (TextView) view.findViewById(2131296573);
        this.mSummaryTxtView = (TextView) view.findViewById(2131296576);
        // Kept open because updateLayout reads from it after every content change, also after the
        // view is detached and attached again, so it is never recycled.
        this.mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeyStateView, 0, 0);
        // An absent attribute gives null here, and the setters below treat null like an empty
        // value and hide that child.
        CharSequence textContent = this.mTypedArray.getString(14);
        CharSequence textSummary = this.mTypedArray.getString(11);
        CharSequence buttonText = this.mTypedArray.getString(10);
        Drawable icon = this.mTypedArray.getDrawable(4);
        Drawable buttonImg = this.mTypedArray.getDrawable(5);
        String typefaceString = this.mTypedArray.getString(3);
        // Used when the typeface attribute is missing or empty.
        if (TextUtils.isEmpty(typefaceString)) {
            typefaceString = "sys-sans-en";
        }
        this.mTypeFace = Typeface.create(typefaceString, 0);
        // These setters run after mTypedArray is assigned because any child they show makes
        // updateLayout read from it.
        setContentText(textContent);
        setSummaryText(textSummary);
        setIcon(icon);
        setButtonText(buttonText);
        setImageButton(buttonImg);
    }

    /**
     * Restyles only the children that are visible now, so a hidden child keeps its old settings
     * until a later call after it is shown. Example: with no color override and style 4, the
     * content color is attribute 15, which falls back to a resource color.
     */
    public final void updateLayout() {
        // Style type 5 reads the alternate content text attributes
        boolean isLargeStyle = this.mStyleType == 5;
        if (this.mContentTxtView != null && this.mContentTxtView.getVisibility() == View.VISIBLE) {
            int contentColor = this.mContentTextColor;
            if (contentColor == -1) {
                if (isLargeStyle) {
                    contentColor = this.mTypedArray.getColor(0, -1);
                } else {
                    contentColor = this.mTypedArray.getColor(15, getResources().getColor(2131099743));
                }
            }
            // Read once and used as the fallback size for both style branches.
            int defaultSize = getResources().getDimensionPixelSize(2131165418);
            int contentSize = this.mContentTextSize;
            if (contentSize == -1) {
                if (isLargeStyle) {
                    contentSize = this.mTypedArray.getDimensionPixelSize(2, defaultSize);
                } else {
                    contentSize = this.mTypedArray.getDimensionPixelSize(17, defaultSize);
                }
            }
            // The defaults 8 and 4 are returned as raw pixels, not scaled from dp, when the
            // attribute is absent.
            int margin = isLargeStyle ? mTypedArray.getDimensionPixelSize(1, 8) : mTypedArray.getDimensionPixelSize(16, 4);
            // The margin is changed on the existing params and then set again so the layout is
            // redone.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.mContentTxtView.getLayoutParams();
            params.topMargin = margin;
            this.mContentTxtView.setTextColor(contentColor);
            this.mContentTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            this.mContentTxtView.setLayoutParams(params);
        }
        if (this.mSummaryTxtView != null && this.mSummaryTxtView.getVisibility() == View.VISIBLE) {
            int summaryColor = this.mSummaryTextColor;
            if (summaryColor == -1) {
                summaryColor = this.mTypedArray.getColor(12, getResources().getColor(2131099743));
            }
            int summarySize = this.mSummaryTextSize;
            if (summarySize == -1) {
                summarySize = this.mTypedArray.getDimensionPixelSize(13, getResources().getDimensionPixelSize(2131165451));
            }
            this.mSummaryTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summarySize);
            this.mSummaryTxtView.setTextColor(summaryColor);
        }
        // The button's top margin depends on whether the summary shows: with a summary, attribute
        // 9 applies (default 24 px); without one, attribute 8 applies (default 51 px).
        View button = getShapeButtonInternal();
        if (button != null && button.getVisibility() == View.VISIBLE) {
            int topMarginWithoutSummary = mTypedArray.getDimensionPixelSize(8, 51);
            int topMarginWithSummary = mTypedArray.getDimensionPixelSize(9, 24);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            // If the summary view is missing, the margin already on the params is kept.
            if (this.mSummaryTxtView != null) {
                params.topMargin = this.mSummaryTxtView.getVisibility() == View.VISIBLE ? topMarginWithSummary : topMarginWithoutSummary;
            }
            button.setLayoutParams(params);
        }
        View imageButton = getImageButtonInternal();
        if (imageButton != null && imageButton.getVisibility() == View.VISIBLE) {
            int topMarginWithoutSummary = mTypedArray.getDimensionPixelSize(6, 48);
            int topMarginWithSummary = mTypedArray.getDimensionPixelSize(7, 24);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageButton.getLayoutParams();
            if (this.mSummaryTxtView != null) {
                params.topMargin = this.mSummaryTxtView.getVisibility() == View.VISIBLE ? topMarginWithSummary : topMarginWithoutSummary;
            }
            imageButton.setLayoutParams(params);
        }
    }

    /**
     * The stub field works as the done flag because an inflated ViewStub takes itself out of the
     * hierarchy, so a second lookup by its id would fail.
     */
    public final HeyShapeButton ensureShapeButton() {
        if (this.mShapeButtonStub == null) {
            this.mShapeButtonStub = findViewById(2131296495);
            this.mShapeButton = this.mShapeButtonStub.inflate().findViewById(2131296494);
        }
        return this.mShapeButton;
    }

    /**
     * Returns null until the button is inflated, and never inflates it.
     */
    private HeyShapeButton getShapeButtonInternal() {
        return this.mShapeButton;
    }

    /**
     * Works like setButtonText but also sets the click listener; empty text only hides the button
     * and leaves the earlier listener in place.
     */
    public final void setButtonTextWithListener(CharSequence text, OnClickListener listener) {
        HeyShapeButton button = this.getShapeButtonInternal();
        if (TextUtils.isEmpty(text)) {
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else {
            if (button == null) {
                button = this.ensureShapeButton();
            }
            button.setTypeface(this.mTypeFace);
            button.setText(text);
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * Inflates the image button stub once, in the same way as ensureShapeButton.
     */
    public final HeyImageButton ensureImageButton() {
        if (this.mImageButtonStub == null) {
            this.mImageButtonStub = (ViewStub)this.findViewById(2131296493);
            this.mImageButton = this.mImageButtonStub.inflate().findViewById(2131296492);
        }
        return this.mImageButton;
    }

    private HeyImageButton getImageButtonInternal() {
        return this.mImageButton;
    }

    /**
     * Hides the image button if it has been inflated, and never inflates it.
     */
    public final void hideImageButton(OnClickListener listener) {
        HeyImageButton imageButton = this.getImageButtonInternal();
        if (imageButton != null) {
            imageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the internal getters, this inflates the stub on the first call.
     */
    public HeyImageButton getImageButton() {
        return this.ensureImageButton();
    }

    public HeyShapeButton getShapeButton() {
        return this.ensureShapeButton();
    }

    public void setButtonText(CharSequence text) {
        HeyShapeButton button = this.getShapeButtonInternal();
        if (TextUtils.isEmpty(text)) {
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else {
            if (button == null) {
                button = this.ensureShapeButton();
            }
            button.setTypeface(this.mTypeFace);
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * -1 hides the button; any other value is passed to the button as a string resource id.
     */
    public void setButtonText(int text) {
        HeyShapeButton button = this.getShapeButtonInternal();
        if (text == -1) {
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else {
            if (button == null) {
                button = this.ensureShapeButton();
            }
            button.setTypeface(this.mTypeFace);
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * An empty text hides the view without calling updateLayout, so the button margins stay as
     * they were.
     */
    public void setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            this.mContentTxtView.setVisibility(View.GONE);
        } else {
            this.mContentTxtView.setTypeface(this.mTypeFace);
            this.mContentTxtView.setText(text);
            this.mContentTxtView.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * The override is stored so later updateLayout calls keep it, and it is also applied at once.
     */
    public void setContentTextColor(int color) {
        this.mContentTextColor = color;
        this.mContentTxtView.setTextColor(color);
    }

    public void setContentTextSize(int textSize) {
        this.mContentTextSize = textSize;
        this.mContentTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setIcon(Drawable icon) {
        if (icon == null) {
            this.mIconView.setVisibility(View.GONE);
        } else {
            this.mIconView.setImageDrawable(icon);
            this.mIconView.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * Unlike the Drawable version, this one has no hide case, so every value shows the icon.
     */
    public void setIcon(int icon) {
        this.mIconView.setImageResource(icon);
        this.mIconView.setVisibility(View.VISIBLE);
        this.updateLayout();
    }

    public void setImageButton(Drawable drawable) {
        HeyImageButton imageButton = this.getImageButtonInternal();
        if (drawable == null) {
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        } else {
            if (imageButton == null) {
                imageButton = this.ensureImageButton();
            }
            imageButton.setImageDrawable(drawable);
            imageButton.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * -1 hides the image button; any other value is used as a drawable resource id.
     */
    public void setImageButton(int imageRes) {
        HeyImageButton imageButton = this.getImageButtonInternal();
        if (imageRes == -1) {
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
        } else {
            if (imageButton == null) {
                imageButton = this.ensureImageButton();
            }
            imageButton.setImageResource(imageRes);
            imageButton.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    /**
     * Only stored, so it takes effect on the next updateLayout, which the next content or
     * visibility change triggers.
     */
    public void setStyleType(int styleType) {
        this.mStyleType = styleType;
    }

    /**
     * updateLayout runs in both cases so the button margins switch between the with-summary and
     * without-summary values.
     */
    public void setSummaryText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            this.mSummaryTxtView.setVisibility(View.GONE);
            this.updateLayout();
        } else {
            this.mSummaryTxtView.setTypeface(this.mTypeFace);
            this.mSummaryTxtView.setText(text);
            this.mSummaryTxtView.setVisibility(View.VISIBLE);
            this.updateLayout();
        }
    }

    public void setSummaryTextColor(int color) {
        this.mSummaryTextColor = color;
        this.mSummaryTxtView.setTextColor(color);
    }

    public void setSummaryTextSize(int textSize) {
        this.mSummaryTextSize = textSize;
        this.mSummaryTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Affects only texts and buttons set after this call.
     */
    public void setTypeFace(Typeface typeFace) {
        this.mTypeFace = typeFace;
    }
}
