/*
 * Keeps one process-wide helper that lazily builds its listener and node clients on the
 * application context. On the first perform it registers a node listener on the listener client's
 * looper and queues the client's manager on a background executor. Later performs only replace the
 * stored callback.
 */
package wearable;

import android.content.Context;

import actions.WearableAction;

import app.concurrent.TaskExecutors;
import app.registry.Registration;
import app.taskqueue.EmojiInitTask;
import app.wearable.ActionRunnable;
import app.wearable.ListenerClient;
import app.wearable.ListenerKey;
import app.wearable.LooperHolder;
import app.wearable.NodeChangeHelper;
import app.wearable.NodeClient;

import kotlin.Lazy;
import kotlin.LazyKt;

import node.Node;

/** Process-wide link to the watch's node, shared by the screens. */
public final class WearableHelper {
    public static final Companion Companion = new Companion();
    public static WearableHelper instance;
    public Node node;
    /**
     * The constructor points this listener back at the helper, so it holds a reference to this
     * instance.
     */
    public final EmojiInitTask listener = new EmojiInitTask(12);
    public WearableAction callback;
    public boolean registered;
    public final Lazy client;
    public final Lazy lazyApi;

    public WearableHelper(Context context) {
        // Only the application context is captured, so the lazily built clients never keep an
        // activity alive.
        Context app = context.getApplicationContext();
        listener.helper = this;
        client = LazyKt.lazy(() -> new ListenerClient(app, LooperHolder.DEFAULT));
        lazyApi = LazyKt.lazy(() -> new NodeClient(app, LooperHolder.DEFAULT));
    }

    /** Registers the node listener and starts connecting, once until the listener is removed. */
    public void perform(WearableAction action) {
        // The callback is overwritten on every call, even when registration is skipped.
        callback = action;
        if (!registered) {
            ListenerClient listenerClient = (ListenerClient) client.getValue();
            NodeChangeHelper.INSTANCE.add(new Registration(listenerClient.looper, new ListenerKey(listener)));
            TaskExecutors.executor.execute(new ActionRunnable(0, listenerClient.manager));
            // This is the only write to registered in this class, so every later perform skips
            // registration.
            registered = true;
        }
    }

    public static final class Companion {
        /**
         * Synchronized, so concurrent first calls build only one helper; the context passed on
         * later calls is ignored.
         */
        public synchronized WearableHelper getInstance(Context context) {
            if (instance == null) {
                instance = new WearableHelper(context);
            }
            return instance;
        }
    }
}
