/*
 * Presents a SupportActionMode as a framework ActionMode and keeps its own reference to the
 * wrapped mode in the wrapped field for direct access.
 */
package modes;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

import actions.SupportActionMode;

/** Framework action mode over a support one (library copy of appcompat's SupportActionModeWrapper). */
public class ActionModeWrapper extends SupportActionModeWrapper {
    public final SupportActionMode wrapped;

    public ActionModeWrapper(Context context, SupportActionMode mode) {
        super(context, mode);
        this.wrapped = mode;
    }
}
