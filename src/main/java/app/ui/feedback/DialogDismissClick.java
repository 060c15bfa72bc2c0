/*
 * Click handler that HeyDialogBuilder sets on btn1 in the two-button layout. It runs the
 * negativeListener that params holds at click time, if one is set, and then dismisses the dialog.
 */
package app.ui.feedback;

import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {

    public final HeyDialogBuilder builder;
    public final HeyDialog dialog;

    public DialogDismissClick(HeyDialogBuilder builder, HeyDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HeyDialogBuilder builder = this.builder;
        View.OnClickListener listener = builder.params.negativeListener;
        if (listener != null) {
            listener.onClick(view);
        }
        this.dialog.dismiss();
    }
}
