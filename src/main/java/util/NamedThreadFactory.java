/*
 * Builds threads that all share one fixed name and the given daemon flag; no counter is appended,
 * so threads from one factory can't be told apart by name.
 */
package util;

import java.util.concurrent.ThreadFactory;

/** Names threads and sets their daemon flag (library copy of okhttp's threadFactory). */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
