package datetime;

import java.time.Instant;

/** Instant (library copy of java.time's Instant use in fastjson2). */
public final class Moment {
    public final Instant instant;

    private Moment(Instant instant) {
        this.instant = instant;
    }

    public static Moment ofEpochMilli(long millis) {
        return new Moment(Instant.ofEpochMilli(millis));
    }

    public static Moment ofEpochSecond(long seconds, int nanos) {
        return new Moment(Instant.ofEpochSecond(seconds, nanos));
    }
}
