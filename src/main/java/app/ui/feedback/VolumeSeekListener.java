package app.ui.feedback;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.widget.SeekBar;

import com.heytap.wearable.support.widget.VolumeSeekBar;
import com.dorderia.owplus.R;

/**
 * Keeps the volume icon in step with progress. While l is set it plays a transition picked from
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
        // Without i there is no icon to update, but j is still recorded below.
        if (host.i != null) {
            Log.d("VolumeSeekBar", "mNeedVolumeIconAnim = " + host.l + "  progress = " + host.getProgress() + "  mLastProgress = " + host.j + "  max = " + host.getMax());
            if (host.l) {
                // j is read here before the end of this method replaces it with the new progress.
                int lastProgress = host.j;
                // Animate only when the volume level range actually changes
                if ((lastProgress > 0 || progress > 0)
                        && (!host.d(lastProgress) || !host.d(progress))
                        && (!host.e(host.j) || !host.e(progress))
                        && (!host.c(host.j) || !host.c(progress))) {
                    // Stop a running transition before swapping the drawable, so two animations
                    // never play on i at once.
                    if (host.k != null && host.k.isRunning())
                        host.k.stop();
                    // Ordered by previous level (zero, d, e, c), then by the new one. If no pair
                    // matches, the drawable already on i is restarted.
                    if (host.j <= 0 && host.d(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_mute, host.i);
                    } else if (host.j <= 0 && host.e(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_low, host.i);
                    } else if (host.j <= 0 && host.c(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_up_mid, host.i);
                    } else if (host.d(host.j) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mute, host.i);
                    } else if (host.d(host.j) && host.e(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low, host.i);
                    } else if (host.d(host.j) && host.c(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid, host.i);
                    } else if (host.e(host.j) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mute, host.i);
                    } else if (host.e(host.j) && host.d(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_low, host.i);
                    } else if (host.e(host.j) && host.c(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mid, host.i);
                    } else if (host.c(host.j) && progress <= 0) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_down_mute2, host.i);
                    } else if (host.c(host.j) && host.d(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low2, host.i);
                    } else if (host.c(host.j) && host.e(progress)) {
                        app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid2, host.i);
                    }
                    // Whatever drawable i holds must be an AnimatedVectorDrawable, or this cast
                    // throws.
                    host.k = (AnimatedVectorDrawable) host.i.getDrawable();
                    host.k.start();
                }
            } else if (host.getProgress() == 0) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mute_top, host.i);
            } else if (host.getProgress() <= host.getMax() / 3) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_low_top, host.i);
            } else if (host.getProgress() <= (host.getMax() / 3) * 2) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_mid_top, host.i);
            } else if (host.getProgress() <= host.getMax()) {
                app.ui.feedback.MessageBuilder.setIconResource(host, R.drawable.anim_volume_high_top, host.i);
            }
        }
        // Stored after the icon logic, so the next call compares against this value.
        host.j = progress;
        if (host.b != 0 && host.isAccessibilityFocused()) ;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar host = this.seekBar;
        // Set l so that changes made by dragging take the animated icon path.
        host.l = true;
        // Drop a pending D so it cannot run while the user is dragging.
        host.c.removeCallbacks(host.D);
        host.f(1, true);
        if (host.b == -1) {
            VolumeSeekBar.b(host);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar host = this.seekBar;
        // Only when b is 0: D runs 300 ms after release, unless a new touch removes it first.
        if (host.b == 0) {
            host.f(1, false);
            host.c.postDelayed(host.D, 300L);
        }
    }
}
