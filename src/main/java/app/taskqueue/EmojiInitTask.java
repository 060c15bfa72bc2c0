/*
 * One class stands in for four roles, and kind decides which fields matter. The two-argument
 * constructor stores its second value as content for kind 10 and as item otherwise. The wildcard
 * role calls matches, which needs pattern set first.
 */
package app.taskqueue;

/**
 * Merged holder: 10 Accessibility binding (root, content), 11 SystemPlus binding (root, item), 12
 * node listener (helper), 22 FTP file-name wildcard (pattern).
 */
public final class EmojiInitTask {
    public final int kind;
    public Object root;
    public Object content;
    public Object item;
    public Object helper;
    public char[] pattern;

    public EmojiInitTask(Object root, Object second, int kind) {
        this.kind = kind;
        this.root = root;
        if (kind == 10) {
            content = second;
        } else {
            item = second;
        }
    }

    public EmojiInitTask(int kind) {
        this.kind = kind;
    }

    /** Matches name from nameIndex against pattern from patternIndex; '*' any run, '?' one char. */
    public boolean matches(char[] name, int nameIndex, int patternIndex) {
        for (; patternIndex < pattern.length; patternIndex++, nameIndex++) {
            char c = pattern[patternIndex];
            if (c == '*') {
                // Tries every split, including an empty run and the end of the name; "a*c" on
                // "abc" matches once '*' takes "b".
                for (int i = nameIndex; i <= name.length; i++) {
                    if (matches(name, i, patternIndex + 1)) {
                        return true;
                    }
                }
                return false;
            }
            if (nameIndex >= name.length || (c != '?' && c != name[nameIndex])) {
                return false;
            }
        }
        // The pattern is used up, so it matches only if the name is too; "a?" fails on "abc".
        return nameIndex == name.length;
    }
}
