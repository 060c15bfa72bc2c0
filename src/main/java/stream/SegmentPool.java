/*
 * recycle only rewinds a segment's pos and limit to zero; the segment is not stored anywhere.
 */
package stream;

/** Segment pool (library copy of okio's SegmentPool); nothing is kept for reuse. */
public final class SegmentPool {
    public static void recycle(Segment segment) {
        segment.pos = 0;
        segment.limit = 0;
    }
}
