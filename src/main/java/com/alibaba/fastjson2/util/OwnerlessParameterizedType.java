/*
 * Represents a generic type as a raw class plus its type arguments, and always reports no owner
 * type. Equality and hashing depend only on the raw class and on the contents of the argument
 * array.
 */
package com.alibaba.fastjson2.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

@annotation.TypeHint(typeName = "java.lang.reflect.ParameterizedType")
public final class OwnerlessParameterizedType implements ParameterizedType {
    // actual type arguments
    public final Type[] actualTypeArguments;
    // raw type
    public final Class rawType;

    public OwnerlessParameterizedType(Class rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        // The array is stored as passed, without a copy. Later changes by the caller show through
        // getActualTypeArguments.
        this.actualTypeArguments = actualTypeArguments;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Only an instance of exactly this class can be equal. Another ParameterizedType
        // implementation describing the same type compares unequal.
        if (o == null || OwnerlessParameterizedType.class != o.getClass()) return false;
        OwnerlessParameterizedType that = (OwnerlessParameterizedType) o;
        return Arrays.equals(actualTypeArguments, that.actualTypeArguments)
               && rawType.equals(that.rawType);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override public int hashCode() {
        // Combines the element-wise hash of the arguments with the raw class hash, the same fields
        // that equals compares.
        return Arrays.hashCode(actualTypeArguments) * 961
                + rawType.hashCode();
    }
}
