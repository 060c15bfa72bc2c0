/*
 * Shared singleton ListenerRegistry that adds no behavior of its own.
 */
package app.wearable;

import app.registry.ListenerRegistry;

public final class CallbackDispatcher extends ListenerRegistry {
    public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
}
