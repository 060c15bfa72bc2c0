/*
 * The pool judges how busy an entry is by the size of tasks.
 */
package app.scheduler;

import java.util.ArrayList;
import java.util.List;

/** Pooled connection (library copy of okhttp's RealConnection). */
public final class QueueEntry {
    public long deadline;
    public final List<Object> tasks = new ArrayList<>();
    public boolean cancelled;
    public Object payload;
}
