package O1;

import java.nio.charset.Charset;

/** Byte buffer (library copy of okio's Buffer): circular segment list from head a, size b_2. */
public final class d_2 {
    public o_2 a;
    public long b_2;

    // getByte
    public byte c(long pos) {
        A2.e_2.k(b_2, pos, 1L);
        o_2 s = a;
        while (pos >= s.c - s.b) {
            pos -= s.c - s.b;
            s = s.f_2;
        }
        return s.a[(int) (s.b + pos)];
    }

    // readString
    public String o(long byteCount, Charset charset) {
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = c(i);
        }
        q(byteCount);
        return new String(bytes, charset);
    }

    // skip
    public void q(long byteCount) {
        A2.e_2.k(b_2, 0L, byteCount);
        while (byteCount > 0) {
            int n = (int) Math.min(byteCount, a.c - a.b);
            a.b += n;
            b_2 -= n;
            byteCount -= n;
            if (a.b == a.c) {
                o_2 head = a;
                a = head.a();
                p_2.a(head);
            }
        }
    }

    // writableSegment
    public o_2 s(int minimumCapacity) {
        if (a == null) {
            a = new o_2();
            a.f_2 = a.prev = a;
            return a;
        }
        o_2 tail = a.prev;
        if (tail.c + minimumCapacity > 8192) {
            o_2 next = new o_2();
            next.prev = tail;
            next.f_2 = tail.f_2;
            tail.f_2.prev = next;
            tail.f_2 = next;
            tail = next;
        }
        return tail;
    }
}
