package common;

import collect.TaggedHolder;

import java.util.List;

import kotlin.ResultKt;

import okhttp3.internal._HeadersCommonKt;

/** Base type of the Stellar connection states, with the static helpers the code reaches here. */
public abstract class ContextMerger {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkName(String name) {
        _HeadersCommonKt.headersCheckName(name);
    }

    public static void checkValue(String value, String name) {
        _HeadersCommonKt.headersCheckValue(value, name);
    }

    /** Appends the pair to the header holder's name/value list, as okhttp's addLenient does. */
    @SuppressWarnings("unchecked")
    public static void addLenient(Object headers, String name, String value) {
        List<String> namesAndValues = (List<String>) ((TaggedHolder) headers).values;
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
    }
}
