/*
 * HeyDialogBuilder.create sets this on the dialog window's content frame. The builder it stores is
 * never read.
 */
package app.ui.feedback;

import android.view.MotionEvent;
import android.view.View;

public final class DialogTouchListener implements View.OnTouchListener {

    public final HeyDialogBuilder builder;

    public DialogTouchListener(HeyDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true; // Always consume touches on the dialog content.
    }
}
