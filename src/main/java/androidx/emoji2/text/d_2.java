package androidx.emoji2.text;

import android.text.TextPaint;

/** Glyph checker (library copy): its paint and a per-thread builder. */
public class d_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();
}
