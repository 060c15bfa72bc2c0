package streams;

/** Writable end of a stream (library copy of okio's Sink). */
public interface OutputEnd {
}
