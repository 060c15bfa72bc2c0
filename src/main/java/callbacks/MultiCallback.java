package callbacks;

import android.content.Context;
import android.graphics.Typeface;

import compat.FontInfo;
import emoji.EmojiMetadata;

/** Emoji metadata load callback and typeface factory (library copy). */
public interface MultiCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable throwable);

    Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);
}
