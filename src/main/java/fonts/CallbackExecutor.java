/*
 * Single-method executor that runs each Runnable handed to it.
 */
package fonts;

/** Runs font callbacks on the caller's thread (library copy of core's CallbackWithHandler). */
public interface CallbackExecutor {
    void execute(Runnable runnable);
}
