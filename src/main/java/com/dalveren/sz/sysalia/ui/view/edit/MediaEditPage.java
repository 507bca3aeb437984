/*
 * Drives a multi-item media editor in which each picked photo or video is one page of a ViewPager,
 * and edits are routed to the current item's entity and its page fragment. The constructor
 * prepares the adapter, reporter and shared music player, and initPager must run next because most
 * accessors read viewPager. Before export, checkVideoDuration validates files and video lengths.
 * startCompress then prepares every item asynchronously, and onCompressResult gathers the results
 * by index in resultFiles. Once all items report back, the work either goes to a registered page
 * callback or ends in finishWithResult. The nested adapter caches live fragments by position and
 * saves edit-layer snapshots of destroyed pages, so reports and rendering can still reach items
 * that are off screen.
 */
package com.dalveren.sz.sysalia.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sdk.modules.ui.dialog.DialogMessage;
import com.dalveren.sz.sysalia.SSZMediaCallBack;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMediaPageToolUsage;
import com.dalveren.sz.sysalia.data.SSZMediaResult;
import com.dalveren.sz.sysalia.data.SSZMediaResultFile;
import com.dalveren.sz.sysalia.data.SSZMediaToolUsage;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import adapter.EntityPagerAdapter;
import callback.DialogCallback;
import jsonutil.GsonHolder;
import app.media.util2.FileUtils2;
import app.media.util2.ToastHelper;
import app.seltetix.CompressCallback;
import app.seltetix.CompressResultCallback;
import app.seltetix.CompressTask;
import sdkholder.DialogManager2;
import org.greenrobot.eventbus.EventBus;
import media.compress.OriginalImageResolver;
import media.edit.EditSnapshot;
import media.edit.IntMessage;
import media.edit.MediaEditLayerView;
import media.edit.MediaPickEditFragment;
import media.edit.MuteChangeMessage;
import media.edit.MusicEditTracker;
import media.edit.TrimChangeMessage;
import media.MediaUtils;
import app.media.util.MediaConfigUtils;
import app.media.util.MediaLog;
import app.media.util.PlayerManager;
import app.music.MusicPlayer;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.MediaEditToolCallback;
import app.resource.StringResourceIds;
import media.compress2.OriginalVideoPreparer;

public class MediaEditPage {
    public Context context;
    public FrameLayout container;
    public MediaPickEditToolView toolView;
    public MediaPickMediaEditView mediaEditView;

    public ViewPager viewPager;
    public EditPagerAdapter pagerAdapter;
    public PageChangeListener pageListener;
    /**
     * Single sticker state keyed by the job id, created in the constructor and handed to the
     * adapter, which passes it to every fragment it creates, so all pages share one instance.
     */
    public StickerCompressor editState;

    public EditorReporter analytics;
    /**
     * Prepared results keyed by item index. onCompressResult fills it, and export is complete when
     * its size equals the data list size. startCompress and a failed item both clear it.
     */
    public SparseArray<SSZMediaResultFile> resultFiles = new SparseArray<>(8);
    public String jobId = "";
    /**
     * Kept so that a region set before initPager still reaches the adapter. It supplies the UI
     * width and height that createFragment puts into each fragment's arguments.
     */
    public AdaptRegion adaptRegion;

    /**
     * Receives the selected page index on every selection, plus once with index 0 when initPager
     * finishes.
     */
    public interface PageChangeListener {
        void onPageChanged(int position);
    }
    /**
     * The context is cast to FragmentActivity for the fragment manager, and elsewhere to Activity,
     * so it must be a FragmentActivity. The player created here under the fragment's TAG is the
     * same one pausePlayback later fetches by that TAG.
     */
    public MediaEditPage(Context context, FrameLayout container, MediaPickEditToolView toolView, MediaPickMediaEditView mediaEditView) {
        this.context = context;
        this.container = container;
        this.toolView = toolView;
        this.mediaEditView = mediaEditView;
        jobId = mediaEditView.mediaParams.getJobId();
        this.editState = new StickerCompressor(jobId);
        pagerAdapter = new EditPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        pagerAdapter.setEditState(editState);
        analytics = ReporterFactory.create(context);
        PlayerManager.getInstance().createPlayer(context, MediaPickEditFragment.TAG);
    }

    /**
     * Builds the pager inside the container, fills the adapter and wires page selection. It must
     * be called once before setMute, isCurrentMute or getCurrentEntity, since those read viewPager
     * directly.
     */
    public void initPager(EditMediaParams editMediaParams, final PageChangeListener listener) {
        this.pageListener = listener;

        viewPager = new ViewPager(context);
        viewPager.setId(IdRes.view_pager_id);
        container.addView(viewPager);

        // The data list and any adapt region are given to the adapter before setAdapter, so the
        // first fragments are created with both.
        pagerAdapter.setDataList(editMediaParams.getMediaArrayList());
        if (adaptRegion != null) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Only a fragment still cached by the adapter is marked for refresh. A page whose
                // fragment was destroyed gets no call, and the listener is told about the
                // selection either way.
                MediaPickEditFragment fragment = pagerAdapter.getPageFragment(position);
                if (fragment != null) {
                    fragment.markNeedsRefresh();
                }
                listener.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // onPageSelected does not fire for the page shown at start, so the listener is told about
        // index 0 here by hand.
        listener.onPageChanged(0);
    }

    /**
     * 判断返回键是否需要由该系统消化，如果需要消化，表示是内部逻辑控制有层级关系，返回true
     */
    public boolean onBackPressed() {
        // Closes the innermost open panel of the current page and reports whether the back press
        // was consumed. The trim view is checked before the music panel. When the trim view is
        // hidden, prepareMusicPanel(null, true) is also called. The method returns false when no
        // entity, fragment or layer is present.
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            if (fragment != null) {
                MediaEditLayerView layerView = fragment.getEditLayer();
                if (layerView != null) {
                    if (layerView.isTrimViewVisible()) {
                        layerView.hideTrimView(true);
                        layerView.prepareMusicPanel(null, true);
                        return true;
                    } else if (layerView.isMusicPanelVisible()) {
                        layerView.hideMusicPanel(false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hides the text editor of the current page only when it is visible, then posts IntMessage(2)
     * on the default EventBus so subscribers learn the editor closed. It returns true only in that
     * case.
     */
    public boolean hideTextEdit() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            if (fragment != null) {
                MediaEditLayerView layerView = fragment.getEditLayer();
                if (layerView != null && layerView.getTevEdit().getVisibility() == View.VISIBLE) {
                    layerView.getTevEdit().setVisibility(View.GONE);
                    EventBus.getDefault().post(new IntMessage(2));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls reportTrim once for each index in the data list. An empty list sends nothing.
     */
    public void reportTrimForAll(String status) {
        if (pagerAdapter != null && pagerAdapter.getDataList().size() > 0) {
            for (int i = 0; i < pagerAdapter.getDataList().size(); i++) {
                reportTrim(status, i);
            }
        }
    }

    /**
     * 裁剪上报
     */
    public void reportTrim(String status, int position) {
        // The position is bounds-checked against the data list, and only items with a trimmer
        // entity are reported. The 1-based item number comes from the entity's stored position,
        // not from the loop index.
        if (pagerAdapter != null && pagerAdapter.getDataList().size() > 0) {
            if (position< pagerAdapter.getDataList().size()) {
                MediaEditBottomBarEntity mediaEditBottomBarEntity = pagerAdapter.getDataList().get(position);
                if (mediaEditBottomBarEntity != null && mediaEditBottomBarEntity.getTrimmerEntity() != null) {
                    // The length is end minus start, truncated to int, in the trimmer's time
                    // units. For example, a start of 1000 and an end of 6000 report 5000.
                    int duration = (int) (mediaEditBottomBarEntity.getTrimmerEntity().getEndTime() - mediaEditBottomBarEntity.getTrimmerEntity().getStartTime());
                    analytics.reportFrameRate(jobId, status, pagerAdapter.getCount(), duration, mediaEditBottomBarEntity.getPosition() + 1);
                }
            }
        }
    }

    /**
     * 贴纸，文字编辑上报
     */
    public void sendEditEventForAll(String status) {
        // With an empty list the loop runs zero times, so no separate size check is needed here.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getDataList().size(); i++) {
                sendEditEvent(status, i);
            }
        }
    }

    /**
     * Takes the edit layer from the live fragment when one exists. Otherwise it uses the snapshot
     * saved when the adapter destroyed that page. Stickers are reported only when the layer has at
     * least one child view.
     */
    public void sendEditEvent(String status, int position) {
        if (pagerAdapter != null) {
            MediaEditLayerView editLayer = null;
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(position);
            if (fragment != null) {
                editLayer = fragment.getEditLayer();
            } else {
                EditSnapshot snapshot = pagerAdapter.getToolViews().get(position);
                if (snapshot != null) {
                    editLayer = snapshot.getEditLayer();
                }
            }

            if (editLayer != null && editLayer.getChildCount() > 0) {
                editLayer.reportStickers(status, null);
            }
        }
    }

    public void reportMagicForAll(String status) {
        if (pagerAdapter != null && pagerAdapter.getDataList().size() > 0) {
            for (int i = 0; i < pagerAdapter.getDataList().size(); i++) {
                reportMagic(status, i);
            }
        }
    }

    /**
     * Reports the magic effect of the item at the given position, passing the entity's own job id,
     * the fixed type "video", the effect uuid and a 1-based item number. An effect with an empty
     * uuid is skipped.
     */
    public void reportMagic(String status, int position) {
        if (pagerAdapter != null && pagerAdapter.getDataList().size() > 0) {
            if (position< pagerAdapter.getDataList().size()) {
                MediaEditBottomBarEntity mediaEditBottomBarEntity = pagerAdapter.getDataList().get(position);
                if (mediaEditBottomBarEntity != null && mediaEditBottomBarEntity.getMagicEffectEntity() != null) {
                    SSZMediaMagicEffectEntity magicEffectEntity = mediaEditBottomBarEntity.getMagicEffectEntity();
                    if (!TextUtils.isEmpty(magicEffectEntity.getUuid())) {
                        analytics.reportTagClear(mediaEditBottomBarEntity.getJobId(), "video", magicEffectEntity.getUuid(), status, mediaEditBottomBarEntity.getPosition()+1);
                    }
                }
            }
        }
    }

    /**
     * 是否处于编辑状态，编辑状态下有一些操作业务层应该屏蔽的
     */
    public boolean isBusy() {
        // Returns false in every case, so nothing that checks isBusy is ever blocked.
        return false;
    }

    public void onShow() {}

    public void onHide() {
    }

    /**
     * Pauses the shared player registered under the fragment's TAG, but only when a current entity
     * exists.
     */
    public void pausePlayback() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MusicPlayer musicPlayer = PlayerManager.getInstance().getPlayer(MediaPickEditFragment.TAG);
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
        }
    }

    public void onDestroy() {
        pausePlayback();
    }

    /**
     * 清除贴纸
     */
    public void clearStickers() {
        // Clears stickers in two places: the render entity's sticker list, which feeds export and
        // usage events, and the live layer's views. When the fragment is gone, only the data side
        // is cleared.
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            MediaRenderEntity renderEntity = entity.getMediaRenderEntity();
            if (renderEntity != null && renderEntity.getStickerCompressEntityList().size() > 0) {
                renderEntity.getStickerCompressEntityList().clear();
            }
            if (fragment != null) {
                MediaEditLayerView layerView = fragment.getEditLayer();
                if (layerView != null) {
                    layerView.removeAllStickers();
                }
            }
        }
    }

    /**
     * The extra parameter is "media_create" only when the source is exactly that string; any other
     * source, including null, gives "media_library". After the music sync report, every item is
     * reported for stickers, magic and trim with the status "upload_click".
     */
    public void submitEdits() {
        String extParam = "";
        if (!"media_create".equals(mediaEditView.mediaParams.getFromSource())) {
            extParam = "media_library";
        } else {
            extParam = "media_create";
        }
        // Passing false to buildMediaJson means an untrimmed video longer than its maximum is
        // reported at the maximum. For example, with a duration of 90000 and a maximum of 60000,
        // the value reported is 60000.
        analytics.reportMusicSync(mediaEditView.mediaParams.getJobId(), "save_local", buildMediaJson(false), mediaEditView.mediaParams.getTemplateId(), getCurrentPosition() + 1, extParam);

        sendEditEventForAll("upload_click");
        reportMagicForAll("upload_click");
        reportTrimForAll("upload_click");
    }

    /**
     * Calls reloadView on the current page's fragment when it is cached. Nothing happens when the
     * fragment or the entity is absent.
     */
    public void pauseCurrentPage() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            if (fragment != null) {
                fragment.reloadView();
            }
        }
    }

    /**
     * 应用音乐
     */
    public void applyMusicInfo(MusicInfo musicInfo) {
        // Setting music ORs bit 0 into the edit flag and keeps the other bits. A flag of 2 becomes
        // 3, and repeating the call leaves it at 3.
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            entity.setMusicInfo(musicInfo);
            entity.setEditFlag(entity.getEditFlag() | 1);
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            fragment.markNeedsRefresh();
        }
    }

    public void setMute(boolean isMute) {
        // Indexes the data list with the current item directly, so this needs initPager to have
        // run and a non-empty list. The new state is also broadcast as a MuteChangeMessage on
        // EventBus.
        MediaEditBottomBarEntity entity = pagerAdapter.getDataList().get(viewPager.getCurrentItem());
        entity.setMute(isMute);
        MuteChangeMessage message = new MuteChangeMessage(isMute);
        EventBus.getDefault().post(message);
    }

    public boolean isCurrentMute() {
        MediaEditBottomBarEntity entity = pagerAdapter.getDataList().get(viewPager.getCurrentItem());
        return entity.isMute();
    }

    /**
     * The message shows the maximum duration divided by 1000 with integer division, so 60000
     * becomes 60.
     */
    public void showTrimDialog(final int itemCount) {
        DialogMessage dialogMessage = new DialogMessage.Builder().setMessage(BBAppResource.string(StringResourceIds.media_sdk_trim_multivideo_automatic_toast, mediaEditView.mediaParams.getMaxDuration() / 1000)).setNegativeText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel)).setPositiveText(BBAppResource.string(StringResourceIds.media_sdk_btn_confirm)).setCancelable(true).build();
        DialogManager2.getRegistry().dialog.showDialog((Activity) context, dialogMessage, new DialogCallback<Integer>() {
            @Override
            public void onResult(Integer dialogClickTypes) {
                int clickType = dialogClickTypes;
                // The button code decides the path. With 1, the method shows progress, sends the
                // upload reports, starts preparation and reports the grid toggle. With 0 or 2, it
                // reports a trim change. Any other code does nothing.
                if (clickType != 0) {
                    if (clickType == 1) {   //直接发布
                        mediaEditView.showProgress(true);
                        submitEdits();
                        startCompress();

                        analytics.reportGridToggle(jobId, itemCount, getCurrentPosition()+1);
                        return;
                    }
                    if (clickType != 2) {
                        return;
                    }
                }
                analytics.reportTrimChanged(jobId, getCurrentPosition()+1);
            }
        });
        // Sent as soon as the dialog is shown, before and regardless of the user's choice.
        analytics.reportRecordPause(jobId, getCurrentPosition()+1);
    }

    /**
     * 应用魔法特效
     */
    public void applyMagicEffect(SSZMediaMagicEffectEntity entity) {
        // The effect is stored on the entity before it reaches the fragment, so it survives the
        // fragment being destroyed and recreated. It is also read later by the magic reports and
        // the usage event.
        MediaEditBottomBarEntity bottomBarEntity = getCurrentEntity();
        if (bottomBarEntity != null) {
            bottomBarEntity.setMagicEffectEntity(entity);
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getPageFragment(bottomBarEntity.getPosition());
                if (fragment != null) {
                    fragment.applyMagicEffect(entity);
                }
            }
        }
    }

    /**
     * 应用背景音乐
     */
    public void applyBackgroundMusic(MusicInfo musicInfo) {
        // Adding music mutes the item's own sound (volume 0) and plays the music at volume 1.
        // Passing null removes music and restores the original volume to 1.
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null) {
            entity.setMusicInfo(musicInfo);
            if (musicInfo != null) {
                entity.setVolume(0);
                musicInfo.volume = 1;
            } else {
                entity.setVolume(1);
            }
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
                if (fragment != null) {
                    fragment.onMusicChanged(musicInfo);
                }
            }
        }
    }

    /**
     * 应用裁剪
     */
    public void applyTrim(TrimVideoParams trimVideoParams) {
        // Reuses an existing trimmer entity so its other state is kept, and creates and attaches
        // one only the first time. The change goes straight to the live fragment as a
        // TrimChangeMessage, not through EventBus.
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null) {
            SSZTrimmerEntity trimmerEntity = new SSZTrimmerEntity();
            if (entity.getTrimmerEntity() != null) {
                trimmerEntity = entity.getTrimmerEntity();
            } else {
                entity.setTrimmerEntity(trimmerEntity);
            }
            trimmerEntity.setHasTrimmered(true);
            trimmerEntity.setTrimVideoParams(trimVideoParams);
            TrimChangeMessage trimChangeMessage = new TrimChangeMessage();
            trimChangeMessage.trimmerEntity = trimmerEntity;
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
                if (fragment != null) {
                    fragment.applyTrimmer(trimChangeMessage);
                }
            }
        }
    }

    /**
     * Stores the region and passes it on, so only fragments created after this call receive the
     * new UI size.
     */
    public void setAdaptRegion(AdaptRegion adaptRegion) {
        this.adaptRegion = adaptRegion;
        if (pagerAdapter != null) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
    }

    /**
     * A null result counts as failure: progress is hidden, collected results are cleared and a
     * toast is shown. A result is stored under its index, so a repeated callback for the same
     * index replaces it instead of counting twice. When the count reaches the item count, the
     * usage event is built and the flow branches.
     */
    public final void onCompressResult(int index, SSZMediaResultFile resultFile) {
        if (resultFile == null) {
            mediaEditView.showProgress(false);
            resultFiles.clear();
            ToastHelper.showPlainToast(context, BBAppResource.string(StringResourceIds.media_sdk_toast_compress_fail));
        } else {
            resultFiles.put(index, resultFile);
            if (resultFiles.size() == pagerAdapter.getDataList().size()) {
                SSZMediaPageToolUsageEvent albeDorEvent = buildToolUsageEvent();
                // When the job's export process type is 3, no result is returned from here.
                // Progress is hidden and the registered page callback receives the activity, the
                // entities and the usage event.
                if (MediaConfigUtils.getExportConfig(jobId).getProcessType() == 3) {
                    mediaEditView.showProgress(false);
                    MediaEditToolCallback pageCallBack = MediaConfigUtils.getMediaEditPageCallBack(jobId);
                    if (pageCallBack != null) {
                        pageCallBack.onEditToolSelected((Activity) context, jobId, pagerAdapter.getDataList(), albeDorEvent);
                    }
                } else {
                    // The activity is finished with the result first, and a CompressTask is then
                    // started for the same entities under this job id.
                    finishWithResult();
                    CompressTask compressTask = new CompressTask(jobId, pagerAdapter.getDataList());
                    compressTask.start();
                }
            }
        }
    }

    /**
     * A true result means the file is missing. In that case a dialog is shown, and any button
     * finishes the activity. An empty path or an existing file returns false.
     */
    public boolean checkFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            DialogMessage dialogMessage = new DialogMessage.Builder().setPositiveText(BBAppResource.string(StringResourceIds.media_sdk_btn_confirm)).setCancelable(true).setMessage(BBAppResource.string(StringResourceIds.media_sdk_toast_file_deleted)).build();
            DialogManager2.getRegistry().dialog.showDialog((Activity) context, dialogMessage, new DialogCallback<Integer>() {
                @Override
                public void onResult(Integer buttonTypes) {
                    ((Activity) context).finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 校验视频时长-必须裁剪
     */
    public boolean checkVideoDuration() {
        // Returns true when export must stop: either a missing file, which stops at the first one,
        // or one or more untrimmed videos longer than their maximum. For example, videos of 90000
        // and 30000 with a maximum of 60000 give the first a default range of 0 to 60000, a count
        // of 1, and the dialog.
        int videoTrimCount = 0;
        List<MediaEditBottomBarEntity> list = pagerAdapter.getDataList();
        Iterator<MediaEditBottomBarEntity> iterator = list.iterator();

        // The iterator moves forward exactly once per index, including for null entries that are
        // then skipped, so it stays aligned with i.
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity entity = iterator.next();
                if (entity == null) {
                    continue;
                }

                if (checkFileExists(entity.getPath())) {
                    return true;
                }

                /*
                 *  没有裁剪过的，直接让裁剪加一个设置自动
                 */
                if (entity.getTrimmerEntity() == null) {
                    if (entity.getPictureType().startsWith("video")) {
                        // A duration of zero or less is treated as unknown and read from the file
                        // before it is compared with the maximum.
                        if (entity.getDuration() <= 0) {
                            entity.setDuration(MediaUtils.getVideoDuration(entity.getPath()));
                        }

                        if (entity.getDuration() > entity.getVideoMaxDuration()) {
                            entity.setDefaultStartTime(0);
                            entity.setDefaultEndTime(entity.getVideoMaxDuration());
                            videoTrimCount++;
                        }
                    }
                }
            }
        }
        if (videoTrimCount > 0) {
            showTrimDialog(videoTrimCount);
            return true;
        }
        return false;
    }

    /**
     * Empties the adapter's data and removes the pager view from the container. getCurrentEntity
     * then returns null.
     */
    public void clearPages() {
        pagerAdapter.clearData();
        container.removeAllViews();
    }

    public int getPageCount() {
        return pagerAdapter.getDataList().size();
    }

    /**
     * Prepares every item asynchronously after clearing old results. Each entity gets its index,
     * the job id and a source type (3 for "media_create", 4 otherwise) before beforeCompress runs.
     * Images and videos go to different preparers, and each callback ends in onCompressResult. Any
     * other type is only logged.
     */
    public void startCompress() {
        resultFiles.clear();

        List<MediaEditBottomBarEntity> list = pagerAdapter.getDataList();
        Iterator<MediaEditBottomBarEntity> iterator = list.iterator();

        int size = list.size();
        int invalidCount = 0;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity entity = iterator.next();
                entity.setPosition(i);
                entity.setJobId(jobId);
                entity.setSourceFromType("media_create".equals(mediaEditView.mediaParams.getFromSource()) ? 3 : 4);
                entity.beforeCompress();

                if (entity.getPictureType().startsWith("image")) {
                    // The image callback builds a result only when the path it gets back is
                    // non-empty. Otherwise null goes to onCompressResult, which takes the failure
                    // path.
                    OriginalImageResolver.getInstance().resolveOriginalPathAsync(context, i, entity, new CompressCallback() {
                        @Override
                        public void onCompressed(int index, String compressPath, String coverPath) {
                            SSZMediaResultFile resultFile = null;
                            if (!TextUtils.isEmpty(compressPath)) {
                                resultFile = new SSZMediaResultFile();
                                resultFile.sourceIndex = index;
                                resultFile.isVideo = false;
                                resultFile.originalUri = compressPath;
                                resultFile.originalPath = entity.getPath();

                                entity.setCompressPath(compressPath);
                            }
                            onCompressResult(index, resultFile);
                        }
                    });
                } else if (entity.getPictureType().startsWith("video")) {
                    // Music whose path is set but whose file no longer exists is dropped from the
                    // item before preparation. Each drop is counted for a single toast after the
                    // loop.
                    if (entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath)) {
                        if (!entity.getMusicInfo().isMusicFileExists()) {
                            entity.setMusicInfo(null);
                            invalidCount++;
                        }
                    }
                    OriginalVideoPreparer.getInstance().prepare(context, i, entity, jobId, new CompressCallback() {
                        @Override
                        public void onCompressed(int index, String compressPath, String coverPath) {
                            if (TextUtils.isEmpty(compressPath)) {
                                MediaLog.logInfo("media_sdk", "copy file fail,path:" + entity.getPath());
                            }

                            if (TextUtils.isEmpty(coverPath)) {
                                MediaLog.logInfo("media_sdk", "video generate cover fail,path:" + entity.getPath());
                            }

                            SSZMediaResultFile resultFile = null;
                            // A video result needs both a prepared file and a cover. Each missing
                            // piece is logged on its own above, and if either is missing the
                            // result is null.
                            if (!TextUtils.isEmpty(compressPath) && !TextUtils.isEmpty(coverPath)) {
                                resultFile = new SSZMediaResultFile();
                                resultFile.sourceIndex = index;
                                resultFile.isVideo = true;
                                // The prepared path is turned into a file URI, and that URI is
                                // stored on both the result and the entity.
                                resultFile.originalUri = FileUtils2.toFileUri(compressPath);
                                resultFile.originalPath = entity.getPath();
                                entity.setCompressPath(resultFile.originalUri);
                                entity.setCompressCoverPath(coverPath);
                                entity.setVideoBitrate(MediaConfigUtils.getVideoBitrateForDuration(jobId, entity.getDuration()));
                                entity.setVideoFps(MediaConfigUtils.getVideoFps(jobId));
                                resultFile.videoCoverOriginalUri = coverPath;
                                // For a trimmed video, the length is the end time, clamped to a
                                // known duration, minus the seek-corrected start. A start of 2000,
                                // an end of 70000 and a duration of 65000 give 63000. An untrimmed
                                // video is capped at its maximum.
                                if (entity.getTrimmerEntity() != null && entity.getTrimmerEntity().getTrimVideoParams() != null) {

                                    long start = entity.getTrimmerEntity().getSeekErrorStartTime();
                                    long end = entity.getTrimmerEntity().getEndTime();
                                    end = entity.getDuration() > 0 && end > entity.getDuration() ? entity.getDuration() : end;
                                    resultFile.videoDuration = end - start;
                                } else {
                                    if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                        resultFile.videoDuration = entity.getVideoMaxDuration();
                                    } else {
                                        resultFile.videoDuration = entity.getDuration();
                                    }
                                }
                                // Output size comes from scaling the source width and height
                                // against the job's maximum video width, and is written back to
                                // the entity.
                                int[] outputSize = PictureFileUtils.scaleSize(entity.getVideoWidth(), entity.getVideoHeight(), MediaConfigUtils.getVideoMaxWidth(jobId));
                                entity.setOutputVideoWidth(outputSize[0]);
                                entity.setOutputVideoHeight(outputSize[1]);
                                // The edit layer is rendered into the entity before
                                // hasCompressEdit is read, so the result's edit flag reflects the
                                // current stickers.
                                renderEditLayer(index, entity);
                                resultFile.hasEdit = entity.hasCompressEdit();
                            }
                            onCompressResult(index, resultFile);
                        }
                    });
                } else {
                    MediaLog.logInfo("media_sdk", "压缩资源格式不支持：" + entity.getPath());
                }

                EditorReporter editorReporter = analytics;
                String jobId = this.jobId;
                // The music edit report is sent for every item, including unsupported types, with
                // a 1-based item number.
                MusicEditTracker.reportMusicEdit(editorReporter, jobId, entity, "upload_click", i + 1);
            }
            if (invalidCount > 0) {
                ToastHelper.showPlainToast(context.getApplicationContext(),
                        BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
            }
        }
    }

    /**
     * Deletes the file of a previously rendered edit layer, if its path is set, so renderEditLayer
     * starts without a stale file.
     */
    public void deleteEditLayer(MediaEditBottomBarEntity entity) {
        if (entity != null && entity.getMediaRenderEntity() != null && !TextUtils.isEmpty(entity.getMediaRenderEntity().getEditLayerPath())) {
            File file = new File(entity.getMediaRenderEntity().getEditLayerPath());
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Returns null when the list is empty or the pager's current index is past its end. It needs
     * viewPager to be non-null.
     */
    public MediaEditBottomBarEntity getCurrentEntity() {
        if (pagerAdapter.getDataList().size() > 0 && pagerAdapter.getDataList().size() > viewPager.getCurrentItem()) {
            return pagerAdapter.getDataList().get(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Returns 0 before initPager has created the pager.
     */
    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public MediaEditLayerView getCurrentEditView() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            if (fragment != null) {
                return fragment.getEditLayer();
            }
        }
        return null;
    }

    /**
     * Builds the same per-item entries as buildMediaJson and adds each entity's tools_used array.
     * Any type not starting with "image" is labelled "video".
     */
    public JsonArray buildUsageJson(boolean editToolEnable) {
        JsonArray MediaArray = new JsonArray();
        List<MediaEditBottomBarEntity> list = pagerAdapter.getDataList();
        Iterator<MediaEditBottomBarEntity> iterator = list.iterator();
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity entity = iterator.next();
                JsonObject MediaJsonObject = new JsonObject();
                MediaJsonObject.addProperty("media_type", entity.getPictureType().startsWith("image") ? "photo" : "video");
                MediaJsonObject.addProperty("video_duration", getVideoDuration(entity, editToolEnable, i));
                MediaJsonObject.add("tools_used", entity.getToolsUsed());
                MediaArray.add(MediaJsonObject);
            }
        }
        return MediaArray;

    }

    public JsonArray buildMediaJson(boolean editToolEnable) {
        JsonArray MediaArray = new JsonArray();
        List<MediaEditBottomBarEntity> list = pagerAdapter.getDataList();
        Iterator<MediaEditBottomBarEntity> iterator = list.iterator();
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity entity = iterator.next();
                JsonObject MediaJsonObject = new JsonObject();
                MediaJsonObject.addProperty("media_type", entity.getPictureType().startsWith("image") ? "photo" : "video");
                MediaJsonObject.addProperty("video_duration", getVideoDuration(entity, editToolEnable, i));
                MediaArray.add(MediaJsonObject);
            }
        }
        return MediaArray;
    }

    /**
     * A trimmed item reports the chosen right time minus the left time. Otherwise the duration is
     * capped at the maximum only when editToolEnable is false, and with true the full duration is
     * returned.
     */
    public final long getVideoDuration(MediaEditBottomBarEntity entity, boolean editToolEnable, int position) {
        if (entity.getTrimmerEntity() != null && entity.getTrimmerEntity().getTrimVideoParams() != null) {
            return entity.getTrimmerEntity().getTrimVideoParams().getChooseRightTime() - entity.getTrimmerEntity().getTrimVideoParams().getChooseLeftTime();
        } else {
            if (entity.getDuration() > entity.getVideoMaxDuration() && !editToolEnable) {
                return entity.getVideoMaxDuration();
            } else {
                return entity.getDuration();
            }
        }
    }

    /**
     * Counts only children of the layer's item container, so the current page must have a cached
     * fragment.
     */
    public boolean hasCurrentItemContent() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(entity.getPosition());
            if (fragment != null) {
                MediaEditLayerView layerView = fragment.getEditLayer();
                if (layerView != null && layerView.getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the live fragment's layer first, then the snapshot kept for a destroyed page. It
     * returns true if either has items.
     */
    public boolean hasItemContent(int position) {
        if (pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(position);
            if (fragment != null && fragment.getEditLayer() != null && fragment.getEditLayer().getItemContainer().getChildCount() > 0) {
                return true;
            }
            EditSnapshot snapshot = pagerAdapter.getToolViews().get(position);
            if (snapshot != null && snapshot.getEditLayer() != null && snapshot.getEditLayer().getItemContainer().getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the entity's render data from the live fragment's layer or, failing that, from the
     * saved snapshot. A layer with no children, or no layer at all, sets the render entity to
     * null, so items with nothing drawn carry no render data into export.
     */
    public void renderEditLayer(int position, MediaEditBottomBarEntity entity) {
        if (pagerAdapter != null) {
            long startTime = System.currentTimeMillis();
            deleteEditLayer(entity);
            MediaEditLayerView editLayerView = null;
            MediaPickEditFragment fragment = pagerAdapter.getPageFragment(position);
            if (fragment != null) {
                editLayerView = fragment.getEditLayer();
            } else {
                EditSnapshot snapshot = pagerAdapter.getToolViews().get(position);
                if (snapshot != null) {
                    editLayerView = snapshot.getEditLayer();
                }
            }

            if (editLayerView != null && editLayerView.getChildCount() > 0) {
                editLayerView.fillRenderEntity(entity);
                long difTime = System.currentTimeMillis() - startTime;
                String log = "==handleEditLayer==,time=" + String.valueOf(difTime);
            } else {
                entity.setMediaRenderEntity(null);
            }
        }
    }

    /**
     * Tracks each page's live fragment by position and, when a page is destroyed, saves its edit
     * layer as a snapshot. Because of this, the outer class can still report or render pages that
     * are off screen.
     */
    public static class EditPagerAdapter extends EntityPagerAdapter<MediaEditBottomBarEntity> {
        public SparseArray<EditSnapshot> savedSnapshots = new SparseArray<>();
        public Map<Integer, MediaPickEditFragment> pageFragments = new HashMap<>();
        public StickerCompressor editState;
        public AdaptRegion adaptRegion;

        public EditPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Any older snapshot at this position is dropped and replaced with a fresh one from
            // the fragment. The fragment is then forgotten, so getPageFragment returns null for
            // this position until it is recreated.
            super.destroyItem(viewGroup, position, object);
            MediaPickEditFragment fragment = pageFragments.get(position);
            savedSnapshots.delete(position);
            if (fragment != null) {
                EditSnapshot snapshot = fragment.saveEditLayer();
                if (snapshot != null) {
                    savedSnapshots.append(position, snapshot);
                }
            }
            pageFragments.remove(Integer.valueOf(position));
        }

        @Override
        public Fragment createFragment(MediaEditBottomBarEntity entity, int position) {
            MediaPickEditFragment fragment = new MediaPickEditFragment();
            entity.setPosition(position);
            fragment.setStickerCompressManager(editState);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EditBottomBarEntity", entity);
            if (adaptRegion != null) {
                bundle.putInt("key_uiWidth", adaptRegion.getUiWidth());
                bundle.putInt("key_uiHeight", adaptRegion.getUiHeight());
            }
            fragment.setArguments(bundle);

            EditSnapshot snapshot = savedSnapshots.get(position);
            if (snapshot != null) {
                fragment.setEditLayer(snapshot.getEditLayer());
            }
            pageFragments.put(position, fragment);
            return fragment;
        }

        public SparseArray<EditSnapshot> getToolViews() {
            return savedSnapshots;
        }

        public MediaPickEditFragment getPageFragment(int index) {
            return pageFragments.get(index);
        }
        public void setAdaptRegion(AdaptRegion adaptRegion) {
            this.adaptRegion = adaptRegion;
        }

        public void setEditState(StickerCompressor editState) {
            this.editState = editState;
        }
    }

    public final SSZMediaPageToolUsageEvent buildToolUsageEvent() {
        // Builds the page tool-usage event. Media type is 1 for images and 2 otherwise. Magic is
        // the effect's uuid. A sticker with text sets the text flag to 1, and other stickers add
        // their ids.
        SSZMediaPageToolUsageEvent event = new SSZMediaPageToolUsageEvent(jobId);
        SSZMediaToolUsage mediaToolUsage = mediaEditView.mediaParams.getMediaToolUsage();
        if (mediaToolUsage == null) {
            mediaToolUsage = new SSZMediaToolUsage();
        }

        List<MediaEditBottomBarEntity> list = pagerAdapter.getDataList();
        if (list.size() > 0) {
            List<SSZMediaPageToolUsage> editList = new ArrayList<>();
            for (MediaEditBottomBarEntity entity : list) {
                SSZMediaPageToolUsage usage = new SSZMediaPageToolUsage();
                if (entity.getPictureType().startsWith("image")) {
                    usage.setMediaType(1);
                } else {
                    usage.setMediaType(2);
                }

                if (entity.getMagicEffectEntity() != null) {
                    List<String> magicIds = new ArrayList<>();
                    magicIds.add(entity.getMagicEffectEntity().getUuid());
                    usage.setMagic(magicIds);
                }
                if (entity.getMediaRenderEntity() != null && entity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
                    List<String> stickerIds = new ArrayList<>();
                    for (StickerCompressEntity stickerEntity : entity.getMediaRenderEntity().getStickerCompressEntityList()) {
                        if (stickerEntity != null) {
                            if (!TextUtils.isEmpty(stickerEntity.getText())) {
                                usage.setText(1);
                            } else if (!TextUtils.isEmpty(stickerEntity.getStickerId())) {
                                stickerIds.add(stickerEntity.getStickerId());
                            }
                        }
                    }
                    usage.setSticker(stickerIds);
                }
                editList.add(usage);
            }

            mediaToolUsage.setEdit(editList);

            // The edit list and the callback with code 2001 happen only for a non-empty list. With
            // no items, the event is returned without tool usage set.
            SSZMediaCallBack sszMediaCallBack = MediaConfigUtils.getMediaCallBack(jobId);
            event.setMediaToolUsage(mediaToolUsage);
            if (sszMediaCallBack != null) {
                sszMediaCallBack.mediaDidReceiveAlbeDorEvent(2001, jobId, event);
            }
        }
        return event;
    }

    /**
     * Result files are read by key 0 up to size minus 1, the indices that startCompress assigned,
     * so the list follows page order. The result is serialized with Gson into the
     * "media_select_result_data" extra. The activity is finished with RESULT_OK, and the job
     * callback is notified afterwards.
     */
    public final void finishWithResult() {
        mediaEditView.showProgress(false);
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        int len = resultFiles.size();
        ArrayList<SSZMediaResultFile> resultList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            resultList.add(resultFiles.get(i));
        }
        SSZMediaResult mediaResult = new SSZMediaResult(resultList);
        mediaResult.setJobId(jobId);
        intent.putExtra("media_select_result_data", GsonHolder.gson.toJson(mediaResult));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

        SSZMediaCallBack sszMediaCallBack = MediaConfigUtils.getMediaCallBack(jobId);
        if (sszMediaCallBack != null) {
            sszMediaCallBack.mediaDidCompleteFromPage(jobId, mediaResult);
        }
    }
}
