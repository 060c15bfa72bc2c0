/*
 * Client whose removeListener unregisters an EmojiInitTask from the shared NodeChangeHelper
 * registry.
 */
package app.wearable;

import android.content.Context;
import android.os.Looper;

import app.api.ListenerApi;
import app.registry.ListenerRegistry;
import app.registry.Registration;
import app.taskqueue.EmojiInitTask;
import app.util.ComparatorUtil;

public final class ListenerClient extends ApiClient implements ListenerApi {

    public void removeListener(EmojiInitTask listener) {
        ComparatorUtil.checkArgument(listener != null);
        ComparatorUtil.log(this.name, "removeListener()");
        Looper looper = this.looper;
        ListenerRegistry registry = NodeChangeHelper.INSTANCE;
        // The lookup key is rebuilt from this client's looper and the listener; ListenerKey
        // compares by the wrapped listener, so a fresh key equals one made earlier for the same
        // listener.
        Registration registration = new Registration(looper, new ListenerKey(listener));
        synchronized (registry.lock) {
            registry.listeners.remove(registration);
        }
    }

    public ListenerClient(Context context, LooperHolder holder) {
        super(context, holder);
    }

}
