package androidx.emoji2.text;

import android.util.SparseArray;

/** Metadata trie node (library copy). */
public class q_2 {
    public final SparseArray<Object> children;

    public q_2(int size) {
        children = new SparseArray<>(size);
    }

    public void a(m_2 metadata, int start, int end) {
    }
}
