/*
 * Abstract host screen of a media picker. It inflates a base layout with top and bottom
 * containers, a toast area and a pager. After the view is created, it binds views, builds the
 * pages from createPages, wires a MediaLoadManager whose events are routed to abstract hooks, and
 * finally calls setupContent. Subclasses supply the top and bottom views (a PickTopBarView
 * placeholder by default), the pages, selection syncing, and reactions to loaded media and
 * folders. Helpers cover a toast that hides itself, posting work to the UI or background,
 * format-error toasts, and reusing a child fragment by class.
 */
package app.alvizo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.sysalia.ui.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.media.gallery.MediaLoadManager;
import app.media.util.MediaConfigUtils;
import app.media.util2.MediaHelper;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import pager.MediaPagerAdapter;
import async.AsyncExecutor;
import sysalia.topbar.PickTopBarView;

public abstract class BaseMediaPickFragment extends BaseLazyFragment {
    public View rootView;
    public SSZMediaGlobalConfig mediaConfig;
    public LinearLayout toastLayout;
    public ImageView toastIcon;
    public RobotoTextView toastMessage;
    public MediaLoadManager presenter;
    public NoScrollViewPager viewPager;
    public MediaPagerAdapter pagerAdapter;
    /**
     * Reporter built from the config in onCreate, separate from the base class's component built
     * from the context; getComponent returns this one.
     */
    public EditorReporter component2;
    public boolean uiReady = false;
    public boolean dataReady = false;

    /**
     * Uses the subclass's getBottomView, or a placeholder PickTopBarView when it returns null,
     * laid out at full width and wrap-content height.
     */
    public final void addBottomView(FrameLayout containerView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        View bottomView = getBottomView();
        if (bottomView == null) {
            bottomView = new PickTopBarView(getContext());
            initBottomPlaceholder((PickTopBarView) bottomView);
        }
        bottomView.setLayoutParams(layoutParams);
        containerView.addView(bottomView);
    }

    public final void initBottomPlaceholder(PickTopBarView pickTopBarView) {
    }

    public View getBottomView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key differs from AlbumFragment's "config" key. A missing config is replaced by a
            // default, so mediaConfig is never null afterwards.
            mediaConfig = getArguments().getParcelable("media_sdk_param");
        }
        if (mediaConfig == null) {
            mediaConfig = new SSZMediaGlobalConfig();
        }
        component2 = ReporterFactory.createWithConfig(mediaConfig, getActivity());
    }

    @Override
    public void onResume() {
        // super.onResume first runs lazyLoad, whose loadData is empty here, and then onResumeLoad
        // runs on every resume.
        super.onResume();
        onResumeLoad();
    }

    public abstract void onResumeLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the rootView field stored by onCreateView, not the view parameter. Order matters:
        // views and pages come first, then the presenter, then setupContent, which can rely on
        // both.
        initViews(rootView);
        initPresenter();
        setupContent();
    }

    public abstract void setupContent();

    @Override
    public void onDestroy() {
        // Null when the view was never created, since initPresenter runs from onViewCreated.
        if (presenter != null) {
            presenter.markReleased();
        }
        super.onDestroy();
    }

    public NoScrollViewPager getViewPager() {
        return viewPager;
    }

    /**
     * syncSelection runs after setupPager but before initPresenter, so subclasses can reach the
     * page fragments there but not the presenter.
     */
    public final void initViews(View rootView) {
        FrameLayout topContainer = rootView.findViewById(IdRes.fl_top_container);
        FrameLayout bottomContainer = rootView.findViewById(IdRes.fl_bottom_container);
        toastLayout = rootView.findViewById(IdRes.toast_layout);
        toastIcon = rootView.findViewById(IdRes.toast_icon);
        toastMessage = rootView.findViewById(IdRes.toast_message);
        viewPager = rootView.findViewById(IdRes.vp_container);
        addTopView(topContainer);
        setupPager();
        addBottomView(bottomContainer);
        syncSelection();
    }

    public View getTopView() {
        return null;
    }

    public final void setupPager() {
        // Pages go into the child fragment manager, so they are nested in this fragment, and the
        // pager opens on page 0.
        ArrayList<Fragment> fragmentList = createPages();
        pagerAdapter = new MediaPagerAdapter(
            getChildFragmentManager(),
            0,
            fragmentList
        );
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    public abstract ArrayList<Fragment> createPages();

    public abstract void syncSelection();

    public final void initPresenter() {
        // The media type is read from the album config once, here; the second argument is null.
        presenter = new MediaLoadManager(getContext(), null, getMediaType());
        presenter.setCallback(new MediaLoadManager.LoadCallback() {
            @Override
            public void onProgressMedia(String folderName, List<SSZLocalMedia> data) {
                onMediaListUpdated(folderName, data);
            }

            @Override
            public void onProgressFolders(List<SSZLocalMediaFolder> allFolderList) {
                onFolderListChanged(allFolderList);
            }

            @Override
            public void onRequestFinished(boolean result) {
                onLoadingStateChanged(result);
            }

            @Override
            public void onEmpty() {
                onPresenterRefresh();
            }

            @Override
            public void onMediaLoaded(String folderName, List<SSZLocalMedia> data, int type) {
                // An empty or null selected folder name routes to onMediaChosen, which gets no
                // type; otherwise onMediaChosenAt also receives the type.
                if (!TextUtils.isEmpty(presenter.getSelectedFolderName())) {
                    onMediaChosenAt(folderName, data, type);
                } else {
                    onMediaChosen(folderName, data);
                }
            }

            @Override
            public void onPermissionDenied(boolean result) {
                // The denial flag is dropped; subclasses see only onLoadFinished.
                onLoadFinished();
            }

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> localMediaFolderList) {
                // Qualified with the outer class because the anonymous callback declares a method
                // with the same name; an unqualified call would recurse into itself.
                BaseMediaPickFragment.this.onFoldersLoaded(localMediaFolderList);
            }
        });
    }

    public final void initTopPlaceholder(PickTopBarView pickTopBarView) {
    }

    public SSZMediaGlobalConfig getMediaConfig() {
        return mediaConfig;
    }

    public MediaLoadManager getPresenterInstance() {
        return presenter;
    }

    public abstract void onPresenterRefresh();

    public abstract void onMediaChosen(String folderName, List<SSZLocalMedia> data);

    public abstract void onFoldersLoaded(List<SSZLocalMediaFolder> localMediaFolderList);

    public abstract void onFolderListChanged(List<SSZLocalMediaFolder> allFolderList);

    public abstract void onMediaChosenAt(String folderName, List<SSZLocalMedia> data, int type);

    public final void addTopView(FrameLayout containerView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        View topView = getTopView();
        if (topView == null) {
            topView = new PickTopBarView(getContext());
            initTopPlaceholder((PickTopBarView) topView);
        }
        topView.setLayoutParams(layoutParams);
        containerView.addView(topView);
    }

    public int getMediaType() {
        return mediaConfig.getAlbumConfig().getMediaType();
    }

    public abstract void onMediaListUpdated(String previousName, List<SSZLocalMedia> data);

    public abstract void onLoadFinished();

    public abstract void onLoadingStateChanged(boolean loading);

    // A video over the album's max duration but no longer than 10 minutes, when the job allows it
    public boolean isOverlongVideo(SSZLocalMedia media) {
        // The 10-minute cap is 600000 in the units of getDuration. Example: with trim allowed and
        // a max duration of 60000, a 90000 video is overlong, while a 700000 one exceeds the cap
        // and is not.
        return media.getPictureType().startsWith("video") && MediaConfigUtils.isSupportTrim(
            mediaConfig.getJobId()) && media.getDuration() > mediaConfig.getAlbumConfig()
            .getMaxDuration() && media.getDuration() <= 10 * 60 * 1000;
    }

    public EditorReporter getComponent() {
        return component2;
    }

    public String getMediaTypeName(String pictureType) {
        // Any type that does not start with "image" is reported as "video".
        return pictureType.startsWith("image") ? "photo" : "video";
    }

    public void postToUi(Runnable task) {
        UILoop.getInstance().post(new SafeRunnableWrapper(task));
    }

    public void runInBackground(Runnable runnable) {
        // Wrapped in a Callable that returns null, and the result of submit is not kept.
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    public void showToast(String str) {
        toastMessage.setText(str);
        toastLayout.setVisibility(View.VISIBLE);
        // Removing the pending hide restarts the 1500 ms timer. Example: toasts at 0 ms and 1000
        // ms keep the layout visible until 2500 ms.
        toastLayout.removeCallbacks(hideToastTask);
        toastLayout.postDelayed(hideToastTask, 1500);
    }

    @Override
    public void loadData() {

    }

    public void showFormatError(String path) {
        int type = MediaHelper.getCodecType(path);
        // Codec types 2 and 3 each show their own toast; any other type shows nothing.
        if (type == 2) {
            showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_format));
        } else if (type == 3) {
            showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_abnormal_format));
        }
    }

    /**
     * One shared instance, so removeCallbacks in showToast matches the task posted earlier.
     */
    public Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            toastLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Returns the first fragment in the manager whose class is exactly clazz, so subclasses do not
     * match; an existing one keeps its own arguments and bundle is ignored. Otherwise it creates
     * one reflectively, which needs a public no-argument constructor, and returns null if that
     * fails.
     */
    public <T extends Fragment> T findOrCreateFragment(
        FragmentManager manager, Class<T> clazz, Bundle bundle) {
        List<Fragment> fragments = manager.getFragments();
        T fragment = null;
        for (Fragment baseFragment : fragments) {
            if (baseFragment.getClass() == clazz) {
                fragment = (T) baseFragment;
                break;
            }
        }
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
                fragment.setArguments(bundle);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView for onViewCreated.
        rootView = inflater
            .inflate(LayoutRes.media_sdk_fragment_base_album, null, false);
        return rootView;
    }
}
