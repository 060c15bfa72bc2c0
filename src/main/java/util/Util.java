/*
 * Two shared constants: a fixed client name and the GMT time zone.
 */
package util;

import java.util.TimeZone;

/** Shared constants (library copy of okhttp's _UtilJvm). */
public final class Util {
    public static final String clientName = "OkHttp";
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");
}
