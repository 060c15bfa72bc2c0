package O1;

/** Select options (library copy of okio's Options): the trie b. */
public final class l_2 {
    public final int[] b;

    public l_2(int[] trie) {
        this.b = trie;
    }
}
