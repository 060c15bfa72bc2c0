package app.ui.feedback;

import android.animation.Animator;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/**
 * On start, passes secondaryDuration to startWaveAnimation when useMax is set and waveDuration
 * otherwise, so the value is in place before the first frame. The other callbacks do nothing.
 */
public final class VolumeAnimListener implements Animator.AnimatorListener {
    public final VolumeSeekBar seekBar;
    public final boolean useMax;

    public VolumeAnimListener(VolumeSeekBar seekBar, boolean useMax) {
        this.seekBar = seekBar;
        this.useMax = useMax;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        boolean useMax = this.useMax;
        VolumeSeekBar seekBar = this.seekBar;
        seekBar.startWaveAnimation(useMax ? seekBar.secondaryDuration : seekBar.waveDuration);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}
    @Override
    public final void onAnimationEnd(Animator animator) {}
    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
