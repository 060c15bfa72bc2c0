/*
 * Static holder of a single mutable version number, shared process-wide.
 */
package glyphs;

/** Paint compatibility marker (library copy of core's PaintCompat). */
public final class PaintSupport {
    public static int version;
}
