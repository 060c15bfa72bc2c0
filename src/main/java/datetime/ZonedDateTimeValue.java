package datetime;

import java.time.ZonedDateTime;

/** Zoned date-time (library copy of java.time's ZonedDateTime use in fastjson2). */
public final class ZonedDateTimeValue {
    public final ZonedDateTime value;
    public final DateTimeValue dateTime;
    public final int offsetSeconds;

    private ZonedDateTimeValue(ZonedDateTime value) {
        this.value = value;
        this.dateTime = new DateTimeValue(value.toLocalDateTime());
        this.offsetSeconds = value.getOffset().getTotalSeconds();
    }

    public static ZonedDateTimeValue of(Moment moment, Zone zone) {
        return new ZonedDateTimeValue(moment.instant.atZone(zone.id));
    }
}
