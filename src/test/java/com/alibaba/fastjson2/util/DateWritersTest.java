package com.alibaba.fastjson2.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson2.JSONWriter;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.ZoneId;

import org.junit.Test;

public class DateWritersTest {

    @Test
    public void isoWritesUseTheWritersZoneAndFloorPreEpochSeconds() {
        JSONWriter writer = JSONWriter.of();
        writer.context.setZoneId(ZoneId.of("UTC"));
        Timestamp beforeEpoch = new Timestamp(-1500);
        new TimestampWriter("iso8601", null).write(writer, beforeEpoch, null, null, 0);
        // 1969-12-31 23:59:58, 500 ms, offset 0
        assertEquals("\"1969-12-31T23:59:58.5Z\"", writer.toString());

        writer = JSONWriter.of();
        writer.context.setZoneId(ZoneId.of("Asia/Shanghai"));
        new TimeWriter("iso8601", null).write(writer, new Time(0), null, null, 0);
        // 1970-01-01 08:00:00, 0 ms, offset 28800 s
        assertEquals("\"1970-01-01T08:00:00+08:00\"", writer.toString());
    }
}
