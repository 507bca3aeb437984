package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each. behavior is
 * FragmentPagerAdapter's: 0 keeps every page at least started, 1 resumes only the current page.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MediaPagerAdapter(FragmentManager fragmentManager, int behavior, List<Fragment> fragments) {
        super(fragmentManager, behavior);
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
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
