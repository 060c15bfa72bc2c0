/*
 * Concatenates three strings; a null argument becomes the text "null".
 */
package strings;

/** String joins used by the FTP user store. */
public final class StringUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
