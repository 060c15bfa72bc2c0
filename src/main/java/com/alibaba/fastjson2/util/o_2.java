package com.alibaba.fastjson2.util;

import com.alibaba.fastjson2.w_2;
import com.alibaba.fastjson2.writer.g0_2;
import com.alibaba.fastjson2.z_2;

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

/**
 * Writes java.sql.Time values. The first enabled mode wins: unix seconds, then epoch millis, then
 * ISO 8601, then a pattern without a day part, and otherwise toString().
 */
public final class o_2
        extends codec.DateCodec
        implements g0_2 {
    /**
     * Shared instance with no format and no locale.
     */
    public static final o_2 l = new o_2(null, null);

    public o_2(String format, Locale locale) {
        super(format, locale);
    }

    @Override
    public void t(z_2 writer, Object object, Object fieldName, Type fieldType, long features) {
        if (object == null) {
            writer.D0();
            return;
        }

        w_2 context = writer.a;

        if (this.formatUnixTime) {
            Date date = (Date) object;
            // Integer division truncates toward zero, so 1500 ms gives 1 and -1500 ms gives -1.
            long time = date.getTime() / 1000;
            writer.t0(time);
            return;
        }

        if (formatMillis) {
            Time time = (Time) object;
            long milillis = time.getTime();
            writer.t0(milillis);
            return;
        }

        if (formatISO8601) {
            Time time = (Time) object;
            // The ISO form uses the writer context's zone, as the pattern branch below does.
            ZoneId zone = context.c();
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
            // Milliseconds are passed as 0, so any sub-second part is dropped from the ISO output.
            writer.a0(year, month, dayOfMonth, hour, minute, second, 0, offsetSeconds, true);
            return;
        }

        // only patterns without a day part are applied
        DateTimeFormatter formatter = null;
        // Patterns that contain "dd" are skipped here and fall through to toString().
        if (format != null && !format.contains("dd")) {
            formatter = getDateFormatter();
        }
        if (formatter != null) {
            Date date = (Date) object;

            ZoneId zoneId = context.c();

            long millis = date.getTime();

            Instant instant = Instant.ofEpochMilli(millis);

            ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, zoneId);

            writer.R0(formatter.format(zdt));
            return;
        }

        writer.R0(object.toString());
    }
}
