package bytes;

/** Both directions of a connection (library copy of okio's Socket). */
public interface DuplexChannel {
    ByteSource source();

    ByteSink sink();
}
