package com.alibaba.fastjson2.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A ParameterizedType with no owner type. The arguments array is kept as given, not copied.
 */
@annotation.TypeHint(typeName = "java.lang.reflect.ParameterizedType")
public final class q_2 implements ParameterizedType {
    // actual type arguments
    public final Type[] a;
    // raw type
    public final Class b;

    public q_2(Class rawType, Type... actualTypeArguments) {
        this.b = rawType;
        this.a = actualTypeArguments;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || q_2.class != o.getClass()) return false;
        q_2 that = (q_2) o;
        return Arrays.equals(a, that.a)
               && b.equals(that.b);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return a;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return b;
    }

    @Override public int hashCode() {
        // 961 is 31 * 31. Equal instances hash alike because the hash uses the same two fields as
        // equals.
        return Arrays.hashCode(a) * 961
                + b.hashCode();
    }
}
