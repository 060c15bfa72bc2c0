/*
 * Borrows and returns StringBuilders through a shared pool; a builder from obtain should go back
 * once, through release or discard, and not be touched afterwards.
 */
package textpool;

import com.fleeksoft.ksoup.internal.StringUtil;

/** Pooled string builders (library copy over ksoup's StringUtil). */
public final class StringBuilderPool {
    public static StringBuilder obtain() {
        return StringUtil.INSTANCE.borrowBuilder();
    }

    public static void release(StringBuilder builder) {
        StringUtil.INSTANCE.releaseBuilder(builder);
    }

    public static void discard(StringBuilder builder) {
        StringUtil.INSTANCE.releaseBuilderVoid(builder);
    }
}
