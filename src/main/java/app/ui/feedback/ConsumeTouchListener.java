/*
 * Touch listener that returns true for every event, so the view it is set on consumes all its
 * touches.
 */
package app.ui.feedback;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
