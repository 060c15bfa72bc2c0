/*
 * Click handler that HeyDialogBuilder sets on btn2, with type 1 in the two-button layout and type
 * 0 in the single-button one. Every type runs the positiveListener that builder.params holds at
 * click time, if any, and then dismisses the dialog. The listener therefore runs while the dialog
 * is still showing.
 */
package app.ui.feedback;

import android.view.View;

public final class DialogButtonClick implements View.OnClickListener {

    public final HeyDialogBuilder builder;
    public final HeyDialog dialog;
    public final int type;

    public DialogButtonClick(HeyDialogBuilder builder, HeyDialog dialog, int type) {
        this.type = type;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                View.OnClickListener listener = this.builder.params.positiveListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            default: {
                View.OnClickListener listener = this.builder.params.positiveListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
        }
    }
}
