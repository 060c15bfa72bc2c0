/*
 * Links a fragment manager to its parent manager, its host and a holder used as the lifecycle
 * callbacks dispatcher.
 */
package fragments;

import app.misc.MultiHolder;

/**
 * Fragment manager (library copy of fragment's FragmentManager): the parent, the host and the
 * lifecycle callbacks dispatcher.
 */
public class FragmentManager {
    public FragmentManager parent;
    public FragmentHost host;
    public MultiHolder lifecycleCallbacksDispatcher;

    public FragmentManager getParentFragmentManager() {
        return this;
    }
}
