/*
 * The static run takes the action to perform as its only argument.
 */
package base;

/** Deferred library action (library copy). */
public class DeferredAction {
    public static void run(DeferredAction action) {
    }
}
