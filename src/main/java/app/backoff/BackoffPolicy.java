/*
 * A plain counter; nothing in this class caps or resets it.
 */
package app.backoff;

/** Reconnect attempts made since the last successful bind. */
public final class BackoffPolicy {
    public int attempts;
}
