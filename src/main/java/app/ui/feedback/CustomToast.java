/*
 * Shows centered toasts built from the custom_toast layout. The newest toast is kept in a static
 * field, so each call cancels the previous toast before showing its own; a null context does
 * nothing.
 */
package app.ui.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderia.owplus.R;

public final class CustomToast extends Toast {

    public static CustomToast sLastToast;

    public CustomToast(Context context) {
        super(context);
    }

    public static void showText(Context context, CharSequence text, int duration) {
        if (context == null) return;
        if (sLastToast != null) {
            // A failing cancel is ignored so that it cannot stop the new toast from showing.
            try { sLastToast.cancel(); } catch (Exception ignored) {}
        }
        // The application context is used so the toast kept in the static field does not hold on
        // to the caller's activity.
        Context ctx = context.getApplicationContext();
        sLastToast = new CustomToast(ctx);
        View view = ((LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_toast, null);
        sLastToast.setView(view);
        // duration goes straight to Toast.setDuration, where 0 is the short length and 1 the long
        // one.
        sLastToast.setDuration(duration);
        sLastToast.setGravity(Gravity.CENTER, 0, 0);
        ((TextView) view.findViewById(R.id.toast_text)).setText(text);
        sLastToast.show();
    }
}
