/*
 * One process-wide pool that creates threads as needed and reuses idle ones.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared worker pool; connect() may block one of its threads for up to 5 s. */
public final class TaskExecutors {
    public static final Executor executor = Executors.newCachedThreadPool();
}
