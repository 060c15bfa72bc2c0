/*
 * Editable factory with static shared state: a volatile instance, a lock object and a recorded
 * watcher class.
 */
package emojiinput;

import android.text.Editable;

/** Shared editable factory of emoji EditTexts (library copy). */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
