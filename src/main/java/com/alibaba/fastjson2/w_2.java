package com.alibaba.fastjson2;

import java.time.ZoneId;

/** Writer context (library copy of fastjson2's JSONWriter.Context): the zone c(). */
public class w_2 {
    public ZoneId zone = ZoneId.systemDefault();

    public ZoneId c() {
        return zone;
    }
}
