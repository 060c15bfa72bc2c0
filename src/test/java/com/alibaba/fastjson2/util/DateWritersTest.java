package com.alibaba.fastjson2.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson2.z_2;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DateWritersTest {

    /** Keeps the fields of each ISO write as text. */
    private static final class IsoWriter extends z_2 {
        final List<String> written = new ArrayList<>();

        @Override public void D0() { }
        @Override public void t0(long value) { }
        @Override public void R0(String value) { }
        @Override public void x0(LocalDateTime value) { }
        @Override public void n0(int nanos, long epochMillis) { }

        @Override
        public void a0(int year, int month, int dayOfMonth, int hour, int minute, int second, int millis, int offsetSeconds, boolean timeZone) {
            written.add(year + "-" + month + "-" + dayOfMonth + " " + hour + ":" + minute + ":" + second + "." + millis + " " + offsetSeconds);
        }
    }

    @Test
    public void isoWritesUseTheWritersZoneAndFloorPreEpochSeconds() {
        IsoWriter writer = new IsoWriter();
        writer.a.zone = ZoneId.of("UTC");
        Timestamp beforeEpoch = new Timestamp(-1500);
        new p_2("iso8601", null).t(writer, beforeEpoch, null, null, 0);
        assertEquals("1969-12-31 23:59:58.500 0", writer.written.get(0));

        writer.a.zone = ZoneId.of("Asia/Shanghai");
        new o_2("iso8601", null).t(writer, new Time(0), null, null, 0);
        assertEquals("1970-1-1 8:0:0.0 28800", writer.written.get(1));
    }
}
