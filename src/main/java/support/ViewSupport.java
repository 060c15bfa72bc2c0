/*
 * Static helpers that forward to ViewCompat; the insets calls unwrap a WindowInsetsData, pass its
 * compat value to the view, and wrap whatever comes back in a new WindowInsetsData.
 */
package support;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** View helpers (library copy over core's ViewCompat). */
public final class ViewSupport {
    public static WeakHashMap<View, ViewPropertyAnimatorCompat> viewMap;

    public static ViewPropertyAnimatorCompat animate(View view) {
        return ViewCompat.animate(view);
    }

    public static WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // The result is always a new wrapper, even when the view hands back the same compat
        // object.
        return new WindowInsetsData(ViewCompat.onApplyWindowInsets(view, insets.impl));
    }

    public static WindowInsetsData dispatchApplyWindowInsets(View view, WindowInsetsData insets) {
        return new WindowInsetsData(ViewCompat.dispatchApplyWindowInsets(view, insets.impl));
    }
}
