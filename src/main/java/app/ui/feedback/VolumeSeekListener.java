package app.ui.feedback;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.widget.SeekBar;

import com.heytap.wearable.support.widget.VolumeSeekBar;
import com.dorderia.owplus.R;

/**
 * Keeps the volume icon in step with progress. While scrolled is set it plays a transition picked from
 * the old and new level; otherwise it shows a static icon for the current third.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VolumeSeekBar seekBar;

    public VolumeSeekListener(VolumeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("VolumeSeekBar", "progress: " + progress + " ,fromUser: " + fromUser);
        VolumeSeekBar host = this.seekBar;
        // Without volumeImage there is no icon to update, but initialProgress is still recorded below.
        if (host.volumeImage != null) {
            Log.d("VolumeSeekBar", "mNeedVolumeIconAnim = " + host.scrolled + "  progress = " + host.getProgress() + "  mLastProgress = " + host.initialProgress + "  max = " + host.getMax());
            if (host.scrolled) {
                // initialProgress is read here before the end of this method replaces it with the new progress.
                int lastProgress = host.initialProgress;
                // Animate only when the volume level range actually changes
                if ((lastProgress > 0 || progress > 0)
                        && (!host.isLevelLow(lastProgress) || !host.isLevelLow(progress))
                        && (!host.isLevelMid(host.initialProgress) || !host.isLevelMid(progress))
                        && (!host.isLevelHigh(host.initialProgress) || !host.isLevelHigh(progress))) {
                    // Stop a running transition before swapping the drawable, so two animations
                    // never play on volumeImage at once.
                    if (host.animatedIcon != null && host.animatedIcon.isRunning())
                        host.animatedIcon.stop();
                    // Ordered by previous level (zero, low, mid, high), then by the new one. If no pair
                    // matches, the drawable already on volumeImage is restarted.
                    if (host.initialProgress <= 0 && host.isLevelLow(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_mute, host.volumeImage);
                    } else if (host.initialProgress <= 0 && host.isLevelMid(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_low, host.volumeImage);
                    } else if (host.initialProgress <= 0 && host.isLevelHigh(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_mid, host.volumeImage);
                    } else if (host.isLevelLow(host.initialProgress) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mute, host.volumeImage);
                    } else if (host.isLevelLow(host.initialProgress) && host.isLevelMid(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low, host.volumeImage);
                    } else if (host.isLevelLow(host.initialProgress) && host.isLevelHigh(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid, host.volumeImage);
                    } else if (host.isLevelMid(host.initialProgress) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mute, host.volumeImage);
                    } else if (host.isLevelMid(host.initialProgress) && host.isLevelLow(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_low, host.volumeImage);
                    } else if (host.isLevelMid(host.initialProgress) && host.isLevelHigh(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mid, host.volumeImage);
                    } else if (host.isLevelHigh(host.initialProgress) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mute2, host.volumeImage);
                    } else if (host.isLevelHigh(host.initialProgress) && host.isLevelLow(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low2, host.volumeImage);
                    } else if (host.isLevelHigh(host.initialProgress) && host.isLevelMid(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid2, host.volumeImage);
                    }
                    // Whatever drawable volumeImage holds must be an AnimatedVectorDrawable, or this cast
                    // throws.
                    host.animatedIcon = (AnimatedVectorDrawable) host.volumeImage.getDrawable();
                    host.animatedIcon.start();
                }
            } else if (host.getProgress() == 0) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mute_top, host.volumeImage);
            } else if (host.getProgress() <= host.getMax() / 3) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low_top, host.volumeImage);
            } else if (host.getProgress() <= (host.getMax() / 3) * 2) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid_top, host.volumeImage);
            } else if (host.getProgress() <= host.getMax()) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_high_top, host.volumeImage);
            }
        }
        // Stored after the icon logic, so the next call compares against this value.
        host.initialProgress = progress;
        if (host.trackTouchState != 0 && host.isAccessibilityFocused()) ;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar host = this.seekBar;
        // Set scrolled so that changes made by dragging take the animated icon path.
        host.scrolled = true;
        // Drop a pending animationRunnable so it cannot run while the user is dragging.
        host.handler.removeCallbacks(host.animationRunnable);
        host.animateTrackOffset(1, true);
        if (host.trackTouchState == -1) {
            VolumeSeekBar.beginTrackTouch(host);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar host = this.seekBar;
        // Only when trackTouchState is 0: animationRunnable runs 300 ms after release, unless a new touch removes it first.
        if (host.trackTouchState == 0) {
            host.animateTrackOffset(1, false);
            host.handler.postDelayed(host.animationRunnable, 300L);
        }
    }
}
