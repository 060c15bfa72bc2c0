package androidx.fragment.app;

import android.content.Context;

/** Fragment host (library copy): the activity and its context. */
public class n_2 {
    public Object a;
    public Context b;
}
