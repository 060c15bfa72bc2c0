/*
 * Carries one int, fixed at construction and read through kind.
 */
package actions;

/** What a screen wants on node changes: 6 stays silent, other kinds log them. */
public final class WearableAction {
    public final int kind;

    public WearableAction(int kind) {
        this.kind = kind;
    }
}
