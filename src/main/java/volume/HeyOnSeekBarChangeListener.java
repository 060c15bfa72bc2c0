package volume;

/** Listener type accepted (and ignored) by VolumeSeekBar.setHeyOnSeekBarChangeListener. */
public interface HeyOnSeekBarChangeListener {
}
