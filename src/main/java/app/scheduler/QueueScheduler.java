/*
 * Entries sit in a ConcurrentLinkedQueue, so threads can add and iterate them without a lock.
 */
package app.scheduler;

import app.taskqueue.TaskQueue;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Connection pool (library copy of okhttp's RealConnectionPool). */
public final class QueueScheduler {
    public long startNanos;
    public final Collection<QueueEntry> entries = new ConcurrentLinkedQueue<>();
    public TaskQueue worker;

    // number of calls still using the entry
    public int remainingDelay(QueueEntry entry, long now) {
        // now is ignored; only the entry's task count matters.
        return entry.tasks.size();
    }
}
