/*
 * Thin wrapper over a WindowInsetsCompat: the getters read its system-window insets, and
 * replaceSystemInsets wraps a changed copy, so an instance never changes after construction.
 */
package support;

import androidx.core.view.WindowInsetsCompat;

/** Window insets (library copy over core's WindowInsetsCompat). */
public final class WindowInsetsData {
    public final WindowInsetsCompat impl;

    public WindowInsetsData(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    public int systemLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    public int systemTop() {
        return impl.getSystemWindowInsetTop();
    }

    public int systemRight() {
        return impl.getSystemWindowInsetRight();
    }

    public int systemBottom() {
        return impl.getSystemWindowInsetBottom();
    }

    /**
     * The receiver keeps its old values; e.g. replaceSystemInsets(0, 24, 0, 0) gives top 24 and
     * zero on the other sides in the new wrapper only.
     */
    public WindowInsetsData replaceSystemInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsData(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
