/*
 * Wraps the int trie used to select among byte-string options.
 */
package stream;

/** Select options (library copy of okio's Options): the trie. */
public final class Options {
    public final int[] trie;

    public Options(int[] trie) {
        this.trie = trie;
    }
}
