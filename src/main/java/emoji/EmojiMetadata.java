/*
 * Pairs an emoji typeface with its metadata object; both are set once at construction.
 */
package emoji;

import android.graphics.Typeface;

/** Emoji typeface and its metadata (library copy of emoji2's MetadataRepo). */
public class EmojiMetadata {
    public final Typeface typeface;
    /**
     * Typed Object, so readers cast it to the type they expect.
     */
    public final Object metadata;

    public EmojiMetadata(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
