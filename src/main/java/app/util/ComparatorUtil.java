/*
 * Debug logs use the tag "Oms-SDK." plus a sub-tag, while errors use plain "Oms-SDK". Argument
 * checks throw without a message; state checks throw with the given one.
 */
package app.util;

import android.util.Log;

import androidx.core.os.TraceCompat;

import java.util.Locale;

/** Logging and argument checks of the OMS client. */
public final class ComparatorUtil {
    public static void log(String tag, String format, Object... args) {
        // Locale.US keeps numbers formatted the same on every device; args must fit the format or
        // String.format throws.
        Log.d("Oms-SDK." + tag, String.format(Locale.US, format, args));
    }

    public static void logError(String message) {
        Log.e("Oms-SDK", message);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void beginSection(String name) {
        TraceCompat.beginSection(name);
    }
}
