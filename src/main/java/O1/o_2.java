package O1;

/** Buffer segment (library copy of okio's Segment): data a, pos b, limit c, next f_2. */
public final class o_2 {
    public final byte[] a = new byte[8192];
    public int b;
    public int c;
    public o_2 f_2;
    public o_2 prev;

    // pop: unlinks this segment and returns its successor, or null if it was the only one
    public o_2 a() {
        o_2 result = f_2 != this ? f_2 : null;
        prev.f_2 = f_2;
        f_2.prev = prev;
        f_2 = null;
        prev = null;
        return result;
    }
}
