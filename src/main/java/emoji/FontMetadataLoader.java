package emoji;

import android.content.Context;

import actions.WearableAction;
import callbacks.MultiCallback;
import compat.FontInfo;

/** Font request metadata loader (library copy of emoji2's FontRequestMetadataLoader; emoji2 is not used). */
public class FontMetadataLoader {
    public Context a;
    public WearableAction c;
    public final Object d = new Object();
    public MultiCallback h;

    /** No font provider is used, so the font is reported as not found (1). */
    public FontInfo b() {
        FontInfo info = new FontInfo();
        info.resultCode = 1;
        return info;
    }

    public void a() {
        synchronized (d) {
            h = null;
        }
    }
}
