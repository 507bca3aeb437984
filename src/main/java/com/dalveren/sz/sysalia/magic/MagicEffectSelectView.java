/*
 * A panel that shows effect tabs in a ViewPager linked to a TabLayout, switching among loading,
 * failed and content states while a loader from the shared memory cache fetches the tab list. load
 * builds the adapter, page listener and loader callback, so retryLoad needs it to have run first.
 * When tabs arrive, onTabListLoaded restores the remembered effect in mode 0, tells selectCallback
 * what to show, fills the adapter and reselects the tab from browsing history. Picks and clears
 * flow from list fragments back through the inner adapter, which updates photoEffect or
 * videoEffect and notifies selectCallback.
 */
package com.dalveren.sz.sysalia.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import adapter.BaseFragmentPagerAdapter;
import app.media.util2.ToastHelper;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.ColorRes;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.facebook.react.bridge.UiThreadUtil;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.sysalia.trim.view.LoadingView;
import com.dalveren.sz.sysalia.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicEffectSelectView extends RelativeLayout implements View.OnClickListener {
    public ImageView clearButton;
    public ViewPager viewPager;
    public RelativeLayout contentContainer;
    public TabLayout tabLayout;
    public LoadingView loadingView;
    public LinearLayout loadingFailedView;
    public TextView loadingFailedText;
    public RobotoTextView retryButton;
    public MagicEffectSelectCallback selectCallback;
    public MagicEffectPagerAdapter pagerAdapter;
    /**
     * Effect currently shown; set by setSelectedEffect or restoreSelectedEffect, or in mode 0
     * copied from photoEffect or videoEffect when tabs load.
     */
    public SSZMediaMagicEffectEntity selectedEffect;
    public MagicEffectManager tabLoader;
    /**
     * Starts at -1, which also routes clearSelectedEffect to reportMusicLoaded; a first load with
     * mode 0 and type -1 matches these defaults and returns early.
     */
    public int effectType = -1;
    /**
     * Handed to the adapter as selectedIndex and used in reports; loadWithEntry sets it to -1.
     */
    public int effectIndex = 0;
    public EditorReporter editorReporter;
    public String jobId = "";
    /**
     * Entry position used in clear and load-failure reports; defaults to 1 until loadWithEntry
     * replaces it.
     */
    public int entryIndex = 1;
    /**
     * Shared cache that supplies the loader per mode and effect type and holds loaded tab lists
     * and browsing history.
     */
    public final MagicEffectMemoryCache effectManager = MagicEffectMemoryCache.getInstance();
    /**
     * Last pick per effect type, kept only in mode 0: onEffectSelected sets these, onEffectCleared
     * nulls the current type's one, and onTabListLoaded and restoreSelectedEffect read them back.
     */
    public SSZMediaMagicEffectEntity photoEffect;
    public SSZMediaMagicEffectEntity videoEffect;

    /**
     * The code branches only on 0 and 1: mode 0 keeps per-type effects and sends clip-edit
     * reports, mode 1 sends speed-menu and time-range reports.
     */
    public int mode = 0;

    /**
     * Copied into the adapter when load builds it, so it has to be set before load; retryLoad
     * reads it directly.
     */
    public int resourceIndex;

    /**
     * Kept so the next load can remove it before adding a fresh one; it is still null on the first
     * call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Selects every tab whose title equals the history's tab name for the current mode and effect
     * type, so with duplicate names the last match ends up selected; with no history the selection
     * is left alone.
     */
    public void selectMatchingTab() {
        // 获取缓存历史
        MagicEffectMemoryCache.BrowsingHistory history = MagicEffectMemoryCache.getInstance().getBrowsingHistory(mode, effectType);
        if (history != null) {
            // 遍历所有 tab 找到匹配的 index
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && tab.getText() != null && tab.getText().toString().equals(history.getTabName())) {
                    tab.select();
                }
            }
        }
    }

    public MagicEffectSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates and wires the children here, so they are non-null as soon as the view exists.
     */
    public MagicEffectSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setMagicEffectSelectCallback(MagicEffectSelectCallback callback) {
        this.selectCallback = callback;
    }


    /**
     * Only pauses downloads in the fragments created so far, and does nothing before load has
     * built an adapter.
     */
    public void refreshFragments() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyFragmentsPaused();
        }
    }

    /**
     * Calls selectCallback without a null check, so it must be set first. In mode 0 with type 1 or
     * 2 the stored effect replaces selectedEffect even when it is null, dropping an earlier
     * setSelectedEffect value.
     */
    public final void onTabListLoaded(List<SSZMediaMagicEffectTabEntity> tabList) {
        if (mode == 0) {
            if (effectType == 1) {
                selectedEffect = photoEffect;
            } else if (effectType == 2) {
                selectedEffect = videoEffect;
            }
        }
        if (selectedEffect != null) {
            selectCallback.showEffect(selectedEffect, false);
        } else {
            selectCallback.showNoEffect();
        }
        pagerAdapter.setDataList((ArrayList<SSZMediaMagicEffectTabEntity>) tabList);
        selectMatchingTab();
        showContent();
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            clearSelectedEffect();
        } else if (v == retryButton) {
            retryLoad();
        }
    }

    /**
     * Reports the retry, shows the spinner and reloads; the result returns through the
     * TabListCallback registered in load, and tabLoader is null if load never ran.
     */
    public final void retryLoad() {
        if (mode == 1) {
            editorReporter.reportSpeedMenu(jobId, "", resourceIndex);
        } else if (mode == 0) {
            editorReporter.reportClipEdit(jobId, getPageType(effectType), getPageSection(effectType), effectIndex, "",
                    resourceIndex);
        }
        showLoading();
        tabLoader.loadTabList();
    }

    /**
     * Reports with the uuid of selectedEffect, or an empty string if none, then clears through the
     * adapter; selectedEffect itself keeps its value.
     */
    public final void clearSelectedEffect() {
        if (effectType == -1) {
            editorReporter.reportMusicLoaded(jobId, selectedEffect != null ? selectedEffect.getUuid() : "", entryIndex);
        } else {
            editorReporter.reportBgmSelect(jobId, getPageType(effectType), getPageSection(effectType), effectIndex,
                    selectedEffect != null ? selectedEffect.getUuid() : "");
        }
        if (pagerAdapter != null) {
            pagerAdapter.onEffectCleared(null);
        }
    }

    /**
     * Type 1 gives photo and 2 gives video; any other value, including the initial -1, gives an
     * empty string, as in getPageSection.
     */
    public final String getPageType(int effectType) {
        if (effectType == 1) {
            return "photo";
        } else if (effectType == 2) {
            return "video";
        } else {
            return "";
        }
    }


    public final String getPageSection(int effectType) {
        if (effectType == 1) {
            return "single_capture";
        } else if (effectType == 2) {
            return "mixed_interaction";
        } else {
            return "";
        }
    }

    /**
     * Inflates the panel layout attached to this view, then finds children by id and sets separate
     * text colors for unselected and selected tabs.
     */
    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_magic_select, this, true);
        clearButton = view.findViewById(IdRes.image_clear_magic);
        viewPager = view.findViewById(IdRes.vp);
        contentContainer = view.findViewById(IdRes.rl_content_container);
        tabLayout = view.findViewById(IdRes.tab_magic);
        loadingView = view.findViewById(IdRes.loading_view);
        loadingFailedView = view.findViewById(IdRes.loading_failed_view);
        loadingFailedText = view.findViewById(IdRes.loading_failed);
        retryButton = view.findViewById(IdRes.tv_retry);
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.media_sdk_A6FFFFFF), getResources().getColor(ColorRes.white));

        editorReporter = ReporterFactory.create(context);
        loadingFailedText.setText(BBAppResource.string(StringResourceIds.media_sdk_magic_loading_failed));
        retryButton.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_retry));
        // Runs after all children are found, because it attaches listeners to them;
        // adjustContentHeight then sizes the container.
        bindTabListener();
        adjustContentHeight();
    }

    /**
     * Routes clear and retry clicks to onClick.
     */
    public final void bindTabListener() {
        clearButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                new StringBuilder().append("Magic TAB onTabSelected: ").append(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                new StringBuilder().append("Magic TAB onTabUnselected: ").append(tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                new StringBuilder().append("Magic TAB onTabReselected: ").append(tab.getText());
            }
        });
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Loads the tabs for a mode and effect type, building a new adapter and listeners each time.
     * Each call replaces the page listener added by the previous call on the same ViewPager.
     */
    public void load(int mode, int effectType, int effectIndex) {
        // Returns early only when both the effect type and the mode equal the current ones.
        if (effectType == this.effectType && mode == this.mode) {
            return;
        }
        // Stored before anything else because the adapter's fragment creation and callbacks read
        // these fields of the view.
        this.mode = mode;
        this.effectType = effectType;
        this.effectIndex = effectIndex;
        // Asks the shared cache for the loader that serves this mode and effect type.
        tabLoader = effectManager.getEffectManager(mode, effectType, getContext());
        // The context must be a FragmentActivity or the cast throws; the new adapter starts with
        // an empty fragment map, so fragments held by the old one are no longer tracked.
        pagerAdapter = new MagicEffectPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), mode, resourceIndex);
        pagerAdapter.setEffectIndex(effectIndex);
        viewPager.setAdapter(pagerAdapter);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ArrayList<SSZMediaMagicEffectTabEntity> tabs = pagerAdapter.getDataList();
                if (position < tabs.size()) {
                    MagicEffectListFragment fragment = pagerAdapter.getFragment(tabs.get(position).getId());
                    if (fragment != null) {
                        fragment.reportImpressions();
                        fragment.reportExposure();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Builds tabs from the pager's pages, taking titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // This callback captures this call's mode, effectType and effectIndex parameters, while
        // entryIndex is read from the field when an error arrives.
        tabLoader.setTabListener(new MagicEffectManager.TabListCallback() {
            @Override
            public void onTabsLoaded(List<SSZMediaMagicEffectTabEntity> data, String requestId) {
                new StringBuilder().append("Magic onMagicEffectTabListLoadSuccess: size = ").append(data.size());
                onTabListLoaded(data);
            }

            @Override
            public void onTabsError(int errorType, String msg) {
                showLoadFailed(mode, effectType, effectIndex, entryIndex);
            }
        });

        // A cached list for the loader's camera type is shown at once, skipping the spinner and
        // loadTabList.
        if (effectManager.hasTabList(mode, tabLoader.getCameraType())) {
            onTabListLoaded(effectManager.getTabList(mode, tabLoader.getCameraType()));
        } else {
            showLoading();
            tabLoader.loadTabList();
        }
    }

    /**
     * Sets entryIndex before load so reports use it, even if load returns early, and passes -1 as
     * the effect index, matching the adapter's default selectedIndex.
     */
    public void loadWithEntry(int mode, int effectType, int entryIndex) {
        this.entryIndex = entryIndex;
        load(mode, effectType, -1);
    }


    /**
     * Each of the three show methods makes exactly one of spinner, failure view and pager visible,
     * using INVISIBLE so they keep their layout space.
     */
    public void showContent() {
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(VISIBLE);
    }

    /**
     * Sends the failure report for mode 1 or 0, shows a network toast only when offline, then
     * shows the failure view whose retry button leads to retryLoad.
     */
    public void showLoadFailed(int mode, int effectType, int effectIndex, int entryIndex) {
        if (mode == 1) {
            editorReporter.reportTimeRange(jobId, "", entryIndex);
        } else if (mode == 0) {
            editorReporter.reportEditorOpen(jobId, getPageType(effectType), getPageSection(effectType), effectIndex,
                    "");
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_network_error);
        }
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(VISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    /**
     * Unlike onTabListLoaded, a null stored effect leaves selectedEffect as it was while showing
     * no effect; types other than 1 and 2 do nothing.
     */
    public void restoreSelectedEffect(int effectType) {
        if (effectType == 1) {
            if (photoEffect != null) {
                selectedEffect = photoEffect;
                selectCallback.showEffect(photoEffect, false);
            } else {
                selectCallback.showNoEffect();
            }
        } else if (effectType == 2) {
            if (videoEffect != null) {
                selectedEffect = videoEffect;
                selectCallback.showEffect(videoEffect, false);
            } else {
                selectCallback.showNoEffect();
            }
        }
    }

    /**
     * Measures one inflated item with WRAP_CONTENT under AT_MOST specs and sets the container to
     * twice its height for two rows, e.g. a 90 px item gives 180 px.
     */
    public final void adjustContentHeight() {
        View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_item_magic_effect, null, false);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        itemView.getMeasuredWidth();
        // two row
        int height = itemView.getMeasuredHeight() * 2;
        ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
        lp.height = height;
        contentContainer.setLayoutParams(lp);
    }


    /**
     * saveChange is true only for a user pick through onEffectSelected, and false when
     * onTabListLoaded or restoreSelectedEffect shows a stored effect.
     */
    public interface MagicEffectSelectCallback {

        void showEffect(SSZMediaMagicEffectEntity effectEntity, boolean saveChange);

        void showNoEffect();

    }

    /**
     * Implemented by the pager adapter and set on each list fragment, which reports selection and
     * clearing through it.
     */
    public interface MagicEffectItemListener {

        void onEffectSelected(SSZMediaMagicEffectEntity effectEntity);

        void onEffectCleared(SSZMediaMagicEffectEntity effectEntity);

        void refreshAll();
    }

    /**
     * Inner class, so it reads and writes the view's fields directly; fragments are cached by tab
     * id and reused across createFragment calls.
     */
    public class MagicEffectPagerAdapter extends BaseFragmentPagerAdapter<SSZMediaMagicEffectTabEntity> implements MagicEffectItemListener {

        public Map<String, MagicEffectListFragment> fragmentsByTab;

        public int mediaType;
        public int resourceIndex;
        /**
         * Stays -1 until setEffectIndex; passed to each new fragment.
         */
        public int selectedIndex = -1;

        public void setEffectIndex(int effectIndex) {
            this.selectedIndex = effectIndex;
        }

        public MagicEffectPagerAdapter(FragmentManager fm, int mediaType, int resourceIndex) {
            super(fm);
            this.mediaType = mediaType;
            this.resourceIndex = resourceIndex;
            fragmentsByTab = new HashMap<>();
        }

        /**
         * Covers only fragments already created; tabs never shown have none.
         */
        public void notifyFragmentsPaused() {
            for (String key : fragmentsByTab.keySet()) {
                MagicEffectListFragment fragment = fragmentsByTab.get(key);
                fragment.pauseDownloads();
            }
        }

        /**
         * Clears the selection in every created fragment without telling selectCallback.
         */
        @Override
        public void refreshAll() {
            for (String key : fragmentsByTab.keySet()) {
                MagicEffectListFragment fragment = fragmentsByTab.get(key);
                fragment.clearSelection();
            }
        }

        @Override
        public Fragment createFragment(SSZMediaMagicEffectTabEntity item, int position) {
            String tabId = getDataList().get(position).getId();
            String tabName = getDataList().get(position).getName();
            if (fragmentsByTab.get(tabId) == null) {
                MagicEffectListFragment fragment = MagicEffectListFragment.newInstance(mediaType, tabName, tabId, jobId,
                        effectType, selectedIndex, resourceIndex, resourceIndex);

                fragment.setSelectListener(this);
                fragment.setCallback(tabLoader);
                if (selectedEffect != null && selectedEffect.getTabId().equals(tabId)) {
                    fragment.setDefaultEntity(selectedEffect);
                }
                fragmentsByTab.put(tabId, fragment);
            }
            return fragmentsByTab.get(tabId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataList().get(position).getName();
        }

        /**
         * Returns null for a tab whose fragment has not been created.
         */
        public MagicEffectListFragment getFragment(String tabId) {
            return fragmentsByTab.get(tabId);
        }

        @Override
        public void onEffectSelected(SSZMediaMagicEffectEntity effectEntity) {

            selectCallback.showEffect(effectEntity, true);
            if (mode == 0) {
                if (effectType == 1) {
                    photoEffect = effectEntity;
                } else if (effectType == 2) {
                    videoEffect = effectEntity;
                }
            }
        }

        @Override
        public void onEffectCleared(SSZMediaMagicEffectEntity effectEntity) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (selectCallback != null) {
                        selectCallback.showNoEffect();
                    }
                    if (effectType == 1) {
                        photoEffect = null;
                    } else if (effectType == 2) {
                        videoEffect = null;
                    }
                }
            });
            for (String key : fragmentsByTab.keySet()) {
                MagicEffectListFragment fragment = fragmentsByTab.get(key);
                fragment.clearSelection();
                fragment.resumeDownloads();
            }
        }
    }

    /**
     * Reaches a fragment only if set before createFragment runs for its tab, and in mode 0 with
     * type 1 or 2 onTabListLoaded overwrites it.
     */
    public void setSelectedEffect(SSZMediaMagicEffectEntity selectedEffect) {
        this.selectedEffect = selectedEffect;
    }

    /**
     * Must be called before load, since the adapter copies the value when load constructs it.
     */
    public void setResourceIndexNumber(int resourceIndex) {
        this.resourceIndex = resourceIndex;
    }
}
