package bytes;

/** Timeout (library copy of okio's Timeout). */
public class ByteTimeout {
}
