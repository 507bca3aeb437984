/*
 * Hosts a media creation flow with two modes: a vertical pager holding a capture page
 * (pickerFragment) and a gallery page (cameraFragment), and an editor view that replaces the pager
 * once a photo or video is chosen. onCreate parses the global config, builds the pager, wires the
 * editor listener and starts in picker mode. The capture callbacks build EditMediaParams, open the
 * editor, and after a short UI-loop delay switch pageState from 17 to 18. pageState, currentPage
 * and the config's integration type decide which pages exist and how back presses, lifecycle
 * tracking and child-activity results are handled.
 */
package com.dalveren.sz.sysalia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMediaToolUsage;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.magic.MagicEffectMemoryCache;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.fragment.SSZMediaCameraFragment;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.sysalia.ui.viewpager.DirectionalViewPager;

import adapt.AdaptRegionCallback;
import adapt.AdaptRegionEvent;

import adapter.FragmentListAdapter;

import base.BaseActivity;
import base.PageController;

import org.greenrobot.eventbus.Subscribe;

import media.resource.download.CacheConfigDownloader;
import media.resource.download.CompressParamManager;

import events.EventBusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import limits.MediaLimits;

import callback.StringCallback;

import media.MediaUtils;

import music.MusicEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.alvizo.MediaPickerFragment;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReportParams;
import app.sysalia.report.ReporterFactory;

import callback.MusicListCallback;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import app.media.util.AdaptRegionCalculator;
import app.media.util.GsonParser;
import app.media.util.MediaConfigUtils;
import app.media.util.TextShortener;
import app.media.util.ThrottleTimer;
import app.media.util.ViewLayoutUtils;

import app.video.VideoDecodeManager;

public class SSZMediaActivity extends BaseActivity implements
        AdaptRegionCallback {

    /**
     * Receives the selected list that the preview screen returns under request 100 without
     * RESULT_OK. Listeners are registered through addPreviewListener and called in the order they
     * were added.
     */
    public interface PreviewResultListener {

        void onPreviewResult(ArrayList<SSZLocalMedia> result);
    }

    /**
     * These five view fields are assigned by ButterKnife.bind in onCreate through the binding
     * class, so they are null until setContentView and bind have run.
     */
    @BindView(IdRes.scroll_viewpager)
    public DirectionalViewPager scrollViewpager;
    @BindView(IdRes.media_sdk_edit_view)
    public MediaPickMediaEditView mediaEditView;
    @BindView(IdRes.rl_fake_ui)
    public RelativeLayout mRlFakeUI;
    @BindView(IdRes.tv_fake_pick_next)
    public RobotoTextView mFakePostView;
    @BindView(IdRes.fl_root)
    public FrameLayout flRoot;
    /**
     * pickerFragment holds an SSZMediaCameraFragment and is page 0 when it is paged at all.
     * cameraFragment holds a MediaPickerFragment and is always the last page.
     */
    public SSZMediaCameraFragment pickerFragment;
    // 17: pager shown, 18: editor shown
    public int pageState = 17;
    public MediaPickerFragment cameraFragment;

    /**
     * Index last reported by onPageSelected, starting at 0. onPageRequest, back handling and page
     * tracking compare against it.
     */
    public int currentPage;
    /**
     * Replaced by MusicEvents of type 1. onChanged copies it into a recorded video's params only
     * if its file still exists.
     */
    public MusicInfo selectedMusic;
    public ArrayList<PreviewResultListener> previewListeners = new ArrayList<>();
    public SSZMediaGlobalConfig globalConfig;
    public PageController pageController;
    public EditorReporter biTrack;
    /**
     * Guards the request-103 cancel path so that cameraFragment.releaseGallery runs at most once
     * for this activity instance.
     */
    public boolean backHandled = false;
    /**
     * Looked up by id in initView rather than bound; adjustLayout sizes it.
     */
    public RelativeLayout bottomBarContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.media_sdk_layout);
        ButterKnife.bind(this);
        // When parsing yields null, a default config takes its place, so later getters on
        // globalConfig need no null check.
        globalConfig = GsonParser.fromJsonElement(getMediaParam(), SSZMediaGlobalConfig.class);
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        // The download is asynchronous; its callback only updates the cache manager and never
        // touches views.
        initCacheConfig();
        initView();
        // Registration is what lets onMusicResultEvent receive MusicEvents.
        EventBusHelper.getInstance().register(this, this);

        // With no pending media job the activity closes at once, even though its views and
        // fragments are already built.
        if (SSZMediaManager.getInstance().getMediaJobCount() <= 0) {
            finish();
        }
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    /**
     * Order matters here. initViewPager creates pickerFragment and pageController, and
     * showPickerMode dereferences pickerFragment, so the pager must be built first.
     */
    public final void initView() {
        // Sets the static selection cap to 50 before any fragment is created.
        MediaLimits.maxCount = 50;
        initViewPager();
        setupEditListener();
        showPickerMode();
        registerBus();
        bottomBarContainer = findViewById(IdRes.rl_fake_bottom_bar_container);
    }

    /**
     * Starts loading compress parameters and requests video decode data, passing this activity to
     * both.
     */
    public final void registerBus() {
        CompressParamManager.getInstance().loadCompressParam(this);
        VideoDecodeManager.getInstance().requestDecodeData(this);
    }

    /**
     * Reuses a fragment of exactly this class that the manager already holds, so recreation does
     * not add a second instance. Class equality means subclasses never match. Only a newly created
     * fragment gets data as its arguments; a reused one keeps its existing arguments. Returns null
     * when reflection cannot instantiate the class.
     */
    public final <T extends Fragment> T findOrCreateFragment(FragmentManager fragmentManager, Class<T> clazz, Bundle data) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == clazz) {
                return (T) fragment;
            }
        }

        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(data);
            return (T) fragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        }

        return null;
    }

    public final void initViewPager() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Activity-level reporter, used for back and close reports in handleBackPress.
        biTrack = ReporterFactory.createWithConfig(globalConfig, this);
        String buttonText = MediaConfigUtils.getPostButtonText(globalConfig.getJobId());
        // A configured post-button label is shortened with an ellipsis when it exceeds 15
        // characters. Without a configured label, the default upload string is shown.
        if (!TextUtils.isEmpty(buttonText)) {
            mFakePostView.setText(TextShortener.truncateWithEllipsis(buttonText, 15));
        } else {
            mFakePostView.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_upload));
        }
        // A second reporter instance is shared by the editor view and pageController.
        EditorReporter biTrackForEditor = ReporterFactory.createWithConfig(globalConfig, SSZMediaActivity.this);
        mediaEditView.setBITrack(biTrackForEditor);
        pageController = new PageController(biTrackForEditor, globalConfig);
        Bundle data = new Bundle();
        data.putParcelable("media_sdk_param", globalConfig);
        globalConfig.checkParams();
        cameraFragment = findOrCreateFragment(getSupportFragmentManager(), MediaPickerFragment.class, data);
        pickerFragment = findOrCreateFragment(getSupportFragmentManager(), SSZMediaCameraFragment.class, data);
        // integration type 2: gallery page only
        if (globalConfig.getGeneralConfig().getIntegrationType() != 2) {
            fragments.add(pickerFragment);
        }
        fragments.add(cameraFragment);
        // Only integration type 0 lets the user swipe between pages; setScrollEnabled applies the
        // same rule.
        boolean enableScroll = globalConfig.getGeneralConfig().getIntegrationType() == 0;
        scrollViewpager.setCanScroll(enableScroll);
        scrollViewpager.setOffscreenPageLimit(0);
        scrollViewpager.setOrientation(1);
        scrollViewpager.setAnimationDuration(5000);
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentListAdapter adapter = new FragmentListAdapter(fragments, fmManager);
        scrollViewpager.setAdapter(adapter);
        // Gallery picks are forwarded to the capture fragment, and closing the gallery moves the
        // pager back to page 0.
        cameraFragment.setMediaSelectListener(new MediaPickerFragment.MediaSelectListener() {
            @Override
            public void onMediaPicked(SSZLocalMedia result) {
                pickerFragment.onMediaSelected(result);
            }

            @Override
            public void close() {
                scrollViewpager.setCurrentItem(0);
            }
        });

        pickerFragment.setMediaCallback(new StringCallback() {

            @Override
            public void onSelected(String mediaPath) {
                // The overlay is shown first, which stops capture while the photo editor loads
                // behind it. The 500 ms delayed post then stops the camera preview, hides the
                // overlay and swaps to edit mode.
                showFakeUi();
                EditMediaParams editParams = new EditMediaParams();
                editParams.setJobId(globalConfig.getJobId());
                editParams.setMediaData(SSZMediaActivity.this, mediaPath, "image");
                editParams.setProcessType(globalConfig.getExportConfig().getProcessType());
                editParams.setJobId(globalConfig.getJobId());
                openEditor(editParams);
                UILoop.getInstance().delayPost(new Runnable() {
                    @Override
                    public void run() {
                        hideFakeUi();
                        showEditMode();
                    }
                }, 500);
            }

            @Override
            public void onCancel() {

                if (scrollViewpager != null) {
                    // Cancelling capture moves the pager to page 1, which is the gallery page when
                    // both pages exist.
                    scrollViewpager.setCurrentItem(1);
                }
            }

            @Override
            public void onChanged(String path, boolean isCopyExternalStorageFile) {
                // A null or empty path is ignored, so no editor opens. isCopyExternalStorageFile
                // is passed on as the editor's delete-file flag.
                if (path == null || path.isEmpty()) {
                    return;
                }
                EditMediaParams editParams = new EditMediaParams();
                editParams.setJobId(globalConfig.getJobId());
                int maxDuration = globalConfig.getCameraConfig().getMaxDuration();
                editParams.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
                editParams.setMaxDuration(maxDuration);
                editParams.setMediaData(SSZMediaActivity.this, path, "video");
                editParams.setShouldDeleteFile(isCopyExternalStorageFile);
                // Music is attached only when a selected track's file exists on disk. A clone is
                // passed, keeping these params separate from the selectedMusic object.
                MusicInfo musicInfo = null;
                SSZTrimmerEntity trimmerEntity = null;
                try {
                    if (selectedMusic != null && !TextUtils.isEmpty(selectedMusic.musicPath)) {
                        if (new File(selectedMusic.musicPath).exists()) {
                            musicInfo = (MusicInfo) selectedMusic.clone();
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                // A video longer than the camera's max duration gets a trim entity whose chosen
                // right time, right range and max time all equal maxDuration. For example, a
                // duration of 20000 against a max of 15000 produces a trim range ending at 15000.
                int currentDuration = MediaUtils.getVideoDuration(path);
                if (currentDuration > maxDuration) {
                    trimmerEntity = new SSZTrimmerEntity();
                    TrimVideoParams trimVideoParams = new TrimVideoParams();
                    trimVideoParams.setChooseRightTime(maxDuration);
                    trimVideoParams.setRightRange(maxDuration);
                    trimVideoParams.setTrimMaxTime(maxDuration);
                    trimVideoParams.setVideoPath(path);
                    trimmerEntity.setTrimVideoParams(trimVideoParams);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onRecordVideo duration = ");
                    stringBuilder.append(currentDuration);
                    stringBuilder.append(" , maxDuration = ");
                    stringBuilder.append(maxDuration);
                }
                editParams.setMusicInfo(musicInfo, true, trimmerEntity);

                editParams.setJobId(globalConfig.getJobId());
                if (pickerFragment != null) {
                    // Camera tool usage is built with argument 2 and attached only when the
                    // capture fragment exists.
                    SSZMediaToolUsage mediaToolUsage = new SSZMediaToolUsage();
                    mediaToolUsage.setCamera(pickerFragment.buildToolUsage(2));
                    editParams.setMediaToolUsage(mediaToolUsage);
                }
                openEditor(editParams);
                mediaEditView.applyMusic(musicInfo);

                editParams.setProcessType(globalConfig.getExportConfig().getProcessType());
                editParams.setJobId(globalConfig.getJobId());
                editParams.getMediaArrayList();
                // After 350 ms the view switches to edit mode and editing resumes. Unlike the
                // photo path, there is no overlay to hide.
                UILoop.getInstance().delayPost(new Runnable() {
                    @Override
                    public void run() {
                        showEditMode();
                        mediaEditView.resumeEditing();
                    }
                }, 350);
            }
        });
        scrollViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Entering page 0 re-reports capture status and page entry, and entering page 1
                // notifies the gallery fragment with false. Every page change is passed to
                // pageController for tracking.
                currentPage = position;
                if (currentPage == 0) {
                    if (pickerFragment != null) {
                        pickerFragment.reportCameraStatus(false);
                        pickerFragment.reportPageEnter();
                    }
                }

                if (currentPage == 1) {
                    if (cameraFragment != null) {
                        cameraFragment.notifyStateChanged(false);
                    }
                }
                pageController.onPageChanged(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollViewpager.setiDirecViewPagerCall(new DirectionalViewPager.IDirecViewPagerCall() {

            @Override
            public void onPageRequest(int page, boolean fromReset) {
                // Requests for the current page are ignored, as are all requests under integration
                // type 2, which has no capture page.
                if (page == currentPage) {
                    return;
                }

                if (globalConfig.getGeneralConfig().getIntegrationType() == 2) {
                    return;
                }

                // Moving to the capture page resumes taking at index 0. Moving to the gallery
                // pauses taking with index -1 and releases the gallery.
                if (page == 0) {
                    pickerFragment.setTakeIndex(0);
                    pickerFragment.resumeTake();
                } else if (page == 1) {
                    pickerFragment.setTakeIndex(-1);
                    pickerFragment.pauseTake();
                    cameraFragment.releaseGallery();
                }
            }
        });
        if (globalConfig.getGeneralConfig().getIntegrationType() == 2) {
            scrollViewpager.setCurrentItem(1);
        }
        bindBottomBarItems(mediaEditView.getBottomBarItems());
    }

    /**
     * Swiping is allowed only when the argument is false and the integration type is 0. For
     * example, setScrollEnabled(true) always locks the pager, while setScrollEnabled(false)
     * unlocks it only for type 0.
     */
    public void setScrollEnabled(boolean scrollable) {
        if (globalConfig == null || scrollViewpager == null) {
            return;
        }
        int count = 0;
        if (globalConfig.getGeneralConfig().getIntegrationType() == 0) {
            count = 1;
        }
        scrollViewpager.setCanScroll(!scrollable && count != 0);
    }


    @Override
    public void onAdaptRegion(AdaptRegionEvent event) {
        // The default region drives the editor and the bottom bar. A second region, computed with
        // a 48 dp height, goes to the capture and gallery fragments. The status bar is adjusted
        // only when the region does not use it.
        AdaptRegion region = AdaptRegionCalculator.calculateDefaultRegion(this, event);

        boolean isOverlay = region.isUseStatusBar();
        if (!isOverlay) {
            EventBusHelper.adjustStatusBar(this);
        }
        int height = ScreenUtils.dip2px(this, 48);
        AdaptRegion newRegion = AdaptRegionCalculator.calculateRegionSimple(this, height, event, isOverlay);
        pickerFragment.applyAdaptRegion(newRegion);
        applyRegionToChildren(newRegion);

        // isTool is true only when the edit config has at least one menu entry.
        boolean isTool = globalConfig.getEditConfig().getMenuArrays() != null && globalConfig.getEditConfig().getMenuArrays().length > 0;
        mediaEditView.applyAdaptRegion(region, isTool);
        adjustLayout(region, isTool);
    }

    /**
     * Pushes the overlay's close button down by the region's top margin, then sizes the bottom bar
     * container. With a function bottom and tools, it takes the function-bottom height and sits
     * remainHeight above the bottom. With a function bottom but no tools, only the margin changes,
     * to remainHeight plus 20 dp. Without a function bottom, only the height is set.
     */
    public final void adjustLayout(AdaptRegion region, boolean isTool) {
        ViewLayoutUtils.setMarginTopById(mRlFakeUI, region.getMarginTop(), IdRes.lyt_close);
        {
            // The cast requires the container's parent to be a RelativeLayout. The params are
            // changed in place, and setLayoutParams below applies them.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBarContainer.getLayoutParams();
            if (region.isUseFunctionBottom()) {
                if (isTool) {
                    params.height = region.getFunctionBottomHeight();
                    params.bottomMargin = region.getRemainHeight();
                } else {
                    params.bottomMargin = region.getRemainHeight() + ScreenUtils.dip2px(this, 20);
                }
            } else {
                params.height = region.getFunctionBottomHeight();
            }
            bottomBarContainer.setLayoutParams(params);
        }
    }

    public void applyRegionToChildren(AdaptRegion region) {
        // Each fragment is null-checked, since either may be absent if findOrCreateFragment
        // returned null.
        if (pickerFragment != null) {
            pickerFragment.applyRegionToTake(region);
        }

        if (cameraFragment != null) {
            cameraFragment.applyAdaptRegion(region);
        }
    }

    public final void openEditor(EditMediaParams editParams) {
        // Every editor entry tags the params with the source "media_create" before handing them to
        // the editor view and recording an edit page show.
        editParams.setFromSource("media_create");
        mediaEditView.setEditParams(editParams, this, true);
        mediaEditView.trackEditPageShow(true);
    }

    /**
     * Reverses showEditMode: the pager is shown, and the editor is hidden (INVISIBLE keeps its
     * layout), paused and released. Music is disabled, pageState becomes 17 and capture resumes.
     * The first line dereferences pickerFragment without the null check used further down.
     */
    public final void showPickerMode() {
        pickerFragment.setTakeIndex(0);
        scrollViewpager.setVisibility(View.VISIBLE);
        mediaEditView.setVisibility(View.INVISIBLE);
        mediaEditView.notifyEditPaused();
        mediaEditView.releaseEditor();
        mediaEditView.setMusicStateDisabled();
        pageState = 17;
        if (pickerFragment != null) {
            pickerFragment.resumeTake();
        }
    }

    /**
     * The pager becomes GONE and drops out of layout. Capture is paused with take index -1,
     * matching what onPageRequest does for page 1.
     */
    public final void showEditMode() {
        mediaEditView.setVisibility(View.VISIBLE);
        scrollViewpager.setVisibility(View.GONE);
        mediaEditView.showMusicTextAnimation();
        mediaEditView.setMusicStateEnabled();
        pageState = 18;
        if (pickerFragment != null) {
            pickerFragment.pauseTake();
            pickerFragment.setTakeIndex(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicEvent musicEvent) {
        // Only type 1 events change selectedMusic; the value is read when the next video reaches
        // onChanged.
        if (musicEvent.type == 1) {
            selectedMusic = musicEvent.music;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 105, 100 and 101 finish this activity with the returned intent on RESULT_OK,
        // and otherwise wake the gallery fragment with notifyStateChanged(true). Request 101 also
        // needs non-null data to finish. Request 100 with null data matches no branch and is
        // ignored.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                if (cameraFragment != null) {
                    cameraFragment.notifyStateChanged(true);
                }
            }

        } else if (requestCode == 100 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                // On a non-OK preview return, the carried selection goes to every registered
                // listener. The list is null when the intent has no such extra.
                ArrayList<SSZLocalMedia> previewResult = data.getParcelableArrayListExtra(
                        "preview_result_selected_list");
                for (int i = 0, count = previewListeners.size(); i < count; i++) {
                    PreviewResultListener listener = previewListeners.get(i);
                    listener.onPreviewResult(previewResult);
                }

                if (cameraFragment != null) {
                    cameraFragment.notifyStateChanged(true);
                }
            }
        } else if (requestCode == 101) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                if (cameraFragment != null) {
                    cameraFragment.notifyStateChanged(true);
                }
            }

        } else if (requestCode == 102) {
            // Request 102 records an edit page show with false, and resumes editing only for
            // result code 101.
            if (mediaEditView != null) {
                mediaEditView.trackEditPageShow(false);
                if (resultCode == 101) {
                    mediaEditView.resumeEditing();
                }
            }
        } else if (requestCode == 103) {
            // Request 103 finishes on OK. On cancel, the gallery is released once, and only if the
            // gallery fragment exists and read-storage permission is granted.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (cameraFragment != null && hasStoragePermission()) {
                    if (!backHandled) {
                        cameraFragment.releaseGallery();
                        backHandled = true;
                    }
                }

            }
        } else if (requestCode == 106) {
            // Request 106 hands the returned intent to the editor as a magic effect, but only on
            // OK.
            if (mediaEditView != null && resultCode == Activity.RESULT_OK) {
                mediaEditView.applyMagicEffect(data);
            }
        }
        // super runs last, so the base class and its fragments still receive every result,
        // including ones that finished the activity above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void finishWithResult(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // Editor listeners are unregistered before super.onDestroy runs.
        if (mediaEditView != null) {
            mediaEditView.unregisterListeners();
        }
        SSZMediaPicasso.shutdown();
        super.onDestroy();
    }

    /**
     * Pairs with hideFakeUi around the 500 ms photo handoff in onSelected.
     */
    public final void showFakeUi() {
        pickerFragment.stopTake();
        mRlFakeUI.setVisibility(View.VISIBLE);
    }

    public final void hideFakeUi() {
        pickerFragment.stopCameraPreview();
        mRlFakeUI.setVisibility(View.GONE);
    }

    /**
     * Listeners are never removed, so each one stays for the activity's life, and adding the same
     * listener twice makes it run twice per preview result.
     */
    public void addPreviewListener(PreviewResultListener listener) {
        previewListeners.add(listener);
    }

    public boolean hasStoragePermission() {
        return PermissionUtils.INSTANCE.hasReadStoragePermissions(this);
    }

    public final void setupEditListener() {
        // Closing the tool with unsaved changes asks for confirmation. Otherwise, and after the
        // user confirms, the editor deletes its media files, restores its panel and control
        // returns to the picker.
        mediaEditView.setiMediaEditView(new MediaPickMediaEditView.MediaEditListener() {
            @Override
            public void onEditToolClose() {
                mediaEditView.trackMediaSwitch();
                if (mediaEditView.hasEditChanges()) {
                    mediaEditView.showBackConfirmDialog();
                } else {
                    mediaEditView.deleteMediaFiles();
                    mediaEditView.showEditorPanel();
                    returnToPicker();
                }
            }

            @Override
            public void onBackConfirm() {
                mediaEditView.deleteMediaFiles();
                mediaEditView.showEditorPanel();
                returnToPicker();
            }
        });
    }

    /**
     * Besides switching modes, it re-tracks currentPage and re-reports capture status and page
     * entry, whatever page the pager is on.
     */
    public void returnToPicker() {
        showPickerMode();
        pageController.trackPage(currentPage);
        if (pickerFragment != null) {
            pickerFragment.reportCameraStatus(false);
            pickerFragment.reportPageEnter();
        }
    }

    public final void initCacheConfig() {
        CacheConfigDownloader.downloadCacheConfig(new MusicListCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                // Only a result of type SSZMediaCacheConfig updates the cache file, using the
                // application context rather than this activity. Errors change nothing.
                if (result != null && result instanceof SSZMediaCacheConfig) {
                    SSZMediaCacheConfig config = (SSZMediaCacheConfig) result;
                    SSZMediaCacheManager mediaCacheManager = SSZMediaCacheManager.getInstance(getApplicationContext());
                    mediaCacheManager.updateConfigFile(config);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState = new Bundle();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When finishing, the activity is unbound from EventBusHelper 300 ms later by binding
        // null. onWindowFocusChanged binds it again each time focus returns.
        if (isFinishing()) {
            Handler delayed = new Handler();
            delayed.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.getInstance().bindActivity(SSZMediaActivity.this, null);
                }
            }, 300);
        }
        // The throttle timer is enabled on every pause. The editor is told to pause only in edit
        // mode.
        ThrottleTimer.setEnabled(true);
        if (pageState == 18) {
            mediaEditView.notifyEditPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In edit mode the music text animation replays; in picker mode the current page is
        // tracked again.
        if (pageState == 18) {
            mediaEditView.showMusicTextAnimation();
        } else {
            pageController.trackPage(currentPage);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setKeepScreenOn(boolean b) {
        flRoot.setKeepScreenOn(b);
    }

    @Override
    public String getJobId() {
        // Returns an empty string when no config exists.
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            EventBusHelper.getInstance().bindActivity(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean handleBackPress() {
        if (globalConfig == null) {
            return false;
        }
        if (pageState == 18) {
            mediaEditView.trackMediaSwitch();
            if (mediaEditView.canSave() || mediaEditView.canUndo()) {
                return true;
            }

            if (mediaEditView.hasEditChanges()) {
                mediaEditView.showBackConfirmDialog();
            } else {
                if (!mediaEditView.exitAndClean(true)) {
                    returnToPicker();
                }
            }
            return true;
        }

        // Outside edit mode, any non-first page goes back to page 0, except under type 2.
        if (globalConfig.getGeneralConfig().getIntegrationType() != 2 && currentPage != 0) {
            biTrack.reportCaptionEdit(globalConfig.getJobId(), "back", "");
            scrollViewpager.setCurrentItem(0);
            return true;
        } else {
            // Back is swallowed while capture is running. Otherwise the close is reported, caches
            // are cleared, the job is removed, and false is returned.
            if (pickerFragment != null && pickerFragment.isCapturing()) {
                return true;
            }
            if (globalConfig.getGeneralConfig().getIntegrationType() == 2) {
                biTrack.reportCaptionEdit(globalConfig.getJobId(), "close", "");
            } else {
                if (pickerFragment != null) {
                    biTrack.reportMaterialSelect(globalConfig.getJobId(), pickerFragment.getMediaType(),
                            ReportParams.resolveInteractionType(globalConfig, pickerFragment.getMediaType()),
                            pickerFragment.getCurrentCameraType(),
                            "");
                }
            }
            ThrottleTimer.setEnabled(true);
            MagicEffectMemoryCache.getInstance().clearCaches();
            SSZMediaManager.getInstance().removeJob(globalConfig.getJobId());

            return false;
        }
    }
}
