// Stands in for the Stellar client library (not served by any registry); written from its callers.
package stellar;

import java.util.function.Predicate;

/** Matches the holder of the listener named by a {@link ListenerMatcher}. */
public final class MatcherPredicate implements Predicate<ListenerHolder> {
    public final ListenerMatcher matcher;
    public final int kind;

    public MatcherPredicate(ListenerMatcher matcher, int kind) {
        this.matcher = matcher;
        this.kind = kind;
    }

    @Override
    public boolean test(ListenerHolder holder) {
        return holder.listener == matcher.listener;
    }
}
