package androidx.emoji2.text;

import client.dispatch.RequestDispatcher;
import compat.EmojiItemTable;
import emoji.EmojiListTable;

/** One emoji of a metadata repo (library copy); c caches the glyph check (0 unknown, 1 no, 2 yes). */
public class m_2 {
    public final RequestDispatcher a;
    public final int index;
    public int c;

    public m_2(RequestDispatcher repo, int index) {
        this.a = repo;
        this.index = index;
    }

    /** The item table at index in the list's vector (slot 6). */
    public EmojiItemTable b() {
        EmojiListTable list = (EmojiListTable) a.executor;
        EmojiItemTable item = new EmojiItemTable();
        int offset = list.fieldOffset(6);
        if (offset != 0) {
            int vector = offset + list.position;
            int element = vector + list.buffer.getInt(vector) + 4 + index * 4;
            item.position = element + list.buffer.getInt(element);
            item.buffer = list.buffer;
        }
        return item;
    }
}
