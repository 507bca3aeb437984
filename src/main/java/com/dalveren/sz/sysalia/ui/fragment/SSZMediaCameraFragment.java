/*
 * Hosts the camera screen's tab bar and a paging container holding a capture fragment for photo
 * and video and, optionally, a templates fragment, both chosen from the camera type bit mask in
 * the global config. initViews reads the config, builds the tab titles and starting selection with
 * setupTabs, creates the child fragments, then binds the tab listener and the adapter. A tab
 * selection maps the chosen title back to a media type, switches the page, toggles scrolling in
 * the host activity, tells registered listeners about photo or video, and sends reports. Most
 * other public methods forward to the capture fragment when it exists.
 */
package com.dalveren.sz.sysalia.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adapter.BaseFragmentPagerAdapter;
import app.alvizo.BaseLazyFragment;
import callback.StringCallback;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import app.media.util.MediaFlags;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.SSZMediaPageToolUsage;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaActivity;
import com.dalveren.sz.sysalia.widget.ScrollControlViewPager;
import com.dalveren.sz.sysalia.widget.tab.CenterTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class SSZMediaCameraFragment extends BaseLazyFragment {

    private static final String TAB_TEMPLATE = "template";
    private static final String TAB_VIDEO = "video";
    private static final String TAB_PHOTO = "photo";

    public ConstraintLayout tabContainer;
    public CenterTabLayout centerTab;
    public ScrollControlViewPager viewPager;
    public SSZMediaCameraPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public SSZMediaTakeFragment takeFragment;
    public SSZTemplatesFragment templatesFragment;
    public String currentTitle;
    /**
     * Starts as photo; setupTabs and syncMediaType rewrite it, and it stays empty only when the
     * camera type yields no tabs at all.
     */
    public String currentMediaType = TAB_PHOTO;
    public ArrayList<TabSelectListener> tabListeners = new ArrayList<>();
    /**
     * Position in tabTitles of the selected tab; every lookup checks it against tabTitles.size()
     * first.
     */
    public int currentTabIndex;

    public SSZMediaGlobalConfig globalConfig;
    public EditorReporter reportTracker;
    public StringCallback mediaCallback;

    /**
     * Both flags start true so the first onResume sends its reports, with the camera status report
     * forced.
     */
    public boolean needReportCameraStatus = true;
    public boolean alreadyPreparedReport = true;

    /**
     * Pages are the fragment instances themselves: getItem returns the stored bean unchanged, so
     * page 0 is the capture fragment when it exists and the templates fragment follows it.
     */
    public static class SSZMediaCameraPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {

        public SSZMediaCameraPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(Fragment bean, int position) {
            return bean;
        }
    }

    public boolean isCapturing() {
        return takeFragment != null && takeFragment.isCapturing();
    }

    private void onTabSelected(int index, boolean isAutoSelect, boolean isByDrag) {
        // Captured before syncMediaType so the reports below can send both the previous and the
        // new type.
        String oldType = currentMediaType;
        // An out-of-range index skips the page switch and listeners but still reaches the
        // reporting below.
        if (index < tabTitles.size()) {
            currentTabIndex = index;
            syncMediaType();
            String title = tabTitles.get(currentTabIndex);
            // Tabs are identified by their localized title text, so the three title strings must
            // differ from each other.
            if (BBAppResource.string(StringResourceIds.media_sdk_title_photo).equals(title)) {
                setActivityBottomVisible(false);
                // Photo and video share the capture fragment at page 0; listeners get 1 for photo
                // and 2 for video, not the tab index.
                viewPager.setCurrentItem(0, false);
                for (TabSelectListener listener : tabListeners) {
                    listener.onTabSelected(1, isAutoSelect, isByDrag);
                }
            } else if (BBAppResource.string(StringResourceIds.media_sdk_title_video).equals(title)) {
                setActivityBottomVisible(false);
                viewPager.setCurrentItem(0, false);
                for (TabSelectListener listener : tabListeners) {
                    listener.onTabSelected(2, isAutoSelect, isByDrag);
                }
            } else if (BBAppResource.string(StringResourceIds.media_sdk_title_template).equals(title)) {
                setActivityBottomVisible(true);
                // The template tab uses its tab index as the page: with camera type 5 the titles
                // are photo and template and the pages are capture and templates, so index 1 shows
                // page 1.
                viewPager.setCurrentItem(index, false);
            }
        }

        // Drag-driven changes send no reports; otherwise the automatic-versus-user flag picks
        // which event is sent, and a session report with the new type follows.
        if (!isByDrag) {
            if (isAutoSelect) {
                reportTracker.reportFontSelected(globalConfig.getJobId(), oldType, currentMediaType);
            } else {
                reportTracker.reportClipDelete(globalConfig.getJobId(), oldType, currentMediaType);
            }
            reportTracker.reportSessionInit(globalConfig.getJobId(), getMediaType());
        }
    }

    /**
     * Mode 1 starts on video, 2 on templates and any other value on photo; currentTitle is the
     * title later handed to the tab bar as the selection.
     */
    public final void setupTabs(int cameraType, int cameraSelectedMode) {
        switch (cameraSelectedMode) {
            case 1:
                currentMediaType = TAB_VIDEO;
                currentTitle = BBAppResource.string(StringResourceIds.media_sdk_title_video);
                break;
            case 2:
                currentMediaType = TAB_TEMPLATE;
                currentTitle = BBAppResource.string(StringResourceIds.media_sdk_title_template);
                break;
            default:
                currentMediaType = TAB_PHOTO;
                currentTitle = BBAppResource.string(StringResourceIds.media_sdk_title_photo);
                break;
        }

        // camera type is a bit mask: 1 photo, 2 video, 4 template
        tabTitles.clear();
        // Titles are added in fixed photo, video, template order, matching the page order built in
        // initViews; a starting type whose bit is absent is cleared.
        int cameraWhiteType = cameraType;
        if ((cameraWhiteType & 1) != 0) {
            tabTitles.add(BBAppResource.string(StringResourceIds.media_sdk_title_photo));
        } else if (TAB_PHOTO.equals(currentMediaType)) {
            currentMediaType = "";
        }
        if ((cameraWhiteType & 2) != 0) {
            tabTitles.add(BBAppResource.string(StringResourceIds.media_sdk_title_video));
        } else if (TAB_VIDEO.equals(currentMediaType)) {
            currentMediaType = "";
        }

        if ((cameraWhiteType & 4) != 0) {
            tabTitles.add(BBAppResource.string(StringResourceIds.media_sdk_title_template));
        } else if (TAB_TEMPLATE.equals(currentMediaType)) {
            currentMediaType = "";
        }

        // Example: type 6 with mode 0 clears photo, then index 0 resolves to the video title, so
        // currentMediaType becomes video. With type 0 no title exists and the type stays empty.
        if (TextUtils.isEmpty(currentMediaType)) {
            currentTabIndex = 0;
            syncMediaType();
        }
    }

    /**
     * Needs tabTitles and currentTitle from setupTabs, since updateCameraType passes both to the
     * tab bar.
     */
    public final void bindTabListener() {
        centerTab.setOnSelectChangeListener((i, isAutoSelect, isByDrag) -> onTabSelected(i, isAutoSelect, isByDrag));
        int cameraType = globalConfig.getCameraConfig().getCameraType();
        updateCameraType(cameraType);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached here; the fragment manager attaches the returned view.
        View view = layoutInflater.inflate(LayoutRes.media_sdk_fragment_camera, viewGroup, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        if (getArguments() != null) {
            // Arguments carry the config under "media_sdk_param"; a missing bundle or value falls
            // back to a default config so later config reads have an object.
            globalConfig = getArguments().getParcelable("media_sdk_param");
        }

        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }

        reportTracker = ReporterFactory.createWithConfig(globalConfig, getActivity());

        tabContainer = view.findViewById(IdRes.cl_tab_container);
        viewPager = view.findViewById(IdRes.vp_container);
        // Swiping is off, so pages change only through onTabSelected.
        viewPager.setScrollEnabled(false);
        centerTab = view.findViewById(IdRes.center_tab);

        int cameraType = globalConfig.getCameraConfig().getCameraType();

        int cameraSelectedMode = globalConfig.getCameraConfig().getCameraSelectedMode();
        // Tabs are built before the fragments so bindTabListener below can select currentTitle.
        setupTabs(cameraType, cameraSelectedMode);

        fragments.clear();
        boolean hasCameraFragment = false;

        // One capture fragment serves both photo and video.
        if ((cameraType & 1) != 0 || (cameraType & 2) != 0) {
            hasCameraFragment = true;
        }

        if (hasCameraFragment) {
            takeFragment = SSZMediaTakeFragment.newInstance(globalConfig);
            // Passes on any callback stored by an earlier setMediaCallback, which could not
            // forward it while takeFragment was still null.
            takeFragment.setMediaCallback(mediaCallback);
            fragments.add(takeFragment);
        }

        if ((cameraType & 4) != 0) {
            templatesFragment = SSZTemplatesFragment.newInstance(globalConfig);
            Bundle bundle = new Bundle();
            // The templates fragment receives the same config under the same key this fragment
            // reads.
            bundle.putParcelable("media_sdk_param", globalConfig);
            templatesFragment.setArguments(bundle);
            fragments.add(templatesFragment);
        }

        // The child fragment manager keeps the pages owned by this fragment.
        pagerAdapter = new SSZMediaCameraPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(fragments);

        bindTabListener();
        viewPager.setAdapter(pagerAdapter);
    }

    public void pauseTake() {
        if (takeFragment != null) {
            takeFragment.onPause();
        }
    }

    public void resumeTake() {
        if (takeFragment != null) {
            takeFragment.onResume();
        }
    }

    public void stopTake() {
        if (takeFragment != null) {
            takeFragment.stopTake();
        }
    }

    public String getMediaType() {
        return currentMediaType;
    }

    /**
     * Decided from the title at currentTabIndex rather than from currentMediaType; false when the
     * index lies beyond the tab list.
     */
    public boolean isVideoTabSelected() {
        if (currentTabIndex < tabTitles.size()) {
            String title = tabTitles.get(currentTabIndex);
            return BBAppResource.string(StringResourceIds.media_sdk_title_video).equals(title);
        }
        return false;
    }

    /**
     * Only a host of type SSZMediaActivity is affected; onTabSelected enables its scrolling for
     * the template tab and disables it for photo and video.
     */
    public final void setActivityBottomVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).setScrollEnabled(visible);
        }
    }

    /**
     * Sets the tab bar height to the region's function-bottom height and its bottom margin to the
     * remaining height, plus 4dp converted to pixels when the function bottom is used. Does
     * nothing before the view exists or while detached; otherwise the templates page gets the same
     * region and the tab container is made visible.
     */
    public void applyAdaptRegion(AdaptRegion region) {
        if (getActivity() != null && centerTab != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) centerTab.getLayoutParams();
            params.height = region.getFunctionBottomHeight();
            if (region.isUseFunctionBottom()) {
                params.bottomMargin = region.getRemainHeight() + ScreenUtils.dip2px(getActivity(), 4.0F);
            } else {
                params.bottomMargin = region.getRemainHeight();
            }
            centerTab.setLayoutParams(params);

            if (templatesFragment != null) {
                templatesFragment.applyAdaptRegion(region);
            }
            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept apart from applyAdaptRegion, which only touches the tab bar and the templates page.
     */
    public void applyRegionToTake(AdaptRegion region) {
        if (takeFragment != null) {
            takeFragment.applyAdaptRegion(region);
        }
    }

    /**
     * Null without a capture fragment. Magic ids are wrapped as a list when present; beauty
     * filters are unboxed with null entries as 0, so [3, null, 5] becomes [3, 0, 5], and a null or
     * empty array becomes [0].
     */
    public SSZMediaPageToolUsage buildToolUsage(int tab) {
        if (takeFragment == null) {
            return null;
        }
        SSZMediaPageToolUsage toolUsage = new SSZMediaPageToolUsage();
        toolUsage.setMediaType(tab);
        String[] magicArrays = takeFragment.getMagicIds();
        if (magicArrays != null) {
            toolUsage.setMagic(Arrays.asList(magicArrays));
        }
        Integer[] beautyFilters = takeFragment.getBeautyFilters();
        if (beautyFilters != null && beautyFilters.length > 0) {
            int[] beautyFilter = new int[beautyFilters.length];
            for (int i = 0; i < beautyFilters.length; ++i) {
                beautyFilter[i] = beautyFilters[i] == null ? 0 : beautyFilters[i];
            }
            toolUsage.setBeautyFilter(beautyFilter);
        } else {
            toolUsage.setBeautyFilter(new int[]{0});
        }
        return toolUsage;
    }

    public void reportPageEnter() {
        reportTracker.reportSessionInit(globalConfig.getJobId(), getMediaType());
        if (takeFragment != null) {
            takeFragment.reportPageEnter();
        }
    }

    /**
     * Skipped while no config is set; force is passed straight through to the report.
     */
    public void reportCameraStatus(boolean force) {
        if (globalConfig != null) {
            reportTracker.reportCoverFrame(globalConfig.getJobId(), globalConfig.getCameraConfig().getCameraType(), currentMediaType, globalConfig.getGeneralConfig().getIntegrationType(), force);
        }
    }

    /**
     * A single-bit type (1, 2 or 4) always hides the tab bar; any other value defers to
     * updateTabVisibility(true), which re-reads the type from the config instead of using this
     * argument.
     */
    public void updateCameraType(int cameraType) {
        if (cameraType == 1 ||
                cameraType == 2 ||
                cameraType == 4) {
            updateTabVisibility(false);
        } else {
            updateTabVisibility(true);
        }
        centerTab.setTabsWithSelected(tabTitles, currentTitle);
    }

    /**
     * Maps the title at currentTabIndex to its type constant; leaves currentMediaType unchanged
     * when the index is out of range or no title matches.
     */
    public void syncMediaType() {
        if (currentTabIndex < tabTitles.size()) {
            String title = tabTitles.get(currentTabIndex);
            if (BBAppResource.string(StringResourceIds.media_sdk_title_photo).equals(title)) {
                currentMediaType = TAB_PHOTO;
            } else if (BBAppResource.string(StringResourceIds.media_sdk_title_video).equals(title)) {
                currentMediaType = TAB_VIDEO;
            } else if (BBAppResource.string(StringResourceIds.media_sdk_title_template).equals(title)) {
                currentMediaType = TAB_TEMPLATE;
            }
        }
    }

    public void setTakeIndex(int index) {
        if (takeFragment != null) {
            takeFragment.setTakeIndex(index);
        }
    }

    public void onMediaSelected(SSZLocalMedia selectedMedia) {
        if (takeFragment != null) {
            takeFragment.onMediaSelected(selectedMedia);
        }
    }

    /**
     * Stored so initViews can hand it to a capture fragment created later, and forwarded at once
     * when one already exists.
     */
    public void setMediaCallback(StringCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
        if (takeFragment != null) {
            takeFragment.setMediaCallback(mediaCallback);
        }
    }

    /**
     * Shows the bar only when asked to and MediaFlags.hasMultipleFlags accepts the configured
     * camera type; hides it in every other case.
     */
    public void updateTabVisibility(boolean visible) {
        if (visible && MediaFlags.hasMultipleFlags(globalConfig.getCameraConfig().getCameraType())) {
            centerTab.show();
        } else {
            centerTab.hide();
        }
    }

    public void stopCameraPreview() {
        if (takeFragment != null) {
            takeFragment.stopCameraPreview();
        }
    }

    public int getCurrentCameraType() {
        // 0 when there is no capture fragment.
        return takeFragment != null ? takeFragment.getCurrentCameraType() : 0;
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped so this fragment no longer holds them after destruction.
        tabListeners.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // alreadyPreparedReport allows one round of reports per requestStatsReport call, and
        // needReportCameraStatus is true only before the first resume. Trace: the first resume
        // reports with force true and clears both flags; later resumes report nothing until
        // requestStatsReport, after which the next resume reports with force false.
        if (alreadyPreparedReport) {
            reportCameraStatus(needReportCameraStatus);
            reportPageEnter();
            alreadyPreparedReport = false;
        }
        needReportCameraStatus = false;
    }

    public void addTabListener(TabSelectListener tabSelectListener) {
        // Ignores null and listeners already present, so each listener is notified once per
        // selection.
        if (tabSelectListener != null && !tabListeners.contains(tabSelectListener)) {
            tabListeners.add(tabSelectListener);
        }
    }

    /**
     * Arms onResume to send the camera status and page-enter reports on the next resume.
     */
    public void requestStatsReport() {
        alreadyPreparedReport = true;
    }

    public interface TabSelectListener {

        /**
         * tab is 1 for photo and 2 for video as sent by onTabSelected; selecting the template tab
         * notifies no listener.
         */
        void onTabSelected(int tab, boolean isAutoSelect, boolean isByDrag);
    }
}
