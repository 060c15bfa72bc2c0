package emoji;

import android.text.style.ReplacementSpan;

/** Emoji span (library copy of emoji2's EmojiSpan). */
public abstract class EmojiReplacementSpan extends ReplacementSpan {
}
