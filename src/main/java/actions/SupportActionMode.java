package actions;

import androidx.appcompat.view.ActionMode;

/** Support action mode (library copy of appcompat's ActionMode). */
public abstract class SupportActionMode extends ActionMode {
}
