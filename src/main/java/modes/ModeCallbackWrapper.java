/*
 * Holds a callback, a context and a menu map as Objects; wrap builds an ActionModeWrapper and
 * needs context to be a Context, or the cast throws.
 */
package modes;

import android.content.Context;
import android.view.ActionMode;

import actions.SupportActionMode;

/** Support callback over a framework action mode callback (library copy). */
public class ModeCallbackWrapper {
    public Object callback;
    public Object context;
    public Object menuMap;

    public ActionMode wrap(SupportActionMode mode) {
        return new ActionModeWrapper((Context) context, mode);
    }
}
