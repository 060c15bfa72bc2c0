package bytes;

import stream.Buffer;

/** Source (library copy of okio's Source). */
public interface ByteSource {
    ByteTimeout timeout();

    long read(long byteCount, Buffer sink);

    void close();
}
