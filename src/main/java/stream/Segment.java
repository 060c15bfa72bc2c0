/*
 * Each instance owns a fixed 8192-byte array; pop removes it from its ring and clears its links,
 * so it no longer points into the list.
 */
package stream;

/**
 * Buffer segment (library copy of okio's Segment): bytes in data, read from pos up to limit, linked
 * to next and prev.
 */
public final class Segment {
    public final byte[] data = new byte[8192];
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    // Unlinks this segment and returns its successor, or null if it was the only one
    public Segment pop() {
        // A segment linked to itself is the ring's only member, so it has no successor.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
