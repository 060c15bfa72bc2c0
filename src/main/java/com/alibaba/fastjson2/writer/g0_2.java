package com.alibaba.fastjson2.writer;

import com.alibaba.fastjson2.z_2;

import java.lang.reflect.Type;

/** Object writer (library copy of fastjson2's ObjectWriter): t writes, k writes JSONB. */
public interface g0_2 {
    void t(z_2 writer, Object object, Object fieldName, Type fieldType, long features);

    default void k(z_2 writer, Object object, Object fieldName, Type fieldType, long features) {
        t(writer, object, fieldName, fieldType, features);
    }
}
