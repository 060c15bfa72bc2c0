/*
 * Outline provider that rounds the view's full current bounds, recomputed on every getOutline
 * call.
 */
package widgetbase;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounded-rectangle outline of the whole view; the corner is half the given radius. */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final int radius;

    public CornerOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Dividing by 2f keeps odd radii exact: radius 5 gives a 2.5 px corner and radius 24 gives
        // 12.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius / 2f);
    }
}
