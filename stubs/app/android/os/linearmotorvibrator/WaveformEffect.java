// Stand-in for the vendor device class android.os.linearmotorvibrator.WaveformEffect and its
// Builder (compile-only on a device, which brings its own).
package android.os.linearmotorvibrator;

public class WaveformEffect {
    public int effectType;
    public int effectStrength;
    public boolean effectLoop;

    public static class Builder {
        private final WaveformEffect effect = new WaveformEffect();

        public Builder setEffectType(int type) {
            effect.effectType = type;
            return this;
        }

        public Builder setEffectStrength(int strength) {
            effect.effectStrength = strength;
            return this;
        }

        public Builder setEffectLoop(boolean loop) {
            effect.effectLoop = loop;
            return this;
        }

        public WaveformEffect build() {
            return effect;
        }
    }
}
