package app.shell2;

import common.ContextMerger;

/**
 * Connection outcomes returned by connectService. Each is a shared singleton, so compare them by
 * identity.
 */
public final class ServiceState extends ContextMerger {
   public static final ServiceState PENDING = new ServiceState();
   public static final ServiceState STARTED_UNPRIVILEGED = new ServiceState();
   public static final ServiceState READY = new ServiceState();
   public static final ServiceState UNAVAILABLE = new ServiceState();
}
