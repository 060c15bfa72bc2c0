/*
 * Finds a view by id by asking each direct child, in order, to search its own subtree, and returns
 * the first match.
 */
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** View lookup used by the view bindings: searches below the root's direct children. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        // A plain View has no children, so it yields null even when its own id matches.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
