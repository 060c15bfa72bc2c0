/*
 * Relays each frame of an int-valued animation to a VolumeSeekBar.
 */
package anim;

import android.animation.ValueAnimator;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/** Copies the animated track height into the seek bar and redraws it. */
public final class TrackHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final VolumeSeekBar seekBar;

    public TrackHeightUpdater(VolumeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as from ValueAnimator.ofInt; invalidate then
        // redraws the bar at the new height.
        seekBar.trackHeight = (Integer) animation.getAnimatedValue();
        seekBar.invalidate();
    }
}
