/*
 * Plain Dialog subclass that HeyDialogBuilder.create constructs and fills with its layout.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Context;

public final class HeyDialog extends Dialog {

    public HeyDialog(Context context) {
        super(context);
    }
}
