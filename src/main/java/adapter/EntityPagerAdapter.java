package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * State pager adapter with one page per entity: a page's fragment is built from its entity when
 * shown and dropped (its state saved) when the page leaves the pager's range.
 * Pages hear setUserVisibleHint as they come and go (lazy-loading fragments rely on it).
 */
public abstract class EntityPagerAdapter<T> extends FragmentStatePagerAdapter {

    private final List<T> dataList = new ArrayList<>();

    public EntityPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment createFragment(T entity, int position);

    public void setDataList(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(dataList.get(position), position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
