package scrollview;

import android.content.Context;

import com.facebook.react.views.scroll.ReactScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native's scroll view that also tells listeners of each scroll, so a scroll coordinator can
 * move a header with it.
 */
public class BoxManagerImpl extends ReactScrollView {

    private final List<OnScrollChangedListener> mScrollChangedListeners = new ArrayList<>();

    public BoxManagerImpl(Context context) {
        super(context);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        if (!mScrollChangedListeners.contains(listener)) {
            mScrollChangedListeners.add(listener);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : new ArrayList<>(mScrollChangedListeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
