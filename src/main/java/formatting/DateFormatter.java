package formatting;

import datetime.ZonedDateTimeValue;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Pattern formatter (library copy of java.time's DateTimeFormatter use in fastjson2). */
public final class DateFormatter {
    private final DateTimeFormatter formatter;

    public DateFormatter(String pattern, Locale locale) {
        formatter = locale == null ? DateTimeFormatter.ofPattern(pattern) : DateTimeFormatter.ofPattern(pattern, locale);
    }

    public String format(ZonedDateTimeValue value) {
        return formatter.format(value.value);
    }
}
