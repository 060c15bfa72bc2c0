package O1;

/** Source (library copy of okio's Source). */
public interface t_2 {
    v_2 b();

    long g(long byteCount, d_2 sink);

    void close();
}
