/*
 * Callback that receives a Typeface once it is available.
 */
package views;

import android.graphics.Typeface;

/** Receives a loaded typeface (library copy of core's font callback). */
public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
