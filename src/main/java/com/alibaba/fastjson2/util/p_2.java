package com.alibaba.fastjson2.util;

import com.alibaba.fastjson2.w_2;
import com.alibaba.fastjson2.writer.g0_2;
import com.alibaba.fastjson2.z_2;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Writes java.sql.Timestamp values, keeping nanosecond precision where the output form allows it.
 */
public final class p_2
        extends codec.DateCodec
        implements g0_2 {
    public p_2(String format, Locale locale) {
        super(format, locale);
    }

    /**
     * With a format set, this does the same as t. Otherwise the epoch millis and the nanos are
     * handed to n0 together.
     */
    @Override
    public void k(z_2 writer, Object object, Object fieldName, Type fieldType, long features) {
        if (format != null) {
            t(writer, object, fieldName, fieldType, features);
            return;
        }

        Timestamp ts = (Timestamp) object;
        long time = ts.getTime();
        int nanos = ts.getNanos();

        writer.n0(nanos, time);
    }

    @Override
    public void t(z_2 writer, Object object, Object fieldName, Type fieldType, long features) {
        if (object == null) {
            writer.D0();
            return;
        }

        w_2 context = writer.a;

        Timestamp ts = (Timestamp) object;

        if (this.formatUnixTime) {
            long time = ts.getTime() / 1000;
            writer.t0(time);
            return;
        }

        ZoneId zoneId = context.c();

        // Whole seconds come from getTime(), rounded down, and the full fraction from getNanos().
        // For example, 1500 ms with 500000000 nanos gives second 1 plus half a second, and
        // -1500 ms with 500000000 nanos gives second -2 plus half a second.
        long epochSecond = Math.floorDiv(ts.getTime(), 1000);
        int nanos = ts.getNanos();

        Instant instant = Instant.ofEpochSecond(epochSecond, nanos);

        ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, zoneId);
        // The offset is taken for this instant, so each value gets the offset in force at its own
        // time.
        int offsetSeconds = zoneId.getRules().getOffset(instant).getTotalSeconds();

        if (formatISO8601) {
            LocalTime tod = zdt.toLocalTime();

            // The ISO form carries only milliseconds. Finer values skip this branch and go to the
            // formatter or the default path.
            if (tod.getNano() % 1000_000 == 0) { // no sub-millisecond part
                LocalDateTime ldt = zdt.toLocalDateTime();
                LocalDate localDate = ldt.toLocalDate();
                int year = localDate.getYear();

                int hour = tod.getHour();
                int minute = tod.getMinute();
                int second = tod.getSecond();
                int millis = tod.getNano() / 1_000_000;

                writer.a0(year, localDate.getMonthValue(), localDate.getDayOfMonth(), hour, minute, second, millis, offsetSeconds, true);
                return;
            }
        }

        DateTimeFormatter formatter = getDateFormatter();
        if (formatter == null) {
            formatter = null;
        }

        if (formatter == null) {
            // formatMillis is only consulted when there is no formatter.
            if (formatMillis) {
                long time = ((Timestamp) object).getTime();
                writer.t0(time);
                return;
            }

            int nano = ts.getNanos();
            // Millisecond-precise values go through a0 with the last flag false. Finer ones are
            // written from the local date-time through x0.
            if (nano % 1000_000 == 0) {
                LocalDateTime ldt = zdt.toLocalDateTime();
                LocalDate date = ldt.toLocalDate();
                int year = date.getYear();
                int month = date.getMonthValue();
                int dayOfMonth = date.getDayOfMonth();
                LocalTime tod = ldt.toLocalTime();
                int hour = tod.getHour();
                int minute = tod.getMinute();
                int second = tod.getSecond();
                int millis = nano / 1000_000;
                writer.a0(year, month, dayOfMonth, hour, minute, second, millis, offsetSeconds, false);
                return;
            }

            writer.x0(zdt.toLocalDateTime());
            return;
        }

        String str = formatter.format(zdt);
        writer.R0(str);
    }
}
