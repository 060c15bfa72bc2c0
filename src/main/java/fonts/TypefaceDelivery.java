/*
 * Runnable that hands a typeface to a font callback when run, so the delivery can be posted to
 * whichever thread runs it.
 */
package fonts;

import android.graphics.Typeface;

import callbacks.FontCallback;

/** Delivers a retrieved typeface to its callback (library copy; kind 0). */
public final class TypefaceDelivery implements Runnable {
    public final FontCallback callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceDelivery(FontCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
