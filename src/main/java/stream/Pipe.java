/*
 * Joins a readable Source and a writable Sink through two accessors.
 */
package stream;

public interface Pipe {
    Source source();

    Sink sink();
}
