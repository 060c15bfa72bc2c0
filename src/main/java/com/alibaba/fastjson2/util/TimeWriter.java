/*
 * Writes a java.sql.Time as JSON in one of five forms: epoch seconds, epoch milliseconds, ISO 8601
 * in the writer context's zone, a pattern, or the value's own toString text. The pattern and the
 * three flags come from the DateTimeCodec parent through the constructor. The first form that
 * applies wins, checked in this order: unix time, millis, ISO 8601, pattern. A null value is
 * written as JSON null before any flag is looked at.
 */
package com.alibaba.fastjson2.util;

import com.alibaba.fastjson2.JSONWriter;
import com.alibaba.fastjson2.codec.DateTimeCodec;
import com.alibaba.fastjson2.writer.ObjectWriter;

import java.lang.reflect.Type;
import java.sql.Time;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public final class TimeWriter
        extends DateTimeCodec
        implements ObjectWriter {
    /**
     * Shared writer with no pattern and no locale. Unless the parent sets a flag for a null
     * format, it reaches the toString fallback.
     */
    public static final TimeWriter INSTANCE = new TimeWriter(null, null);

    public TimeWriter(String format, Locale locale) {
        super(format, locale);
    }

    @Override
    public void write(JSONWriter writer, Object object, Object fieldName, Type fieldType, long features) {
        if (object == null) {
            writer.writeNull();
            return;
        }

        JSONWriter.Context context = writer.context;

        if (this.formatUnixTime) {
            Date date = (Date) object;
            // Integer division truncates toward zero, so -1500 ms becomes -1 rather than -2.
            long time = date.getTime() / 1000;
            writer.writeInt64(time);
            return;
        }

        if (formatMillis) {
            Time time = (Time) object;
            long millis = time.getTime();
            writer.writeInt64(millis);
            return;
        }

        if (formatISO8601) {
            Time time = (Time) object;
            // The ISO form uses the writer context's zone, as the pattern branch below does.
            ZoneId zone = context.getZoneId();
            Instant instant = Instant.ofEpochMilli(time.getTime());
            ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, zone);
            LocalDateTime ldt = zdt.toLocalDateTime();
            LocalDate date = ldt.toLocalDate();
            int year = date.getYear();
            int month = date.getMonthValue();
            int dayOfMonth = date.getDayOfMonth();
            LocalTime tod = ldt.toLocalTime();
            int hour = tod.getHour();
            int minute = tod.getMinute();
            int second = tod.getSecond();
            int offsetSeconds = zdt.getOffset().getTotalSeconds();
            // Milliseconds are passed as 0, so any fraction of a second is left out of the ISO
            // text.
            writer.writeDateTimeISO8601(year, month, dayOfMonth, hour, minute, second, 0, offsetSeconds, true);
            return;
        }

        // only patterns without a day part are applied
        DateTimeFormatter formatter = null;
        // A null format, or one containing "dd", leaves the formatter null. The value is then
        // written through toString, for example "13:45:00" for a Time at that wall-clock time.
        if (format != null && !format.contains("dd")) {
            formatter = getDateFormatter();
        }
        if (formatter != null) {
            Date date = (Date) object;

            // The pattern is applied in the writer context's zone, not in the JVM default zone.
            ZoneId zoneId = context.getZoneId();

            long millis = date.getTime();

            Instant instant = Instant.ofEpochMilli(millis);

            ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, zoneId);

            writer.writeString(formatter.format(zdt));
            return;
        }

        writer.writeString(object.toString());
    }
}
