/*
 * Closes a resource when it can and swallows any failure.
 */
package app.util;

import java.io.Closeable;

/** Resource helpers (library copy of okhttp's closeQuietly). */
public final class ThreadUtil {
    public static void release(Object resource) {
        // Null and non-Closeable values pass through without effect.
        if (resource instanceof Closeable) {
            try {
                ((Closeable) resource).close();
            } catch (Exception ignored) {
            }
        }
    }
}
