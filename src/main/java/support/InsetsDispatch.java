/*
 * Asks the view to have window insets applied again, through ViewCompat so that older API levels
 * are handled.
 */
package support;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Insets request (library copy of core's ViewCompat.requestApplyInsets). */
public final class InsetsDispatch {
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
