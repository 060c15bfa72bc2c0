package datetime;

/** Local time (library copy of java.time's LocalTime use in fastjson2). */
public final class TimeValue {
    public final int hour;
    public final int minute;
    public final int second;
    public final int nano;

    public TimeValue(int hour, int minute, int second, int nano) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nano = nano;
    }
}
