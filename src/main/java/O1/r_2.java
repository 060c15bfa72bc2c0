package O1;

import stream.Buffer;

/** Sink (library copy of okio's Sink). */
public interface r_2 {
    v_2 b();

    void d(long byteCount, Buffer source);

    void flush();

    void close();
}
