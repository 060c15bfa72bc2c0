/*
 * Relays each ViewPager page event, unchanged, to the page indicator so its dots follow scrolling,
 * selection and scroll state. Register it on the pager; PagerDotListener handles the other
 * direction, turning dot taps into page changes.
 */
package home;

import androidx.viewpager.widget.ViewPager;

import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;

/** Forwards the pager's page events to the dot indicator. */
public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final HeyPageIndicator indicator;

    public IndicatorPageListener(HeyPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
