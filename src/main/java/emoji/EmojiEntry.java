/*
 * Points at one emoji's record in a flatbuffer list reached through the repo's executor and
 * returns that record as an item table sharing the list's buffer.
 */
package emoji;

import client.dispatch.RequestDispatcher;
import compat.EmojiItemTable;

/**
 * One emoji of a metadata repo (library copy of emoji2's TypefaceEmojiRasterizer); glyphState caches the
 * glyph check (0 unknown, 1 no, 2 yes).
 */
public class EmojiEntry {
    public final RequestDispatcher repo;
    public final int index;
    public int glyphState;

    public EmojiEntry(RequestDispatcher repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The item table at index in the list's vector (slot 6). */
    public EmojiItemTable getMetadataItem() {
        EmojiListTable list = (EmojiListTable) repo.executor;
        EmojiItemTable item = new EmojiItemTable();
        int offset = list.fieldOffset(6);
        // When slot 6 is absent (offset 0), the returned item keeps its default position and a
        // null buffer.
        if (offset != 0) {
            int vector = offset + list.position;
            // Follows the vector's offset, skips its 4-byte length, then steps 4 bytes per index;
            // e.g. vector 100 holding 20 and index 2 give element 100+20+4+8=132, which is then
            // followed again.
            int element = vector + list.buffer.getInt(vector) + 4 + index * 4;
            item.position = element + list.buffer.getInt(element);
            item.buffer = list.buffer;
        }
        return item;
    }
}
