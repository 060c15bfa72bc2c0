package com.heytap.wearable.support.widget;

import app.ui.feedback.RoundOutlineProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorderia.owplus.R;

/**
 * Round image with two modes. With clipping, an outline rounds the normal ImageView drawing.
 * Without it, the bitmap is painted through a shader into a rounded rect.
 */
public class HeyRoundImageAntiAlias extends ImageView {
    public Paint paint;
    public int padding = 0;
    public Matrix matrix;
    public RectF roundRectF;
    public BitmapShader shader;
    public int width;
    public boolean useClip = true;

    public HeyRoundImageAntiAlias(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeyRoundImageAntiAlias, 0, 0);
        // Attribute index 1 picks the mode, defaulting to clipping.
        this.useClip = obtainStyledAttributes.getBoolean(1, true);
        obtainStyledAttributes.getDimension(0, 0.0f);
        if (this.useClip) {
            setOutlineProvider(new RoundOutlineProvider(this, 0));
            setClipToOutline(true);
        } else {
            // Shader mode draws with the paint even before an image is set.
            setUseClip(false);
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.useClip) {
            // The outline does the rounding, so the normal drawing is enough.
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Non-bitmap drawables are rasterized at their intrinsic size on every draw. Both
                // sizes are raised to at least 1, since createBitmap rejects zero or negative ones
                // and a drawable without a size, such as a colour, reports -1.
                int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 1);
                int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 1);
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(bitmapCanvas);
            }
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            BitmapShader bitmapShader = shader;
            // Scale the bitmap so its shorter side matches the view width
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // E.g. width 200 and a 400x300 bitmap give 200/300, about 0.667. The 300 side becomes
            // 200 and the longer side is cut off by the rect.
            float scale = ((float) this.width) * 1.0f / ((float) min);
            matrix.setScale(scale, scale);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
        }
        // Radius is half the width minus padding. Width 200 with padding 10 gives 90, which on the
        // 180-wide square rect draws a circle. With no drawable, the paint keeps its previous
        // shader.
        canvas.drawRoundRect(roundRectF, (float) ((this.width / 2) - this.padding), (float) ((this.width / 2) - this.padding),
                paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!this.useClip) {
            // The rect and width are tracked only while clipping is off, so they hold the size
            // from the last change made in that mode.
            this.roundRectF = new RectF((float) this.padding, (float) this.padding,
                    (float) (getWidth() - this.padding), (float) (getHeight() - this.padding));
            this.width = w;
        }
    }

    public void setHeyPadding(int padding) {
        // Takes effect at the next size change, where roundRectF is rebuilt.
        this.padding = padding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.useClip) {
            // In shader mode, the paint and matrix are created once, here or in setUseClip.
            if (this.paint == null) {
                this.paint = new Paint();
                this.matrix = new Matrix();
                this.paint.setAntiAlias(true);
                return;
            }
            return;
        }
        // In clip mode, every new image reinstalls the outline provider with argument 1 instead of
        // the constructor's 0.
        setOutlineProvider(new RoundOutlineProvider(this, 1));
        setClipToOutline(true);
    }

    public void setUseClip(boolean useClip) {
        // Changing the mode leaves any outline and clipToOutline already applied in place. It
        // makes sure a paint exists and, in shader mode, a rect for the current size, since no
        // size change may follow.
        this.useClip = useClip;
        if (this.paint == null) {
            this.paint = new Paint();
            this.matrix = new Matrix();
            this.paint.setAntiAlias(true);
        }
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }
}
