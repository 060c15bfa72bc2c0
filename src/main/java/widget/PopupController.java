/*
 * Holds a list popup's window, handler and delayed task in public fields; dismiss throws unless
 * popup is set.
 */
package widget;

import android.os.Handler;
import android.widget.PopupWindow;

/** List popup state (library copy of appcompat's ListPopupWindow, whose fields are private). */
public class PopupController {
    public PopupWindow popup;
    public Handler handler;
    public Runnable delayedTask;

    public void requestUpdateInternal() {
    }

    public void dismiss() {
        popup.dismiss();
    }
}
