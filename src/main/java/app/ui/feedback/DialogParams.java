/*
 * Values that HeyDialogBuilder.create reads. title labels the positive button, message the
 * negative one, and create fills buttonLayout.
 */
package app.ui.feedback;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class DialogParams {
    public Context context;
    public int contentLayout;
    public int styleType;
    public String message;
    public String title;
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;
    public RelativeLayout buttonLayout;
}
