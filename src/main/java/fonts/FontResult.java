/*
 * Mutable result of a typeface request: a status code and the typeface.
 */
package fonts;

import android.graphics.Typeface;

/** Typeface request result (library copy of core's FontRequestWorker.TypefaceResult). */
public class FontResult {
    public int resultCode;
    public Typeface typeface;
}
