package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter with one page per item of a data list. A page's fragment is built by
 * createFragment; by default that hands over to getItem(item, position), which returns the item
 * itself when the items are the fragments. Setting the list rebuilds the pages.
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private ArrayList<T> dataList = new ArrayList<>();

    private long generation;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(dataList.get(position), position);
    }

    public Fragment createFragment(T item, int position) {
        return getItem(item, position);
    }

    public Fragment getItem(T item, int position) {
        return item instanceof Fragment ? (Fragment) item : null;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        generation++;
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setDataList(list);
    }
}
