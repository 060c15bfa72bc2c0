package util;

/** Hex digit values (library copy of okhttp's parseHexDigit). */
public final class HexDigits {
    /**
     * Maps one hex character to its value, e.g. 'b' to 11 and 'F' to 15; any other character, such
     * as 'g', gives -1.
     */
    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
