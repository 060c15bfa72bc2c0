package com.alibaba.fastjson2;

import java.time.LocalDateTime;

/** JSON writer (library copy of fastjson2's JSONWriter): context a and the writes used. */
public abstract class z_2 {
    public w_2 a = new w_2();

    // writeNull
    public abstract void D0();

    // writeInt64
    public abstract void t0(long value);

    // writeDateTimeISO8601
    public abstract void a0(int year, int month, int dayOfMonth, int hour, int minute, int second, int millis, int offsetSeconds, boolean timeZone);

    // writeString
    public abstract void R0(String value);

    // writeLocalDateTime
    public abstract void x0(LocalDateTime value);

    // writeInstant from nanos and epoch millis
    public abstract void n0(int nanos, long epochMillis);
}
