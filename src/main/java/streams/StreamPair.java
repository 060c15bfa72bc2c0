/*
 * Gives access to both the readable and the writable end of one connection.
 */
package streams;

/** Both ends of a stream (library copy of okio's Socket). */
public interface StreamPair {
    InputEnd input();

    OutputEnd output();
}
