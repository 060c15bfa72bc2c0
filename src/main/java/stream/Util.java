/*
 * Bounds check that throws ArrayIndexOutOfBoundsException naming all three values.
 */
package stream;

/** Range checks (library copy of okio's checkOffsetAndCount). */
public final class Util {
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount gives a negative number if either one is negative, and
        // subtracting instead of adding avoids overflow of offset plus byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
