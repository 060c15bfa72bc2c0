/*
 * Adapts a MenuModel to the framework Menu interface by passing it, with its context, to the
 * appcompat wrapper.
 */
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/** Framework menu over a support menu (library copy of appcompat's MenuWrapperICS). */
public class MenuAdapter extends MenuWrapperICS {
    public MenuAdapter(Context context, MenuModel menu) {
        super(context, menu);
    }
}
