/*
 * Pager adapter that serves a fixed list of fragments, one page per index, through the activity's
 * support fragment manager.
 */
package home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pager adapter of MainActivity: one page per fragment. */
public final class BannerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public BannerAdapter(AppCompatActivity activity, List<Fragment> fragments) {
        // Only the visible page's fragment reaches the resumed state; the other pages stop at
        // started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
