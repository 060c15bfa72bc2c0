/*
 * One no-argument action that a queue holds and runs later.
 */
package app.action;

/** Block run by a queued task (library copy of a Kotlin () -> Unit). */
public interface TaskAction {
    void run();
}
