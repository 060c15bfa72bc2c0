package O1;

/** Sink (library copy of okio's Sink). */
public interface r_2 {
    v_2 b();

    void d(long byteCount, d_2 source);

    void flush();

    void close();
}
