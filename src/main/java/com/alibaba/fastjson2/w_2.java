package com.alibaba.fastjson2;

/** Writer context (library copy of fastjson2's JSONWriter.Context): the zone c(). */
public class w_2 {
    public datetime.Zone zone = datetime.Zone.DEFAULT;

    public datetime.Zone c() {
        return zone;
    }
}
