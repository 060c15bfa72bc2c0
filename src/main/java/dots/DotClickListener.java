/*
 * Made once per dot, it binds that dot's index so a click hands the index to whatever dot listener
 * the indicator holds at click time.
 */
package dots;

import android.view.View;

import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;

/** A tap on one dot reports its index to the indicator's dot listener. */
public final class DotClickListener implements View.OnClickListener {
    public final HeyPageIndicator indicator;
    public final int index;

    public DotClickListener(HeyPageIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // With no dot listener set, clicks are ignored.
        if (indicator.onDotClickListener != null) {
            indicator.onDotClickListener.onClick(index);
        }
    }
}
