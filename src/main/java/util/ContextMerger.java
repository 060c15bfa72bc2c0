/*
 * Small static queries on a Context, plus a colour helper and a coroutine-context join; three of
 * the queries share one cached system-feature check.
 */
package util;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

/** HeyTap device traits, the disabled-colour helper and the coroutine-context join. */
public final class ContextMerger {
    /** -1 unknown, 0 no, 1 yes: whether the device has the simplified (export) UI. */
    public static int legacy = -1;

    private ContextMerger() {
    }

    public static boolean isLegacy(Context context) {
        // Only the first call asks the package manager; after that the cached 0 or 1 answers every
        // call, whatever context is passed.
        if (legacy == -1) {
            legacy = context.getPackageManager().hasSystemFeature("oppo.version.exp") ? 1 : 0;
        }
        return legacy == 1;
    }

    public static boolean isSimplifiedUi(Context context) {
        return isLegacy(context);
    }

    public static boolean isTouchAreaMode(Context context) {
        // Reads the current configuration on each call, so unlike legacy it is never cached.
        return context.getResources().getConfiguration().isScreenRound();
    }

    public static boolean isStaticLoadingMode(Context context) {
        return isLegacy(context);
    }

    public static boolean shouldTintTitle(Context context) {
        return isLegacy(context);
    }

    public static boolean refreshStyle(Context context) {
        return false;
    }

    /** Alpha above 102 drops to 40 %; the RGB stays. */
    public static int toDisabledColor(int color) {
        // The unsigned shift keeps the top byte in 0..255 even when the sign bit is set. E.g.
        // 0xFF336699: 255 becomes 102 (255*0.4 truncated), giving 0x66336699; alpha 128 gives 51.
        // Every result is at most 102, so a second call changes nothing.
        int alpha = color >>> 24;
        if (alpha > 102) {
            alpha = (int) (alpha * 0.4f);
        }
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    public static CoroutineContext merge(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
