/*
 * Reads flatbuffer table fields from a shared byte buffer, starting at position and going through
 * the table's vtable.
 */
package emoji;

import java.nio.ByteBuffer;

/** Flatbuffer table (library copy of emoji2's MetadataList). */
public class EmojiListTable {
    public int position;
    public ByteBuffer buffer;

    /** Offset of the field at vtable slot vtableOffset, relative to position; 0 when absent. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        // Slots at or past the vtable's stored size read as absent; e.g. a vtable size of 6 makes
        // slot 6 return 0.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
