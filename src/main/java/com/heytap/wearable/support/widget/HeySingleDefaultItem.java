/*
 * List item with one line of text, a primary image and an optional minor image, set up from XML
 * attributes. initView inflates the layout and its right-side stub together, so the primary image
 * already exists when the constructor looks it up. The minor image stub is inflated only when
 * requested. setEnabled dims the text and images together.
 */
package com.heytap.wearable.support.widget;

import app.ui.feedback.TextBaseItemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dorderia.owplus.R;

public class HeySingleDefaultItem extends TextBaseItemView {
    public Drawable minorDrawable;
    public ImageView minorImage;
    public final ImageView primaryImage;
    /**
     * Fixed at construction, it guards every use of minorImage, which is null without it.
     */
    public final boolean hasMinorImage;

    public HeySingleDefaultItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeySingleDefaultItem, 0, 0);
        // Index 3 holds the text, 1 the primary drawable, 2 whether a minor image exists and 0 its
        // drawable.
        this.contentText = obtainStyledAttributes.getString(3);
        Drawable drawable = obtainStyledAttributes.getDrawable(1);
        boolean hasMinor = obtainStyledAttributes.getBoolean(2, false);
        this.hasMinorImage = hasMinor;
        if (hasMinor) {
            this.minorDrawable = obtainStyledAttributes.getDrawable(0);
        }
        obtainStyledAttributes.recycle();
        setClickable(true);
        // contentView is used below, so binding must come before its text is set.
        super.bindViews();
        if (hasMinor) {
            this.minorImage = (ImageView) ((ViewStub) findViewById(R.id.minor_img_stub)).inflate();
            this.minorImage.setImageDrawable(this.minorDrawable);
        }
        this.primaryImage = (ImageView) findViewById(R.id.primary_img);
        this.primaryImage.setImageDrawable(drawable);
        this.contentView.setText(this.contentText);
    }

    @Override
    public final void initView(Context context) {
        // Inflating the right side here, before the constructor body runs, is what lets
        // findViewById find primary_img.
        View.inflate(context, R.layout.support_single_default_item, this);
        ((ViewStub) findViewById(R.id.right_side)).inflate();
    }

    public ImageView getMinorImage() {
        return this.minorImage;
    }

    public ImageView getPrimaryImage() {
        return this.primaryImage;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        boolean hasMinor = this.hasMinorImage;
        // The text and images switch together between full alpha and 0.4.
        if (enabled) {
            this.contentView.setAlpha(1.0f);
            this.primaryImage.setAlpha(1.0f);
            if (hasMinor) {
                this.minorImage.setAlpha(1.0f);
            }
        } else {
            this.contentView.setAlpha(0.4f);
            this.primaryImage.setAlpha(0.4f);
            if (hasMinor) {
                this.minorImage.setAlpha(0.4f);
            }
        }
    }

    /**
     * Replaces the text that came from the attribute.
     */
    public void setTitle(String title) {
        this.contentView.setText(title);
    }
}
