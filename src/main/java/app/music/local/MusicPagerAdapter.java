/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager. A position indexes both
 * the fragments list and the titles array, so titles needs at least as many entries as there are
 * fragments.
 */
package app.music.local;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MusicPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public String[] titles;

    public MusicPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the selected page's fragment
        // reaches the resumed state.
        super(fm, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
