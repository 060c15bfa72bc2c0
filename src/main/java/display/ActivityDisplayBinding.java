/*
 * Holds the root and the display setting items of the display screen as untyped objects, each
 * assigned once in the constructor.
 */
package display;

/** View binding of activity_display. */
public final class ActivityDisplayBinding {
    /**
     * Root view of the inflated layout, typed Object, so callers cast it before use.
     */
    public final Object root;
    public final Object hsiDarkMode;
    public final Object hsiDay;
    public final Object hsiKeepTheBrightnessOfTheScreen;
    public final Object hsiNight;
    public final Object hsiScreenOffColorInversion;
    public final Object hsiScreenTimeout;
    public final Object hsiScreenTurnsOffColorInversion;

    /**
     * Arguments follow field order; because every parameter is Object, swapping two similarly
     * named items, such as the two inversion items, still compiles.
     */
    public ActivityDisplayBinding(Object root, Object hsiDarkMode, Object hsiDay, Object hsiKeepTheBrightnessOfTheScreen, Object hsiNight,
            Object hsiScreenOffColorInversion, Object hsiScreenTimeout, Object hsiScreenTurnsOffColorInversion) {
        this.root = root;
        this.hsiDarkMode = hsiDarkMode;
        this.hsiDay = hsiDay;
        this.hsiKeepTheBrightnessOfTheScreen = hsiKeepTheBrightnessOfTheScreen;
        this.hsiNight = hsiNight;
        this.hsiScreenOffColorInversion = hsiScreenOffColorInversion;
        this.hsiScreenTimeout = hsiScreenTimeout;
        this.hsiScreenTurnsOffColorInversion = hsiScreenTurnsOffColorInversion;
    }
}
