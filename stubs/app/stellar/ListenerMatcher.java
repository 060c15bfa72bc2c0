// Stands in for the Stellar client library (not served by any registry); written from its callers.
package stellar;

/** The listener to remove from one of the three lists (kind 0 received, 1 dead, 2 permission result). */
public final class ListenerMatcher {
    public final int kind;
    public final Object listener;

    public ListenerMatcher(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
