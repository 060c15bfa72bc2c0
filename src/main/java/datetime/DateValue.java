package datetime;

/** Local date (library copy of java.time's LocalDate use in fastjson2). */
public final class DateValue {
    public final int year;
    public final int month;
    public final int dayOfMonth;

    public DateValue(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }
}
