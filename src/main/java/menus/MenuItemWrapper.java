/*
 * Wraps a CompatMenuItem as a framework MenuItem by handing the context and the item straight to
 * the appcompat wrapper constructor.
 */
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import items.CompatMenuItem;

/** Framework menu item over a support item (library copy of appcompat's MenuItemWrapperICS). */
public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
