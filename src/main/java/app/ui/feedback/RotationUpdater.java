package app.ui.feedback;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/**
 * Sets waveRotation from the animated fraction on each frame. Example: value 0.25 with offset 90 gives 0.25 *
 * 360 + 90 = 180.
 */
public final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final VolumeSeekBar seekBar;
    public final float offset;

    public RotationUpdater(VolumeSeekBar seekBar, float offset) {
        this.seekBar = seekBar;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        VolumeSeekBar seekBar = this.seekBar;
        PathInterpolator interpolator = VolumeSeekBar.PROGRESS_INTERPOLATOR;
        // Animated fraction mapped to a full turn, starting at the offset angle
        seekBar.waveRotation = ((Float) animation.getAnimatedValue()).floatValue() * 360.0F + offset;
        // Redraw so the new waveRotation is used on the next frame.
        seekBar.invalidate();
    }
}
