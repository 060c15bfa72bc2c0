/*
 * Turns a tap on indicator dot N into a jump to pager page N, so dot indices must match page
 * indices.
 */
package paging;

import androidx.viewpager.widget.ViewPager;

import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;

/** Moves the pager to the tapped dot's page. */
public final class PagerDotListener implements HeyPageIndicator.OnDotClickListener {
    public final ViewPager viewPager;

    public PagerDotListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(int index) {
        viewPager.setCurrentItem(index);
    }
}
