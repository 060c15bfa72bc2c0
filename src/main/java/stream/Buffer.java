/*
 * Byte queue made of linked segments. getByte walks segments to an index, readString copies bytes
 * and then consumes them with skip, and writableSegment finds or adds the tail segment for
 * writing. size must equal the sum of limit minus pos over all segments.
 */
package stream;

import java.nio.charset.Charset;

/**
 * Byte buffer passed between sources and sinks (library copy of okio's Buffer): a circular list
 * of segments starting at head, holding size bytes.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public byte getByte(long pos) {
        Util.checkOffsetAndCount(size, pos, 1L);
        Segment s = head;
        // Skips whole segments; e.g. readable lengths 5 and 10 with pos 7 land in the second
        // segment at offset 2.
        while (pos >= s.limit - s.pos) {
            pos -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[(int) (s.pos + pos)];
    }

    public String readString(long byteCount, Charset charset) {
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = getByte(i);
        }
        // When byteCount exceeds size, getByte throws before anything is skipped, so the buffer is
        // left unchanged.
        skip(byteCount);
        return new String(bytes, charset);
    }

    public void skip(long byteCount) {
        Util.checkOffsetAndCount(size, 0L, byteCount);
        while (byteCount > 0) {
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += n;
            size -= n;
            byteCount -= n;
            // An emptied segment is unlinked and reset; head becomes null once the last one goes.
            if (head.pos == head.limit) {
                Segment toRecycle = head;
                head = toRecycle.pop();
                SegmentPool.recycle(toRecycle);
            }
        }
    }

    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = new Segment();
            head.next = head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        // Segments hold 8192 bytes; a tail that cannot fit minimumCapacity more bytes gets a fresh
        // segment linked after it, just before head.
        if (tail.limit + minimumCapacity > 8192) {
            Segment next = new Segment();
            next.prev = tail;
            next.next = tail.next;
            tail.next.prev = next;
            tail.next = next;
            tail = next;
        }
        return tail;
    }
}
