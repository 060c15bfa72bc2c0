package datetime;

import java.time.LocalDateTime;

/** Local date-time (library copy of java.time's LocalDateTime use in fastjson2). */
public final class DateTimeValue {
    public final LocalDateTime value;
    public final DateValue date;
    public final TimeValue time;

    public DateTimeValue(LocalDateTime value) {
        this.value = value;
        this.date = new DateValue(value.getYear(), value.getMonthValue(), value.getDayOfMonth());
        this.time = new TimeValue(value.getHour(), value.getMinute(), value.getSecond(), value.getNano());
    }
}
