// Stands in for the Stellar client library (not served by any registry); written from its callers.
package stellar;

/** One registered Stellar listener. */
public final class ListenerHolder {
    public final Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
