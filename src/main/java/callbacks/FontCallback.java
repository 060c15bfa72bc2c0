package callbacks;

import android.graphics.Typeface;

/** Typeface request callback (library copy of core's FontRequestCallback). */
public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
