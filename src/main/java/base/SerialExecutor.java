/*
 * The base scheduleNext() has an empty body; subclasses supply the work.
 */
package base;

/** Serial executor (library copy); scheduleNext() starts the next queued task. */
public class SerialExecutor {
    public void scheduleNext() {
    }
}
