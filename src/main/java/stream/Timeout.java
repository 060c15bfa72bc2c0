/*
 * Abstract deadline and timeout settings, with a check that throws once the limit is reached.
 */
package stream;

/** Deadline and timeout of a stream (library copy of okio's Timeout). */
public abstract class Timeout {
    public abstract Timeout deadline(long duration);

    public abstract void throwIfReached();

    public abstract Timeout timeout(long timeout);
}
