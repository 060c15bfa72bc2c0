/*
 * Writes a java.sql.Timestamp as JSON or JSONB and keeps its nanosecond fraction where the output
 * form allows. write rebuilds an Instant from whole seconds and getNanos, places it in the writer
 * context's zone, and then picks one form: unix seconds, ISO 8601 with millis, the inherited
 * formatter, epoch millis, or a default date-time text. writeJSONB defers to write whenever a
 * format is set; otherwise it emits an Instant directly.
 */
package com.alibaba.fastjson2.util;

import com.alibaba.fastjson2.JSONWriter;
import com.alibaba.fastjson2.codec.DateTimeCodec;
import com.alibaba.fastjson2.writer.ObjectWriter;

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

public final class TimestampWriter
        extends DateTimeCodec
        implements ObjectWriter {
    public TimestampWriter(String format, Locale locale) {
        super(format, locale);
    }

    /**
     * With a format set, this does the same as write. Otherwise the epoch millis and the nanos are
     * handed to writeInstant together.
     */
    @Override
    public void writeJSONB(JSONWriter writer, Object object, Object fieldName, Type fieldType, long features) {
        if (format != null) {
            write(writer, object, fieldName, fieldType, features);
            return;
        }

        Timestamp ts = (Timestamp) object;
        long time = ts.getTime();
        int nanos = ts.getNanos();

        // Uses the same split as write: floorDiv gives the whole seconds and getNanos the full
        // fraction, so the milliseconds are not counted twice.
        writer.writeInstant(Instant.ofEpochSecond(Math.floorDiv(time, 1000), nanos));
    }

    @Override
    public void write(JSONWriter writer, Object object, Object fieldName, Type fieldType, long features) {
        if (object == null) {
            writer.writeNull();
            return;
        }

        JSONWriter.Context context = writer.context;

        Timestamp ts = (Timestamp) object;

        if (this.formatUnixTime) {
            // Truncates toward zero, so -1500 ms gives -1, and the nanos are dropped.
            long time = ts.getTime() / 1000;
            writer.writeInt64(time);
            return;
        }

        ZoneId zoneId = context.getZoneId();

        // Whole seconds come from getTime(), rounded down, and the full fraction from getNanos().
        // For example, 1500 ms with 500000000 nanos gives second 1 plus half a second, and
        // -1500 ms with 500000000 nanos gives second -2 plus half a second.
        long epochSecond = Math.floorDiv(ts.getTime(), 1000);
        int nanos = ts.getNanos();

        Instant instant = Instant.ofEpochSecond(epochSecond, nanos);

        ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, zoneId);
        // Asks the zone rules for the offset at this exact instant, so daylight-saving shifts are
        // taken into account. This matches the offset of zdt.
        int offsetSeconds = zoneId.getRules().getOffset(instant).getTotalSeconds();

        // ISO 8601 is used here only when the time has no digits below the millisecond. For
        // example, nanos 123456789 leave 456789 after the modulo, so the value falls through to
        // the formatter and default paths below.
        if (formatISO8601) {
            LocalTime tod = zdt.toLocalTime();

            if (tod.getNano() % 1000_000 == 0) { // no sub-millisecond part
                LocalDateTime ldt = zdt.toLocalDateTime();
                LocalDate localDate = ldt.toLocalDate();
                int year = localDate.getYear();

                int hour = tod.getHour();
                int minute = tod.getMinute();
                int second = tod.getSecond();
                int millis = tod.getNano() / 1_000_000;

                // The final flag is true here and false in the default millisecond branch below,
                // so the two calls can differ in output.
                writer.writeDateTimeISO8601(year, localDate.getMonthValue(), localDate.getDayOfMonth(), hour, minute, second, millis, offsetSeconds, true);
                return;
            }
        }

        // With no formatter, formatMillis is checked next. Because of this, millis output only
        // applies when no pattern formatter exists.
        DateTimeFormatter formatter = getDateFormatter();

        if (formatter == null) {
            if (formatMillis) {
                long time = ((Timestamp) object).getTime();
                writer.writeInt64(time);
                return;
            }

            int nano = ts.getNanos();
            // Millisecond-precise values go through writeDateTimeISO8601 with the last flag false.
            // Finer ones are written from the local date-time through writeLocalDateTime.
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
                // Example: nanos 250000000 passes the modulo check and gives millis 250.
                writer.writeDateTimeISO8601(year, month, dayOfMonth, hour, minute, second, millis, offsetSeconds, false);
                return;
            }

            // The local date-time carries no offset, so finer fractions are written in the zone's
            // wall-clock time without a zone suffix.
            writer.writeLocalDateTime(zdt.toLocalDateTime());
            return;
        }

        // The pattern is applied to the zoned value, so zone and offset fields in the pattern use
        // the writer context's zone.
        String str = formatter.format(zdt);
        writer.writeString(str);
    }
}
