/*
 * Holds the host activity, typed Object, and its Context.
 */
package fragments;

import android.content.Context;

/** Fragment host (library copy of fragment's FragmentHostCallback): the activity and its context. */
public class FragmentHost {
    public Object activity;
    public Context context;
}
