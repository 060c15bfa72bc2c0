package streams;

/** Readable end of a stream (library copy of okio's Source). */
public interface InputEnd {
}
