package O1;

/** Segment pool (library copy of okio's SegmentPool); nothing is kept for reuse. */
public final class p_2 {
    // recycle
    public static void a(o_2 segment) {
        segment.b = 0;
        segment.c = 0;
    }
}
