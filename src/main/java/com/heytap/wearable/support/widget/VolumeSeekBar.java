/*
 * Draws a volume bar as a rounded track, with a rotating wave bitmap painted only over the track,
 * and moves the wave horizontally with progress. Touch drags map finger travel, measured against
 * trackWidth, onto progress. Crown or wheel events build up in an accumulator and move progress
 * one step at a time. Each such step also vibrates and starts an animator between the travelStart
 * and travelEnd heights. The bar keeps its own listener instead of handing it to SeekBar, and
 * notifies it from its setProgress overrides (fromUser false) and from touch moves (fromUser
 * true). A looping wave animator starts in the constructor; it and the track animator are
 * cancelled and dropped on detach.
 */
package com.heytap.wearable.support.widget;

import androidx.core.view.ViewConfigurationCompat;

import anim.TrackHeightUpdater;

import app.ui.feedback.CrownVibrator;
import volume.HeyOnSeekBarChangeListener;
import app.ui.feedback.VolumeSeekListener;
import app.ui.feedback.SeekBarTask;
import app.ui.feedback.VolumeAnimListener;
import app.ui.feedback.MessageBuilder;
import app.ui.feedback.RotationUpdater;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dorderia.owplus.R;

public class VolumeSeekBar extends SeekBar {
    public AnimatedVectorDrawable animatedIcon;
    public ValueAnimator seekAnimator;
    public ValueAnimator waveAnimator;
    public final int waveHalfSize;
    private static final String TAG = "VolumeSeekBar";
    public static final PathInterpolator PROGRESS_INTERPOLATOR = new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f);
    public static final PorterDuffXfermode SRC_ATOP_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public final Handler handler = new Handler();
    public final SeekBarTask animationRunnable = new SeekBarTask(this, 0);
    public final SeekBarTask scrollEndRunnable = new SeekBarTask(this, 1);
    public final RectF trackRect = new RectF();
    public final Paint paint = new Paint();

    /**
     * Set only through setTrackTouch: -1 from releaseTrackTouch, 0 from beginTrackTouch.
     */
    public int trackTouchState = -1;
    public Bitmap waveBitmap;
    public float waveRotation;
    public final int waveDuration;
    public final int secondaryDuration;
    public final int trackWidth;
    public int trackHeight;
    public final int trackCornerRadius;
    public final int travelStart;
    public final int travelEnd;
    public final float wheelScale;
    /**
     * 0 means no anchor yet; handleTouchMove takes the first move's x as the anchor, and both
     * gesture-ending branches reset it to 0.
     */
    public float touchStartX;
    public float touchStartFraction;
    public boolean scrolled;
    /**
     * Scaled crown and wheel input carried between events until it reaches 20 in either direction.
     */
    public int scrollAccumulator;
    public final CrownVibrator hapticHelper;
    public int initialProgress;
    public int heyMinProgress;
    public SeekBar.OnSeekBarChangeListener seekListener;
    public boolean disabled = false;
    /**
     * Number of crown steps across the full range; onGenericMotionEvent's step is getMax() /
     * crownMax, floored at 1.
     */
    public int crownMax = 60;
    public ImageView volumeImage;

    public static void releaseTrackTouch(VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(-1);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        Bitmap bit;
        // A drawable that is not a BitmapDrawable is rasterised once, at its intrinsic size, into
        // an ARGB_8888 bitmap so onDraw can draw and rotate it as a bitmap.
        Drawable drawable = getResources().getDrawable(R.drawable.bg_volume_set_first_wave, null);
        if (drawable instanceof BitmapDrawable) {
            bit = ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap created = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(created);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bit = created;
        }
        this.waveBitmap = bit;
        this.waveHalfSize = getResources().getDimensionPixelSize(R.dimen.volume_set_first_wave_size) / 2;
        this.waveDuration = getResources().getInteger(R.integer.volume_control_first_wave_rotate_duration);
        this.secondaryDuration = getResources().getInteger(R.integer.volume_control_secondary_animation_duration);
        this.trackWidth = getResources().getDimensionPixelSize(R.dimen.volume_set_background_shape_width);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.volume_set_fill_min_height);
        this.trackHeight = dimensionPixelSize;
        this.trackCornerRadius = getResources().getDimensionPixelSize(R.dimen.volume_set_seek_bar_corner_radius);
        // The height animation runs between the minimum fill height and 16 px above it.
        this.travelStart = dimensionPixelSize;
        this.travelEnd = dimensionPixelSize + 16;
        startWaveAnimation(this.waveDuration);
        this.paint.setFilterBitmap(true);
        this.paint.setAntiAlias(true);
        this.paint.setColor(getResources().getColor(R.color.widget_volume_second_wave_color, null));
        // Multiplies raw scroll axis values before they are added to scrollAccumulator.
        float scrollFactor = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(getContext()), getContext());
        this.wheelScale = scrollFactor;
        this.hapticHelper = new CrownVibrator(getContext());
        this.initialProgress = getProgress();
        // Goes through this class's override, so the listener is stored in seekListener rather
        // than registered with SeekBar.
        setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }

    public static void beginTrackTouch(VolumeSeekBar volumeSeekBar) {
        volumeSeekBar.setTrackTouch(0);
    }

    private synchronized void setTrackTouch(int state) {
        this.trackTouchState = state;
    }

    /**
     * Integer thresholds: with max 60, high is 40 and up, mid is 20 to 39 and low is 1 to 19;
     * progress 0 falls in none of them.
     */
    public final boolean isLevelHigh(int progress) {
        return progress >= (getMax() / 3) * 2;
    }

    public final boolean isLevelLow(int progress) {
        return progress > 0 && progress < getMax() / 3;
    }

    public final boolean isLevelMid(int progress) {
        return progress >= getMax() / 3 && progress < (getMax() / 3) * 2;
    }

    /**
     * With from == 1, any running animation is cancelled and replaced. Any other value leaves a
     * running animation alone and returns, so repeated crown events do not restart it.
     */
    public final void animateTrackOffset(int from, boolean up) {
        ValueAnimator valueAnimator = this.seekAnimator;
        if (valueAnimator != null) {
            if (from == 1) {
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    this.seekAnimator.removeAllListeners();
                    this.seekAnimator.removeAllUpdateListeners();
                    this.seekAnimator = null;
                }
            } else if (valueAnimator.isRunning()) {
                return;
            }
        }
        int start = up ? this.travelStart : this.travelEnd;
        int end = up ? this.travelEnd : this.travelStart;
        int current = this.trackHeight;
        long duration = 300;
        // Resume from the current height, scaling the duration to the remaining distance
        if (current != start) {
            duration = (long) ((Math.abs(current - end) * 1.0f) / (this.travelEnd - this.travelStart) * 300.0f);
            start = current;
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        this.seekAnimator = animator;
        animator.addUpdateListener(new TrackHeightUpdater(this));
        this.seekAnimator.addListener(new VolumeAnimListener(this, up));
        this.seekAnimator.setDuration(duration);
        this.seekAnimator.setInterpolator(PROGRESS_INTERPOLATOR);
        this.seekAnimator.start();
    }

    /**
     * Cancels and drops any previous wave animator first, so only one loop ever feeds the rotation
     * updater.
     */
    public final void startWaveAnimation(int duration) {
        ValueAnimator valueAnimator = this.waveAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.waveAnimator.removeAllListeners();
            this.waveAnimator.removeAllUpdateListeners();
            this.waveAnimator = null;
        }
        float rotation = this.waveRotation;
        // The animator runs 0 to 1 linearly and repeats without end. The rotation read before it
        // starts is handed to the updater along with the bar.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.waveAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        this.waveAnimator.setRepeatMode(1);
        this.waveAnimator.setRepeatCount(-1);
        this.waveAnimator.setDuration(duration);
        this.waveAnimator.addUpdateListener(new RotationUpdater(this, rotation));
        this.waveAnimator.start();
    }

    public synchronized int getCrownMax() {
        return this.crownMax;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    @Override // android.widget.ProgressBar
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override // android.widget.ProgressBar
    public int getMinHeight() {
        return super.getMinHeight();
    }

    /**
     * The finger's offset from its anchor, divided by trackWidth, is added to the fraction taken
     * at touch start. The result is clamped to 0..1 and mapped to min..max. Example: start
     * fraction 0.5, trackWidth 200, moved +50 px, range 0..60 gives 0.75 * 60 = 45.
     */
    public final void handleTouchMove(MotionEvent event) {
        float x = event.getX();
        event.getY();
        float startX = this.touchStartX;
        if (startX == 0.0f) {
            this.touchStartX = x;
        }
        float fraction = this.touchStartFraction + ((x - this.touchStartX) / this.trackWidth);
        if (fraction >= 1.0f) {
            fraction = 1.0f;
        }
        if (fraction <= 0.0f) {
            fraction = 0.0f;
        }
        int round = Math.round((fraction * (getMax() - getMin())) + getMin());
        // Calls SeekBar's own setProgress, skipping this class's override, so the listener gets a
        // single call, marked fromUser true.
        super.setProgress(round, false);
        if (this.seekListener != null) {
            this.seekListener.onProgressChanged(this, round, true);
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final void onDetachedFromWindow() {
        // Releases the vibrator and stops both animators. The wave bitmap is kept for when the bar
        // is attached again.
        super.onDetachedFromWindow();
        CrownVibrator crownVibrator = this.hapticHelper;
        if (crownVibrator != null) {
            crownVibrator.release();
        }
        ValueAnimator valueAnimator = this.seekAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.seekAnimator.removeAllListeners();
            this.seekAnimator.removeAllUpdateListeners();
            this.seekAnimator = null;
        }
        ValueAnimator valueAnimator2 = this.waveAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
            this.waveAnimator.removeAllListeners();
            this.waveAnimator.removeAllUpdateListeners();
            this.waveAnimator = null;
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        if (this.waveBitmap == null) {
            Log.e(TAG, "error --- wave bitmap is null");
            return;
        }
        // Everything is drawn into an offscreen layer, so SRC_ATOP composites the wave against the
        // track alone and not against what lies beneath the view.
        int saved = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, 31);
        // Centres a trackWidth by trackHeight rectangle in the view.
        int width = (getWidth() - this.trackWidth) / 2;
        int height = (getHeight() - this.trackHeight) / 2;
        this.trackRect.set(width, height, width + this.trackWidth, this.trackHeight + height);
        canvas.drawRoundRect(this.trackRect, this.trackCornerRadius, this.trackCornerRadius, this.paint);
        // With SRC_ATOP, wave pixels appear only where the track was drawn in this layer, which
        // clips the wave to the rounded track.
        this.paint.setXfermode(SRC_ATOP_XFERMODE);
        canvas.save();
        // x is progress / max of (width + 16), shifted left by half the wave size, and y is the
        // vertical centre. Example: width 200 at half progress gives 108 - waveHalfSize; a max of
        // 0 gives an x offset of just -waveHalfSize.
        canvas.translate((getMax() != 0 ? (int) ((getProgress() * 1.0f) / getMax() * (getWidth() + 16)) : 0) + (-this.waveHalfSize), (getHeight() * 1.0f) / 2.0f);
        canvas.rotate(this.waveRotation);
        Bitmap bitmap = this.waveBitmap;
        int halfSize = this.waveHalfSize;
        canvas.drawBitmap(bitmap, -halfSize, -halfSize, this.paint);
        canvas.restore();
        // The same paint draws the track on the next frame, so the transfer mode must be cleared
        // before then.
        this.paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    @Override // android.view.View
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Like touch, crown and wheel input is refused while disabled.
        if (!isEnabled()) {
            return false;
        }
        float delta = 0.0f;
        // Each of the two sources supplies its own axis, negated; any other source leaves delta at
        // 0.
        if (event.isFromSource(2)) {
            delta = -event.getAxisValue(9);
        } else if (event.isFromSource(4194304)) {
            delta = -event.getAxisValue(26);
        }
        // Steps are taken unless progress sits at heyMinProgress with delta not positive, or at
        // max with delta not negative. Pushing past an edge only restarts the end timer and the
        // track animation.
        if ((getProgress() != this.heyMinProgress || delta > 0.0f) && (getProgress() != getMax() || delta < 0.0f)) {
            // Accumulate wheel/crown input and move one step once enough has built up
            this.scrollAccumulator += Math.round(delta * this.wheelScale);
            // Integer division truncates toward zero, so a total below 20 in either direction
            // waits for more input. Only the sign of ticks is used: a total of 45 still moves one
            // step.
            int ticks = this.scrollAccumulator / 20;
            int progress = getProgress();
            if (ticks != 0) {
                // Example: max 150 with crownMax 60 gives step 2; max 15 gives 0, which is raised
                // to 1.
                int step = getMax() / this.crownMax;
                if (step < 1) {
                    step = 1;
                }
                int target = ((ticks / Math.abs(ticks)) * step) + progress;
                // Progress snaps to max once it is within one step of it: with max 60 and step 2,
                // 57 + 2 = 59, and 59 + 2 exceeds 60, so the target becomes 60.
                if (target > getMax() || step + target > getMax()) {
                    target = getMax();
                } else if (target < getMin()) {
                    target = getMin();
                }
                int minProgress = this.heyMinProgress;
                // A positive heyMinProgress acts as a floor above getMin(); 0 leaves the floor at
                // getMin().
                if (minProgress > 0 && target <= minProgress) {
                    target = minProgress;
                }
                if (target >= getMax()) {
                    target = getMax();
                }
                this.scrolled = true;
                // Goes through this class's override, so the listener sees this change with
                // fromUser false.
                setProgress(target, true);
                // Each step pushes scrollEndRunnable 500 ms further out, so it runs only after
                // input has paused.
                this.handler.removeCallbacks(this.scrollEndRunnable);
                this.handler.postDelayed(this.scrollEndRunnable, 500L);
                animateTrackOffset(2, true);
                // No vibration when the step lands on the heyMinProgress floor or on max.
                if (target > this.heyMinProgress && target < getMax()) {
                    this.hapticHelper.vibrate(302);
                }
                // Any leftover beyond one tick is dropped rather than carried forward.
                this.scrollAccumulator = 0;
            }
        } else {
            this.handler.removeCallbacks(this.scrollEndRunnable);
            this.handler.postDelayed(this.scrollEndRunnable, 500L);
            animateTrackOffset(2, true);
        }
        // Returns true for every event while enabled, including events from other sources and zero
        // deltas.
        return true;
    }

    @Override // android.widget.AbsSeekBar, android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Action 1 applies the final finger position and then ends tracking. Action 3 ends
        // tracking without moving. Action 2 moves. Action 0 falls through to the code after this
        // block, and any other action is consumed with no effect.
        if (action != 0) {
            if (action == 1) {
                handleTouchMove(event);
                if (this.seekListener != null) {
                    this.seekListener.onStopTrackingTouch(this);
                }
                this.touchStartX = 0.0f;
                setPressed(false);
                invalidate();
                return true;
            } else if (action != 2) {
                if (action != 3) {
                    return true;
                }
                if (this.seekListener != null) {
                    this.seekListener.onStopTrackingTouch(this);
                }
                this.touchStartX = 0.0f;
                setPressed(false);
                invalidate();
                return true;
            } else {
                handleTouchMove(event);
                if (getParent() != null) {
                    // Stops parent containers from taking over the gesture while the finger drags
                    // along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return true;
            }
        }
        // Stores where progress sat when the touch began. handleTouchMove adds finger travel to
        // this, so the thumb moves relative to the touch point rather than jumping to it.
        this.touchStartFraction = (float) (getProgress() - getMin()) / (getMax() - getMin());
        setPressed(true);
        if (this.seekListener != null) {
            this.seekListener.onStartTrackingTouch(this);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    public synchronized void setCrownMax(int max) {
        this.crownMax = max;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setHeyMin(int minProgress) {
        this.heyMinProgress = minProgress;
    }

    public void setHeyOnSeekBarChangeListener(HeyOnSeekBarChangeListener seekBarListener) {
    }

    public void setHeyVolumeImage(ImageView image) {
        this.volumeImage = image;
        Log.d(TAG, "init: progress = " + getProgress());
        // The bands here include their upper bounds, unlike the isLevel methods. Example with max
        // 60: 0 gives the low icon, 1 to 20 mid, 21 to 40 high and 41 to 60 extra high.
        if (getProgress() == 0) {
            MessageBuilder.setIconResource(this, R.drawable.icon_volume_low, this.volumeImage);
        } else if (getProgress() <= getMax() / 3) {
            MessageBuilder.setIconResource(this, R.drawable.icon_volume_mid, this.volumeImage);
        } else if (getProgress() <= getMax() / 3 * 2) {
            MessageBuilder.setIconResource(this, R.drawable.icon_volume_high, this.volumeImage);
        } else if (getProgress() <= getMax()) {
            MessageBuilder.setIconResource(this, R.drawable.icon_volume_extra_high, this.volumeImage);
        }
    }

    @Override // android.widget.ProgressBar
    public synchronized void setMax(int maxValue) {
        super.setMax(maxValue);
        // onDraw places the wave using getMax(), so changing max needs a redraw; postInvalidate
        // also works off the UI thread.
        postInvalidate();
    }

    @Override // android.widget.SeekBar
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // Kept in this class instead of being passed to SeekBar, so only this class's code
        // notifies it. Calling this replaces the VolumeSeekListener set in the constructor.
        this.seekListener = l;
    }

    @Override // android.widget.ProgressBar
    public synchronized void setProgress(int progress) {
        // SeekBar never holds seekListener, so this call is the listener's only notice of
        // programmatic changes, always with fromUser false.
        super.setProgress(progress);
        if (this.seekListener != null) {
            this.seekListener.onProgressChanged(this, progress, false);
        }
    }

    @Override // android.widget.ProgressBar
    public final void setProgress(int progress, boolean animated) {
        // Used by crown steps; the listener gets fromUser false here as well.
        super.setProgress(progress, animated);
        if (this.seekListener != null) {
            this.seekListener.onProgressChanged(this, progress, false);
        }
    }
}
