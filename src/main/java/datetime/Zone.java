package datetime;

import java.time.ZoneId;

/** Time zone (library copy of java.time's ZoneId use in fastjson2). */
public final class Zone {
    public static final Zone DEFAULT = new Zone(ZoneId.systemDefault());
    public final ZoneId id;

    public Zone(ZoneId id) {
        this.id = id;
    }

    public int getOffsetSeconds(Moment moment) {
        return id.getRules().getOffset(moment.instant).getTotalSeconds();
    }
}
