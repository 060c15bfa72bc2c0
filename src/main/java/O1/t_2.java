package O1;

import stream.Buffer;

/** Source (library copy of okio's Source). */
public interface t_2 {
    v_2 b();

    long g(long byteCount, Buffer sink);

    void close();
}
