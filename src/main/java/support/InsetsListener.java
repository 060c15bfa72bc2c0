/*
 * Receives a view's insets and returns the insets to pass on.
 */
package support;

import android.view.View;

/** Window insets listener (library copy of core's OnApplyWindowInsetsListener). */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
