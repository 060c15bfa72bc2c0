/*
 * A queue whose futureTasks list is empty reports itself idle. Pool keeps the ready queues and
 * drops one on release.
 */
package app.taskqueue;

import java.util.ArrayList;
import java.util.List;

/** Queue of scheduled tasks (library copy of okhttp's TaskQueue); pool holds the ready queues. */
public final class TaskQueue {
    public final Pool pool;
    public final List<Task> futureTasks = new ArrayList<>();

    public TaskQueue(Pool pool) {
        this.pool = pool;
    }

    public boolean isIdle() {
        return futureTasks.isEmpty();
    }

    /** Task runner (library copy of okhttp's TaskRunner). */
    public static final class Pool {
        public final List<TaskQueue> readyQueues = new ArrayList<>();

        public void release(TaskQueue queue) {
            // TaskQueue does not override equals, so this removes that same object; an absent
            // queue is ignored.
            readyQueues.remove(queue);
        }
    }
}
