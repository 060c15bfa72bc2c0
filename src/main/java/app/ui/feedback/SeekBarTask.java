package app.ui.feedback;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/**
 * Posted for a seek bar: type 0 runs VolumeSeekBar.releaseTrackTouch, and any other type calls
 * animateTrackOffset(2, false).
 */
public final class SeekBarTask implements Runnable {
    public final int type;
    public final VolumeSeekBar seekBar;

    public SeekBarTask(VolumeSeekBar seekBar, int type) {
        this.type = type;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        VolumeSeekBar seekBar = this.seekBar;
        switch (type) {
            case 0:
                VolumeSeekBar.releaseTrackTouch(seekBar);
                return;
            default:
                seekBar.animateTrackOffset(2, false);
        }
    }
}
