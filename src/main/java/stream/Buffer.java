package stream;

/** Byte buffer passed between Source and Sink (library copy of okio's Buffer). */
public class Buffer {
}
