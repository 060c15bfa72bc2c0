package items;

import androidx.core.internal.view.SupportMenuItem;

/** Support menu item (library copy of core's SupportMenuItem). */
public interface CompatMenuItem extends SupportMenuItem {
}
