/*
 * Gives a BaseItemView (mode 0) or a TextBaseItemView (any other mode) a foreground drawable
 * chosen by its laid-out height. Each branch first unregisters the view's globalLayoutListener, so
 * the work happens on the first global layout only. The drawable gets alpha 0, which leaves it
 * invisible until a press animation raises the foreground alpha.
 */
package app.ui.feedback;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * [BaseItemView] [TextBaseItemView] 의 OnGlobalLayoutListener 이다
 */
public final class HeightForegroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final LinearLayout layout;

    public HeightForegroundListener(LinearLayout linearLayout, int mode) {
        this.mode = mode;
        this.layout = linearLayout;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                // The cast must match the view type passed to the constructor for this mode; a
                // mismatch throws ClassCastException.
                BaseItemView baseItemView = (BaseItemView) this.layout;
                baseItemView.getViewTreeObserver().removeOnGlobalLayoutListener(baseItemView.globalLayoutListener);
                int height = baseItemView.getHeight();
                Drawable drawable;
                // Height thresholds are in pixels: a height of 200 picks the first drawable, 160
                // the second and 120 the third.
                if (height >= 180) {
                    drawable = baseItemView.getResources().getDrawable(2131231389);
                } else if (height >= 150) {
                    drawable = baseItemView.getResources().getDrawable(2131231388);
                } else {
                    drawable = baseItemView.getResources().getDrawable(2131231387);
                }
                drawable.setAlpha(0);
                baseItemView.setForeground(drawable);
                return;
            default:
                TextBaseItemView textBaseItemView = (TextBaseItemView) this.layout;
                textBaseItemView.getViewTreeObserver().removeOnGlobalLayoutListener(textBaseItemView.globalLayoutListener);
                int height2 = textBaseItemView.getHeight();
                Drawable drawable2;
                if (height2 >= 180) {
                    drawable2 = textBaseItemView.getResources().getDrawable(2131231389);
                } else if (height2 >= 150) {
                    drawable2 = textBaseItemView.getResources().getDrawable(2131231388);
                } else {
                    drawable2 = textBaseItemView.getResources().getDrawable(2131231387);
                }
                drawable2.setAlpha(0);
                textBaseItemView.setForeground(drawable2);
                return;
        }
    }
}
