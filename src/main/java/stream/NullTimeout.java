package stream;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * A timeout that never fires. Deadline and timeout calls are ignored and return this same
 * instance, and throwIfReached never throws.
 */
public final class NullTimeout extends Timeout {
    @Override // stream.Timeout
    public final Timeout deadline(long duration) {
        return this;
    }

    @Override // stream.Timeout
    public final void throwIfReached() {
    }

    @Override // stream.Timeout
    public final Timeout timeout(long timeout) {
        // The unit is fixed to milliseconds and only passed to a check. Nothing is stored.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
