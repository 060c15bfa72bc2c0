/*
 * Base for named units of work: runTask does the work and returns a long, nextRunTime starts at
 * -1, daemon is always true, and toString returns the name.
 */
package app.taskqueue;

import kotlin.jvm.internal.Intrinsics;

public abstract class Task {
    public final boolean daemon;
    public long nextRunTime;
    public TaskQueue queue;
    public final String taskName;

    public Task(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.taskName = name;
        this.daemon = true;
        this.nextRunTime = -1;
    }

    @Override
    public final String toString() {
        return this.taskName;
    }

    public abstract long runTask();
}
