package androidx.fragment.app;

import app.misc.MultiHolder;
import fragments.FragmentHost;

/** Fragment manager (library copy): parent, host and lifecycle callbacks dispatcher. */
public class z_2 {
    public z_2 p;
    public FragmentHost n;
    public MultiHolder k;

    public z_2 h() {
        return this;
    }
}
