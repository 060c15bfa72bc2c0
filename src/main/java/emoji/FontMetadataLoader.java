/*
 * Font loader state guarded by lock. retrieveFontInfo always answers with a fresh FontInfo
 * carrying result code 1, and cleanUp drops the callback.
 */
package emoji;

import android.content.Context;

import actions.WearableAction;
import callbacks.MultiCallback;
import compat.FontInfo;

/** Font request metadata loader (library copy of emoji2's FontRequestMetadataLoader; emoji2 is not used). */
public class FontMetadataLoader {
    public Context context;
    public WearableAction fontProviderHelper;
    public final Object lock = new Object();
    public MultiCallback callback;

    /** No font provider is used, so the font is reported as not found (1). */
    public FontInfo retrieveFontInfo() {
        FontInfo info = new FontInfo();
        info.resultCode = 1;
        return info;
    }

    public void cleanUp() {
        // Clearing under lock keeps the change ordered with any other code holding the same lock.
        synchronized (lock) {
            callback = null;
        }
    }
}
