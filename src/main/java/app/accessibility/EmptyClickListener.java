/*
 * Click listener whose onClick ignores the view and does nothing, whatever kind value it was
 * given.
 */
package app.accessibility;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public final int kind;

    public EmptyClickListener(int kind) {
        this.kind = kind;
    }

    private final void noOp(View view) {}

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
