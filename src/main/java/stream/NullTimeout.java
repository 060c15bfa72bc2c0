/*
 * A Timeout that never expires: both setters ignore their argument and return this, and the check
 * never throws.
 */
package stream;

public final class NullTimeout extends Timeout {
    @Override
    public final Timeout deadline(long duration) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout) {
        return this;
    }
}
