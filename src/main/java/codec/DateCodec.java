package codec;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Date codec base (library copy of fastjson2's DateTimeCodec): the format and its flags. */
public abstract class DateCodec {
    public final String format;
    public final Locale locale;
    public final boolean formatUnixTime;
    public final boolean formatMillis;
    public final boolean formatISO8601;
    private DateTimeFormatter formatter;

    protected DateCodec(String format, Locale locale) {
        this.format = format;
        this.locale = locale;
        this.formatUnixTime = "unixtime".equals(format);
        this.formatMillis = "millis".equals(format);
        this.formatISO8601 = "iso8601".equals(format);
    }

    // null when there is no pattern
    public DateTimeFormatter getDateFormatter() {
        if (formatter == null && format != null && !formatUnixTime && !formatMillis && !formatISO8601) {
            formatter = locale == null ? DateTimeFormatter.ofPattern(format) : DateTimeFormatter.ofPattern(format, locale);
        }
        return formatter;
    }
}
