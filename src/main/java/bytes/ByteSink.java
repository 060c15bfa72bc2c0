package bytes;

import stream.Buffer;

/** Sink (library copy of okio's Sink). */
public interface ByteSink {
    ByteTimeout timeout();

    void write(long byteCount, Buffer source);

    void flush();

    void close();
}
