/*
 * Runs either a TaskAction or an eviction sweep over a QueueScheduler's entries, chosen by the
 * kind set in the constructor. The sweep locks each entry in turn and counts entries with a
 * positive remainingDelay as busy and the rest as idle. It then evicts at most one idle entry: the
 * one with the smallest deadline already passed, or, with more than five idle, the one with the
 * smallest deadline of all. After choosing an entry it returns 0; otherwise it returns a
 * nanosecond wait, startNanos or -1.
 */
package app.taskqueue;

import app.action.TaskAction;
import app.scheduler.QueueEntry;
import app.scheduler.QueueScheduler;
import app.util.ThreadUtil;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class QueueTask extends Task {
    // 0 runs a TaskAction, 1 cleans up a QueueScheduler
    public final int kind;
    public final Object target;

    public QueueTask(QueueScheduler scheduler, String name) {
        super(name);
        this.kind = 1;
        this.target = scheduler;
    }

    @Override
    public long runTask() {
        switch (kind) {
            case 0:
                ((TaskAction) this.target).run();
                return -1;
            default:
                QueueScheduler queueScheduler = (QueueScheduler) this.target;
                long nanoTime = System.nanoTime();
                // Deadlines are offsets from startNanos, so deadline < threshold means deadline +
                // startNanos <= now. For example, startNanos 100 and now 1000 give threshold 901,
                // so deadline 500 qualifies and 950 does not.
                long threshold = (nanoTime - queueScheduler.startNanos) + 1;
                Iterator it = queueScheduler.entries.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                int idleCount = 0, busyCount = 0;
                QueueEntry entry = null, earliestEntry = null;
                long earliest = Long.MAX_VALUE;
                while (it.hasNext()) {
                    QueueEntry next = (QueueEntry) it.next();
                    Intrinsics.checkNotNull(next);
                    QueueEntry n = next;
                    synchronized (n) {
                        int remainingDelay = queueScheduler.remainingDelay(n, nanoTime);
                        if (remainingDelay > 0) {
                            busyCount++;
                        } else {
                            long deadline = n.deadline;
                            if (deadline < threshold) {
                                entry = n;
                                threshold = deadline;
                            }
                            idleCount++;
                            if (deadline < earliest) {
                                earliestEntry = n;
                                earliest = deadline;
                            }
                        }
                    }
                }
                long result = -1;
                if (entry == null) {
                    // With more than five idle entries, the earliest one is evicted even if its
                    // deadline has not passed yet.
                    if (idleCount > 5) {
                        entry = earliestEntry;
                        threshold = earliest;
                    } else {
                        threshold = -1;
                        entry = null;
                    }
                }

                if (entry != null) {
                    QueueEntry n = entry;
                    synchronized (n) {
                        result = 0;
                        // Recheck under the entry's lock: if it gained tasks or its deadline moved
                        // since the scan, nothing is evicted and 0 is returned.
                        if (!n.tasks.isEmpty() || n.deadline != threshold) {
                            return result;
                        }
                        n.cancelled = true;
                        queueScheduler.entries.remove(n);
                    }
                    ThreadUtil.release(n.payload);
                    if (queueScheduler.entries.isEmpty()) {
                        TaskQueue taskQueue = queueScheduler.worker;
                        synchronized (taskQueue.pool) {
                            if (taskQueue.isIdle()) {
                                taskQueue.pool.release(taskQueue);
                            }
                        }
                    }
                } else if (earliestEntry != null) {
                    // This is the time left until the earliest idle deadline passes; for example,
                    // earliest 950, startNanos 100 and now 1000 give 50.
                    result = (earliest + queueScheduler.startNanos) - nanoTime;
                } else if (busyCount > 0) {
                    result = queueScheduler.startNanos;
                }
                return result;
        }
    }

    public QueueTask(String name, TaskAction taskAction) {
        super(name);
        this.kind = 0;
        this.target = taskAction;
    }
}
