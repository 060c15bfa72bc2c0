/*
 * List item with a title, a summary and optional images on its right side, configured from XML
 * attributes. The constructor reads the text and drawables first and then binds the base views.
 * Only outside the simplified UI does it inflate the right-side stub and an optional minor image
 * stub. The image views stay null when images are off or the simplified UI is active.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.BaseItemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dorderia.owplus.R;

import util.ContextMerger;

public class HeyMultipleDefaultItem extends BaseItemView {
    public Drawable minorDrawable;
    public ImageView minorImageView;
    public Drawable primaryDrawable;
    public ImageView primaryImageView;
    public boolean hasMinorImage;

    public HeyMultipleDefaultItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMultipleDefaultItem, 0, 0);
        // Indexes 5 and 4 hold the title and summary, and 2 turns images on or off (on by
        // default). Index 1 is the primary drawable, 0 the minor drawable, and 3 says whether a
        // minor image exists.
        this.titleText = obtainStyledAttributes.getString(5);
        this.summaryText = obtainStyledAttributes.getString(4);
        boolean showImage = obtainStyledAttributes.getBoolean(2, true);
        if (showImage) {
            this.primaryDrawable = obtainStyledAttributes.getDrawable(1);
            boolean hasMinor = obtainStyledAttributes.getBoolean(3, false);
            this.hasMinorImage = hasMinor;
            if (hasMinor) {
                this.minorDrawable = obtainStyledAttributes.getDrawable(0);
            }
        }
        obtainStyledAttributes.recycle();
        // titleView and summaryView are used right after this, so binding must come before their
        // text is set.
        super.bindViews(context);
        this.titleView.setText(this.titleText);
        this.summaryView.setText(this.summaryText);
        // With the simplified UI, neither image view is created even when showImage is true, so
        // both getters return null.
        if (!ContextMerger.isSimplifiedUi(getContext()) && showImage) {
            ((ViewStub) findViewById(R.id.right_side)).inflate();
            this.primaryImageView = (ImageView) findViewById(R.id.primary_img);
            if (this.hasMinorImage) {
                // The minor stub is inflated only when the attribute asks for it; otherwise
                // minorImageView stays null.
                this.minorImageView = (ImageView) ((ViewStub) findViewById(R.id.minor_img_stub)).inflate();
                this.minorImageView.setImageDrawable(this.minorDrawable);
            }
            this.primaryImageView.setImageDrawable(this.primaryDrawable);
        }
        setClickable(true);
    }

    /**
     * Inflates the item layout into this view; the ids the constructor looks up come from it.
     */
    @Override
    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.support_multiple_default_item, this, true);
    }

    public ImageView getMinorImageView() {
        return this.minorImageView;
    }

    public ImageView getPrimaryImageView() {
        return this.primaryImageView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the minor image is dimmed, to 0.4 when disabled; the null check covers items
        // without one.
        if (this.minorImageView != null) {
            this.minorImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }
}
