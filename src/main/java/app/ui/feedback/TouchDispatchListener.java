/*
 * Touch listener whose target and job depend on mode. Mode 0 forwards each event to a
 * BaseItemView's onTouchEvent. Any other mode uses a PopupController: a down inside the showing
 * popup posts delayedTask after 250 ms, and an up removes it. Every path returns false.
 */
package app.ui.feedback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import widget.PopupController;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDispatchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override  // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                ((BaseItemView) this.target).onTouchEvent(motionEvent);
                return false;
            default:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                PopupController popupController = (PopupController) this.target;
                if (action == 0) {
                    PopupWindow popupWindow = popupController.popup;
                    // x and y are relative to the touched view; the bounds check includes the left
                    // and top edges and excludes the width and height.
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupController.popup.getWidth() && y >= 0 && y < popupController.popup.getHeight()) {
                        popupController.handler.postDelayed(popupController.delayedTask, 250);
                    }
                }
                if (action == 1) {
                    popupController.handler.removeCallbacks(popupController.delayedTask);
                    return false;
                }
                break;
        }
        return false;
    }
}
