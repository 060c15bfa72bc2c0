/*
 * Draws a horizontal progress bar in one of two modes chosen by barType. Type 0 draws one rounded
 * track with a fill proportional to progress/max; type 1 draws max separate segments and fills the
 * first progress of them. Colours, max, progress and type come from styled attributes; setHeight
 * then sets barHeight and, for type 1, clamps max to 10 and progress to max. onMeasure stores the
 * width and height that onDraw uses, so drawing depends on a prior measure pass.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorderia.owplus.R;

public class HeyHorizontalProgressBar extends View {
    private static final int DEFAULT_PROGRESS_WIDTH = 168;
    private static final int LABEL_TYPE = 1;
    public final Paint backgroundPaint;
    public int barHeight;
    public int barType;
    public final Context context;
    public int max;
    public int min;
    public int progress;
    public int progressBackgroundColor;
    public int progressColor;
    public final Paint progressPaint;
    public final RectF progressRect;
    public int measuredHeight;
    public int measuredWidth;

    public HeyHorizontalProgressBar(Context context2, AttributeSet attrs) {
        super(context2, attrs, 0);
        // Without attributes, the colours, max, progress and barType all stay 0.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attrs, R.styleable.HeyHorizontalProgressBar, 0, 0);
            this.progressBackgroundColor = obtainStyledAttributes.getColor(0, Color.parseColor("#FFFFFFFF"));
            this.progressColor = obtainStyledAttributes.getColor(4, Color.parseColor("#4C65FF"));
            this.max = obtainStyledAttributes.getInt(2, 10);
            this.progress = obtainStyledAttributes.getInt(1, 0);
            this.barType = obtainStyledAttributes.getInt(5, 0);
            obtainStyledAttributes.recycle();
        }
        this.context = context2;
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth((float) this.barHeight);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(this.progressBackgroundColor);
        this.progressPaint = new Paint();
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setStrokeWidth((float) this.barHeight);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(this.progressColor);
        this.progressRect = new RectF();
        setHeight(context2);
    }

    private int getWidthByType() {
        int i = this.barType;
        if (i != 0) {
            // Types 0 and 1 use the same dimension; any other type falls back to 168 pixels.
            return i != 1 ? DEFAULT_PROGRESS_WIDTH : (int) this.context.getResources().getDimension(2131165400);
        }
        return (int) this.context.getResources().getDimension(2131165400);
    }

    private void setHeight(Context context2) {
        int i = this.barType;
        if (i != 0) {
            int i2 = LABEL_TYPE;
            if (i != i2) {
                this.barHeight = (int) context2.getResources().getDimension(2131165397);
                return;
            }
            // Segment mode draws one segment per unit of max, so max is capped at 10 and progress
            // at max; for example, attributes max 15 and progress 12 become 10 and 10.
            if (this.max > 10) {
                this.max = 10;
            }
            int i3 = this.progress;
            int i4 = this.max;
            if (i3 > i4) {
                this.progress = i4;
            }
            this.barHeight = (int) context2.getResources().getDimension(2131165397);
            return;
        }
        this.barHeight = (int) context2.getResources().getDimension(2131165397);
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = this.barType;
        if (i != 0) {
            if (i == LABEL_TYPE) {
                int paddingStart = this.measuredWidth - getPaddingStart();
                // Segment width is the content width, less 4-pixel gaps between the max segments,
                // divided by max. For example, width 200, no padding and max 5 leave 200 - 16 =
                // 184, so each segment is 36.8 wide.
                float paddingEnd = ((float) (paddingStart - getPaddingEnd())) - ((float) ((this.max - 1) * 4));
                int i2 = this.max;
                float f = paddingEnd / ((float) i2);
                RectF rectF = this.progressRect;
                rectF.left = (float) getPaddingStart();
                RectF rectF2 = this.progressRect;
                // The top is half the spare height plus top padding; since onMeasure makes the
                // height equal to barHeight, this is normally just the top padding.
                rectF2.top = ((((float) this.measuredHeight) - ((float) this.barHeight)) / 2.0f) + ((float) getPaddingTop());
                RectF rectF3 = this.progressRect;
                rectF3.right = 0.0f;
                rectF3.bottom = rectF3.top + ((float) this.barHeight);
                int i3 = 0;
                // After the first, each segment starts 4 pixels past the previous right edge. The
                // counter i3 always equals i4, so the first progress segments use the progress
                // paint and the rest the background paint.
                for (int i4 = 0; i4 < this.max; i4++) {
                    if (i4 > 0) {
                        RectF rectF4 = this.progressRect;
                        rectF4.left = rectF4.right + 4.0f;
                    }
                    RectF rectF5 = this.progressRect;
                    rectF5.right = rectF5.left + f;
                    if (i3 < this.progress) {
                        canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.progressPaint);
                    } else {
                        canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.backgroundPaint);
                    }
                    i3++;
                }
                return;
            }
            return;
        }
        int i5 = this.measuredWidth;
        float f2 = (float) this.progress;
        float f3 = ((float) this.max);
        float f4 = f2 / f3;
        int paddingStart2 = i5 - getPaddingStart();
        // The fill's right edge is the start padding plus the content width scaled by
        // progress/max; for example, width 168, no padding and progress 3 of 10 give 50.4.
        f3 = (((float) (paddingStart2 - getPaddingEnd())) * f4) + ((float) getPaddingStart());
        this.progressRect.left = (float) getPaddingStart();
        this.progressRect.top = ((((float) this.measuredHeight) - ((float) this.barHeight)) / 2.0f) + ((float) getPaddingTop());
        RectF rectF6 = this.progressRect;
        rectF6.right = ((float) this.measuredWidth) - ((float) getPaddingEnd());
        RectF rectF7 = this.progressRect;
        rectF7.bottom = rectF7.top + ((float) this.barHeight);
        // The full track is drawn first, then the same rect with its right edge moved to the fill
        // position is drawn over it in the progress colour.
        canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.backgroundPaint);
        RectF rectF8 = this.progressRect;
        rectF8.right = f3;
        canvas.drawRoundRect(rectF8, 10.0f, 10.0f, this.progressPaint);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        // AT_MOST caps the type's preferred width by the available size; EXACTLY and UNSPECIFIED
        // keep the given size; any other mode gets 168. Height is always barHeight, whatever the
        // height spec or padding.
        if (mode == Integer.MIN_VALUE) {
            size = Math.min(getWidthByType(), size);
        } else if (!(mode == 0 || mode == 1073741824)) {
            size = 168;
        }
        this.measuredWidth = size;
        this.measuredHeight = this.barHeight;
        setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    public void setBarType(int i) {
        // Only types 0 and 1 are accepted, and setHeight reruns only on a real change, reapplying
        // the segment-mode clamps.
        if (i == 0 || i == LABEL_TYPE) {
            if (this.barType != i) {
                this.barType = i;
                setHeight(this.context);
            }
        }
    }

    public void setMax(int i) {
        // Negative values are ignored, and in segment mode values above 10 become 10; progress is
        // not clamped again here.
        if (i >= 0) {
            if (this.barType != LABEL_TYPE || i <= 10) {
                this.max = i;
            } else {
                this.max = 10;
            }
        }
    }

    public void setMin(int i) {
        if (i >= 0) {
            this.min = i;
        }
    }

    public void setProgress(int i) {
        // Values outside 0..max, below min, or equal to the current progress are ignored; only an
        // accepted change redraws.
        if (i >= 0 && i <= this.max) {
            int i2 = this.progress;
            if (i != i2 && i >= this.min) {
                this.progress = i;
                invalidate();
            }
        }
    }

    public void setProgressBackgroundColor(int i) {
        // Only the paint colour changes here, with no invalidate, so the new colour appears on the
        // next redraw.
        this.progressBackgroundColor = i;
        this.backgroundPaint.setColor(i);
    }

    public void setProgressColor(int i) {
        this.progressColor = i;
        this.progressPaint.setColor(i);
    }
}
