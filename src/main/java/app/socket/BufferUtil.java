/*
 * Static helpers over the segmented Buffer. readUtf8Line reads a line that ends in LF or CRLF.
 * select finds which entry of an Options set prefixes the buffer by walking a trie encoded in an
 * int array. Matching reads bytes through the circular segment list without consuming them.
 * HEX_DIGITS holds the sixteen lowercase hex digit bytes. DECIMAL_LIMITS[i] is the largest value
 * with i decimal digits.
 */
package app.socket;

import stream.Buffer;
import stream.Options;
import stream.Segment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BufferUtil {
    public static final byte[] HEX_DIGITS;
    /**
     * Index 0 is -1 and index 19 is Long.MAX_VALUE, so every long fits under one entry. For
     * example, DECIMAL_LIMITS[3] is 999, the largest three-digit number.
     */
    public static final long[] DECIMAL_LIMITS;

    static {
        byte[] hexChars = "0123456789abcdef".getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(hexChars, "getBytes(...)");
        HEX_DIGITS = hexChars;

        DECIMAL_LIMITS = new long[]{
                -1L, 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L,
                99999999L, 999999999L, 9999999999L, 99999999999L,
                999999999999L, 9999999999999L, 99999999999999L,
                999999999999999L, 9999999999999999L, 99999999999999999L,
                999999999999999999L, Long.MAX_VALUE
        };
    }

    public static final String readUtf8Line(long maxLineLength, Buffer source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // maxLineLength is the index of the line's final byte, which is skipped without being
        // checked. For "ab\r\n" at index 3, byte 2 is CR, so "ab" is read and two bytes are
        // skipped. For "ab\n" at index 2, "ab" is read and one byte is skipped.
        if (maxLineLength > 0 && source.getByte(maxLineLength - 1) == '\r') {
            String result = source.readString(maxLineLength - 1, kotlin.text.Charsets.UTF_8);
            source.skip(2L);
            return result;
        }

        String result = source.readString(maxLineLength, kotlin.text.Charsets.UTF_8);
        source.skip(1L);
        return result;
    }

    public static final int select(Buffer source, Options options, boolean selectTruncated) {
        // Holds the index of the longest option fully matched so far, or -1 when none has matched
        // yet.
        int result = -1;
        int pos;
        int limit;
        boolean reachedEof;

        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = source.head;
        // An empty buffer cannot settle any option, so it reports -2 when truncation is requested
        // and -1 otherwise.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }

        Segment s = head;
        byte[] ba = s.data;
        pos = s.pos;
        limit = s.limit;
        int[] trie = options.trie;
        int triePos = 0;

        label:
        do {
            // Each node starts with two ints: a length and the option index that ends at this
            // node, where -1 means no option ends here.
            int prefixIndex = triePos + 1;
            int prefixLen = trie[triePos];
            int targetIndex = trie[prefixIndex];
            triePos = prefixIndex + 1;
            // An option ending here becomes the fallback answer if a longer match fails later.
            if (targetIndex != -1) {
                result = targetIndex;
            }

            // The data ran out before a leaf was reached, so the walk stops as truncated.
            if (s == null) {
                break;
            }

            if (prefixLen < 0) {
                // Negative length: the following bytes must all match in order
                int searchLen = -1 * prefixLen;
                // A scan node stores -n followed by n bytes that must match in order, and then one
                // child reference.
                int end = triePos + searchLen;

                while (true) {
                    // Any mismatch returns the best shorter match found so far.
                    int b = ba[pos++] & 0xff;
                    int triePos2 = triePos + 1;
                    if (b != trie[triePos]) {
                        return result;
                    }

                    reachedEof = triePos2 == end;
                    // At the end of a segment the walk moves to the next one. Coming back to head
                    // means the whole buffer has been read.
                    if (pos == limit) {
                        Intrinsics.checkNotNull(s);
                        s = s.next;
                        Intrinsics.checkNotNull(s);
                        ba = s.data;
                        pos = s.pos;
                        limit = s.limit;
                        if (s == head) {
                            // If the buffer ends in the middle of a scan, the result is truncated.
                            // If it ends exactly at the scan's end, the child is still checked.
                            if (!reachedEof) break label;
                            s = null;
                        }
                    }

                    if (reachedEof) {
                        // The int right after the scanned bytes is this node's child reference.
                        targetIndex = trie[triePos2];
                        break;
                    }
                    triePos = triePos2;
                }
            } else {
                // Otherwise the next byte picks one of several branches
                int b = ba[pos++] & 0xff;
                // A branch node stores n candidate bytes followed by n child references. The child
                // for the byte at slot k sits n ints later. Example: with n 2 and bytes 'a','b', a
                // 'b' selects the int at triePos+1+2.
                int end = triePos + prefixLen;

                while (true) {
                    // None of the candidate bytes matched, so the best shorter match is returned.
                    if (triePos == end) {
                        return result;
                    }
                    if (b == trie[triePos]) {
                        targetIndex = trie[triePos + prefixLen];
                        if (pos == limit) {
                            s = s.next;
                            Intrinsics.checkNotNull(s);
                            ba = s.data;
                            pos = s.pos;
                            limit = s.limit;
                            if (s == head) {
                                s = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }

            // A non-negative child is the index of the option that matches. A negative child is
            // the negated position of the next node in trie.
            if (targetIndex >= 0) {
                return targetIndex;
            }
            triePos = -targetIndex;

        } while (true);

        // Reached only when the buffer ran out mid-walk. A caller asking for truncation learns
        // that more data could change the answer.
        if (selectTruncated) {
            return -2;
        }
        return result;
    }
}
