/*
 * Holds one static int, zero until a caller sets it.
 */
package trace;

/** Trace marker read around emoji loading (library copy). */
public final class TraceHelper {
    public static int marker;
}
