/*
 * Calls the subclass's loadData when the fragment is visible to the user, from both onResume and
 * setUserVisibleHint. After each load it blocks further calls for 500 ms: it sets isClickLoading
 * and posts a delayed message, which DelayHandler uses to clear the flag. visiable starts false,
 * so nothing loads until setUserVisibleHint(true) has been called.
 */
package app.alvizo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;

public abstract class BaseLazyFragment extends Fragment {
    public boolean firstLoad = true;
    public boolean isClickLoading = false;
    public boolean visiable;
    public DelayHandler mDelayHandler;
    public EditorReporter component;

    // Releases the load lock once the delayed message arrives
    public class DelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    isClickLoading = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelayHandler = new DelayHandler();
        component = ReporterFactory.create(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending message so it is not handled after destruction.
        mDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visiable = isVisibleToUser;
        lazyLoad();
    }

    // Loads while visible, at most once per 500 ms
    public final void lazyLoad() {
        if (isClickLoading || !visiable) {
            return;
        }
        // lazyLoad can run before onCreate has created the handler, so one is made here when
        // needed.
        if (mDelayHandler == null) {
            mDelayHandler = new DelayHandler();
        }
        loadData();
        firstLoad = false;
        isClickLoading = true;
        // Example: a load at 0 ms makes a call at 300 ms return early, and the message at about
        // 500 ms clears the flag.
        mDelayHandler.sendEmptyMessageDelayed(123, 500L);
    }

    public abstract void loadData();
}
