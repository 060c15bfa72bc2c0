package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/** Emoji span (library copy). */
public abstract class t_2 extends ReplacementSpan {
}
