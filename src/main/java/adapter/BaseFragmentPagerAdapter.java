package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one page per data item; subclasses build each page's fragment from its item.
 * Pages hear setUserVisibleHint as they come and go (lazy-loading fragments rely on it).
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final List<T> dataList = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment getItem(T bean, int position);

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public Fragment getItem(int position) {
        return getItem(dataList.get(position), position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
