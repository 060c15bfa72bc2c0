/*
 * Trie node keeping children in a sparse array presized to the given size; put accepts an entry
 * with a start and end range.
 */
package emoji;

import android.util.SparseArray;

/** Metadata trie node (library copy of emoji2's MetadataRepo.Node). */
public class EmojiTrieNode {
    public final SparseArray<Object> children;

    public EmojiTrieNode(int size) {
        children = new SparseArray<>(size);
    }

    public void put(EmojiEntry metadata, int start, int end) {
    }
}
