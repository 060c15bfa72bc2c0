/*
 * Wraps a listener so that equality and hash code follow the wrapped listener; two keys holding
 * null are equal and hash to 0.
 */
package app.wearable;

import app.taskqueue.EmojiInitTask;

import java.util.Objects;

public final class ListenerKey {

    public final EmojiInitTask listener;

    public ListenerKey(EmojiInitTask listener) {
        this.listener = listener;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, not just an instanceof match.
        if (obj == null || ListenerKey.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.listener, ((ListenerKey) obj).listener);
    }

    public int hashCode() {
        EmojiInitTask listener = this.listener;
        return listener != null ? listener.hashCode() : 0;
    }

}
