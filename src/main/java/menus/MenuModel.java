package menus;

import androidx.core.internal.view.SupportMenu;

/** Support menu (library copy of core's SupportMenu). */
public interface MenuModel extends SupportMenu {
}
