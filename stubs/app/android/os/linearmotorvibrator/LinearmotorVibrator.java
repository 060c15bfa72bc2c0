// Stand-in for the vendor device class android.os.linearmotorvibrator.LinearmotorVibrator (the
// watch's "linearmotor" system service). Compile-only on a device, which brings its own; under
// Robolectric one instance is served by shadows.ShadowLinearmotorContext. Records the last effect.
package android.os.linearmotorvibrator;

public class LinearmotorVibrator {
    public WaveformEffect lastEffect;
    public int count;

    public void vibrate(WaveformEffect effect) {
        lastEffect = effect;
        count++;
    }
}
