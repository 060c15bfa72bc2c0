/*
 * Keeps one TextPaint per checker and a static per-thread StringBuilder slot, so threads never
 * share a builder.
 */
package emoji;

import android.text.TextPaint;

/** Glyph checker (library copy of emoji2's DefaultGlyphChecker): its paint and a per-thread builder. */
public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();
}
