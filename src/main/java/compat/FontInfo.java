package compat;

import android.net.Uri;

/** Fetched font file (library copy of core's FontInfo). */
public class FontInfo {
    public int resultCode;
    public Uri uri;
}
