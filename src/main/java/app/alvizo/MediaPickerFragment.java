/*
 * Runs a media picker page with a top bar, one album page and a bottom bar of chosen items, and
 * hands the chosen media to preview, trim or edit screens. The mediaList field holds the current
 * selection, and refreshSelection pushes that same list into the bottom-bar controller and the
 * album page after every change. When the configured max count is 1, a tapped item is validated
 * and then goes to the trimmer or the editor. When the max count is above 1, items build up in the
 * bottom bar, and Next opens the editor with the album's selected media. onCreate must build
 * editBottomBar before createPages reads its mode, and syncSelection must build the folder popup
 * before the title can be tapped.
 */
package app.alvizo;

import bottombar.EditBottomBarController;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaActivity;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.sysalia.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickMediaBottomBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.util.MediaConfigUtils;
import app.media.util.MediaFlags;
import app.media.util.TextShortener;
import app.media.util.ViewLayoutUtils;

import app.media.util2.DimenUtils;
import app.media.util2.FileUtils2;
import app.media.util2.MediaHelper;
import media.MediaUtils;
import app.media.util2.TrimmerLauncher;

import app.sysalia.report.ReportParams;
import app.resource.DimenRes;
import app.resource.StringResourceIds;

import trimresult.TrimCallbackRegistry;

import sysalia.topbar.PickTopBarView;

import event.MusicEvent;

import folderpopup.FolderPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PreviewResultListener so that an SSZMediaActivity host can hand back the selection
 * edited in the preview screen through onPreviewResult.
 */
public class MediaPickerFragment extends BaseMediaPickFragment implements SSZMediaActivity.PreviewResultListener {

    private PickTopBarView topBarView;
    private AlbumFragment albumFragment;
    private FolderPopupWindow folderPopup;
    private MediaPickMediaBottomBarView bottomBarView;
    /**
     * Character limit passed to TextShortener.truncateWithEllipsis whenever a folder name is shown
     * in the top bar title.
     */
    private int titleMaxLength = 10;

    /**
     * Ordered list of the current selection, created in createPages and null before then. The same
     * instance is handed to the controller and the album page, so it is changed in place rather
     * than replaced.
     */
    private List<SSZLocalMedia> mediaList;
    /**
     * Optional; when it is null, closing only reports, and onDefaultMediaSelected does nothing.
     */
    private MediaSelectListener selectListener;
    private EditBottomBarController<MediaEditBottomBarEntity> editBottomBar;
    /**
     * Last music chosen through a MusicEvent of type 1, or null. It is forwarded to every preview
     * and editor launch.
     */
    private MusicInfo musicInfo;

    public interface MediaSelectListener {
        void onMediaPicked(SSZLocalMedia media);
        void close();
    }

    public void setMediaSelectListener(MediaSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Builds a new top bar on each call and keeps it in topBarView, which later code uses for the
     * title and margins. Close goes to exitPicker and a title tap goes to toggleFolderPopup.
     */
    @Override
    public View getTopView() {
        topBarView = new PickTopBarView(getContext());
        topBarView.setGlobalConfig(getMediaConfig());
        topBarView.setMediaPickTopBarCallback(new PickTopBarView.TopBarCallback() {

            @Override
            public void onClose() {
                exitPicker();
            }

            @Override
            public void onTitleClick() {
                toggleFolderPopup();
            }
        });
        return topBarView;
    }

    /**
     * Integration type 2 finishes the host activity and reports "close". Any other type calls the
     * listener if one is set and reports "back". The report runs in all three branches, and the
     * template argument is always empty.
     */
    private void exitPicker() {
        String action;
        String template;
        if (getMediaConfig().getGeneralConfig().getIntegrationType() == 2) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            action = "close";
            template = "";
        } else if (selectListener != null) {
            selectListener.close();
            action = "back";
            template = "";
        } else {
            action = "back";
            template = "";
        }
        getComponent().reportCaptionEdit(getMediaConfig().getJobId(), action, template);
    }

    /**
     * Does nothing when the presenter has no folders, so no report is sent either. folderPopup is
     * created in syncSelection, which must have run before this.
     */
    private void toggleFolderPopup() {
        if (getPresenterInstance().hasFolders()) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            } else {
                showFolderPopup();
            }
            getComponent().reportMicToggle(getMediaConfig().getJobId(), false, "");
        }
    }

    /**
     * The title changes only for a non-empty folder name; otherwise the old title stays. The cast
     * requires folder.getMedias() to return an ArrayList instance, or a ClassCastException is
     * thrown.
     */
    private void onFolderSelected(int index, SSZLocalMediaFolder folder) {
        if (!app.media.util2.MediaUtils.isNullOrEmptyString(folder.getName())) {
            topBarView.getTitleTv().setText(TextShortener.truncateWithEllipsis(folder.getName(), titleMaxLength));
        }
        ArrayList<SSZLocalMedia> newMediaList = (ArrayList<SSZLocalMedia>) folder.getMedias();
        albumFragment.updateMediaList(newMediaList, index);
        getComponent().reportMicToggle(getMediaConfig().getJobId(), true, "");
    }

    /**
     * Registers for preview results only when the host is an SSZMediaActivity. The trim listener
     * is registered under key 1, and onDestroyView unregisters the same key.
     */
    @Override
    public void setupContent() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).addPreviewListener(this);
        }
        TrimCallbackRegistry.getInstance().register(1, eventCallback);
        // The entry report goes out only for integration type 2 and only when a component exists.
        if (getMediaConfig().getGeneralConfig().getIntegrationType() == 2
                && getComponent() != null) {
            getComponent().reportSpeedChanged(getMediaConfig().getJobId(), ReportParams.sanitizeSourceType(getMediaConfig().getAlbumConfig().getMediaType()), true, false, ReportParams.resolveSceneName(getMediaConfig().getGeneralConfig().getIntegrationType()), "");
        }

    }

    /**
     * When the max count is above 1, the item is reported and the preview screen opens with all
     * media and the current selection from mediaList. When it is exactly 1, the item is validated
     * and then trimmed or edited. When it is 0 or less, nothing happens.
     */
    private void onGalleryItemSelected(List<SSZLocalMedia> allMedia, List<SSZLocalMedia> previewList, SSZLocalMedia media, int position) {
        if (getMediaConfig().getAlbumConfig().getMaxCount() > 1) {
            reportMediaSelected(media);
            SSZNewMediaPreviewActivity.start(getActivity(), allMedia, mediaList, position, getMediaConfig(), musicInfo);
            return;
        } else if (getMediaConfig().getAlbumConfig().getMaxCount() == 1) {
            // The trim decision is computed before validation, but it is used only if
            // checkMediaValid passes.
            boolean itemNeedTrim = isOverlongVideo(media);
            if (!checkMediaValid(media)) {
                return;
            }
            selectMedia(media, itemNeedTrim);
        }
    }

    /**
     * Binds the folders along with the configured album folder name. If the first folder has no
     * media, the title is disabled, and nothing here enables it again. A null or empty list leaves
     * the title as it is.
     */
    private void updateFolderList(List<SSZLocalMediaFolder> folders) {
        folderPopup.bindFolders((ArrayList<SSZLocalMediaFolder>) folders,
                getMediaConfig().getAlbumConfig().getAlbumFolderName());
        if (folders != null && folders.size() > 0) {
            SSZLocalMediaFolder first = folders.get(0);
            if (first.getMediaCount() == 0) {
                topBarView.setTitleEnable(false);
            }
        }
    }

    /**
     * Sets up the controller in mode 0, maps its limit notifications to toasts, and routes its
     * selection calls back to this fragment's list and launch methods.
     */
    private void initEditBottomBar() {
        editBottomBar = new EditBottomBarController<>();
        editBottomBar.setMode(0);
        editBottomBar.setLimitCallback(new EditBottomBarController.LimitCallback<MediaEditBottomBarEntity>() {

            @Override
            public void onSizeLimit(int videoSizeLimitMb) {
                showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_maxsize, videoSizeLimitMb));
            }

            @Override
            public void onCountLimit(int maxMediaCount) {
                showMaxCountToast(maxMediaCount);
            }

            @Override
            public void onDurationLimit(long minDuration, long maxDuration) {
                // checkMediaValid notifies with millisecond bounds divided by 1000, so for example
                // 600000 ms is shown as 600.
                showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_durationlimit, minDuration, maxDuration));
            }
        });
        editBottomBar.setSelectCallback(new EditBottomBarController.SelectCallback<MediaEditBottomBarEntity>() {
            @Override
            public boolean isPathSelected(String currentCameraTempFilePath) {
                // Delegates to indexOfPath, so a path counts as selected when the bottom bar holds
                // it.
                int itemPosition = indexOfPath(currentCameraTempFilePath);
                return itemPosition != -1;
            }

            @Override
            public int getSelectedCount() {
                // Counts the album page's selection, not mediaList.
                return albumFragment.getSelectedMedia().size();
            }

            @Override
            public int indexOfPath(String path) {
                return bottomBarView.indexOfPath(path);
            }

            @Override
            public void onMediaChanged(SSZLocalMedia localMedia) {
            }

            @Override
            public void onPreview(List<SSZLocalMedia> allMedias, List<SSZLocalMedia> previewMedias, SSZLocalMedia currentMedia, int originPosition) {
                onGalleryItemSelected(allMedias, previewMedias, currentMedia, originPosition);
            }

            @Override
            public boolean checkMedia(SSZLocalMedia localMedia) {
                return checkMediaValid(localMedia);
            }

            @Override
            public void onItemRemoved(int originPosition, SSZLocalMedia localMedia) {
                removeSelectedMedia(localMedia);
            }

            @Override
            public void onItemAdded(int originPosition, SSZLocalMedia localMedia) {
                addSelectedMedia(localMedia);
            }

            @Override
            public int getMaxSelectNum() {
                return getMediaConfig().getAlbumConfig().getMaxCount();
            }
        });
    }

    /**
     * Uses the photo-limit text when isOnlyFirstFlag holds for the configured media type, and the
     * video-limit text when isOnlySecondFlag holds. Otherwise it uses the generic media-limit
     * text, with the count filled in.
     */
    private void showMaxCountToast(int maxMediaCount) {
        int messageRes = StringResourceIds.media_sdk_toast_upload_medialimit;
        if (MediaFlags.isOnlyFirstFlag(getMediaConfig().getAlbumConfig().getMediaType())) {
            messageRes = StringResourceIds.media_sdk_toast_upload_photoslimit;
        } else if (MediaFlags.isOnlySecondFlag(getMediaConfig().getAlbumConfig().getMediaType())) {
            messageRes = StringResourceIds.media_sdk_toast_upload_videoslimit;
        }
        showToast(BBAppResource.string(messageRes, maxMediaCount));
    }

    /**
     * A null item is ignored. In multi-select the item is appended to the bar and to mediaList,
     * then synced. In single-select it goes straight to the editor and is never added to
     * mediaList.
     */
    private void addSelectedMedia(SSZLocalMedia media) {
        if (media == null) {
            return;
        }
        if (getMediaConfig().getAlbumConfig().getMaxCount() > 1) {
            bottomBarView.addMedia(media, getMediaConfig());
            mediaList.add(media);
            refreshSelection();
        } else {
            openEditor(media);
        }
    }

    /**
     * Matches by path, not by instance, and removes only the first match, so one entry goes even
     * if the same path was added twice.
     */
    private void removeSelectedMedia(SSZLocalMedia media) {
        bottomBarView.removeMedia(media);
        Iterator<SSZLocalMedia> iterator = mediaList.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (item.getPath().equals(media.getPath())) {
                iterator.remove();
                break;
            }
        }
        refreshSelection();
    }

    /**
     * The scene is "photo" when the picture type starts with "image", and "video" otherwise,
     * including for unknown types. The report is sent only in multi-select mode.
     */
    private void reportMediaSelected(SSZLocalMedia media) {
        String scene = "video";
        if (media.getPictureType().startsWith("image")) {
            scene = "photo";
        }
        if (getMediaConfig().getAlbumConfig().getMaxCount() > 1) {
            getComponent().reportCategorySelect(getMediaConfig().getJobId(), scene, "");
        }
    }

    /**
     * Wraps the single item in a one-element list and passes null for the trim parameters, so the
     * editor gets the untrimmed media.
     */
    private void openEditor(SSZLocalMedia media) {
        String scene = getMediaTypeName(media.getPictureType());
        getComponent().reportUploadError(getMediaConfig().getJobId(), scene, "true", "");
        ArrayList<SSZLocalMedia> list = new ArrayList<>(1);
        list.add(media);
        SSZMediaEditActivity.launchWithMedia(getActivity(), list, getMediaConfig(), null, musicInfo);
    }

    private void selectMedia(SSZLocalMedia media, boolean needTrim) {
        if (needTrim) {
            TrimmerLauncher.startTrimmerFromMedia(getActivity(), media, 1, getMediaConfig().getAlbumConfig().getMinDuration(), getMediaConfig().getAlbumConfig().getMaxDuration(), getMediaConfig().getJobId());
        } else {
            openEditor(media);
        }
    }

    /**
     * Runs the checks in order, and the first one that fails shows its own message and returns
     * false. The order is: file exists, count limit, video format, 4K, duration, file size, aspect
     * ratio. An item that is already selected skips the count check, so re-tapping it at the limit
     * still passes. Example: max 9 with 9 chosen and a new item gives notifyCountLimit(9).
     */
    private boolean checkMediaValid(SSZLocalMedia media) {
        File file = new File(media.getPath());
        if (!file.exists()) {
            showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_file_deleted));
            return false;
        }
        int maxMediaCount = getMediaConfig().getAlbumConfig().getMaxCount();
        if (!isAlreadySelected(media) && mediaList.size() >= maxMediaCount) {
            editBottomBar.notifyCountLimit(maxMediaCount);
            return false;
        }
        boolean isSSZPickerVideo = media.getPictureType().startsWith("video");
        // A video whose path fails MediaHelper.isHevcPath is rejected through showFormatError.
        if (isSSZPickerVideo && !MediaHelper.isHevcPath(media.getPath())) {
            showFormatError(media.getPath());
            return false;
        }

        if (isSSZPickerVideo && MediaHelper.is4k(media)) {
            showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_highresolution));
            return false;
        }

        long minDuration = getMediaConfig().getAlbumConfig().getMinDuration();
        long maxDuration = getMediaConfig().getAlbumConfig().getMaxDuration();
        int videoSizeLimitMb = getMediaConfig().getAlbumConfig().getVideoMaxSize();
        // Only the upper bound is raised when trimming is supported; the configured minimum still
        // applies.
        if (MediaConfigUtils.isSupportTrim(getMediaConfig().getJobId())) {
            // allow videos up to ten minutes for this job
            maxDuration = 600000;
        }
        // Example: min 3000 ms, max 60000 ms and a 90000 ms video fail here and report the limits
        // as 3 and 60 seconds. Images skip this check.
        if (isSSZPickerVideo && (media.getDuration() < minDuration || media.getDuration() > maxDuration)) {
            editBottomBar.notifyDurationLimit(minDuration / 1000, maxDuration / 1000);
            return false;
        }

        int type = MediaUtils.getMediaType(media.getPictureType());
        // A size limit of zero or less turns the size check off. Type 2 is what
        // MediaUtils.getMediaType returns for this check.
        if (type == 2 && videoSizeLimitMb > 0 && FileUtils2.getFileSizeMb(media.getPath()) > videoSizeLimitMb) {
            editBottomBar.notifySizeLimit(videoSizeLimitMb);
            return false;
        }

        if (isSSZPickerVideo && MediaHelper
                .isAspectRatioOutOfRange(media, getMediaConfig().getJobId())) {
            showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_abnormal_ratio));
            return false;
        }
        return true;
    }

    /**
     * Reports what is in mediaList, but launches the editor with the album fragment's selected
     * list.
     */
    private void submitSelection() {
        reportSelectedMedia();
        SSZMediaEditActivity.launchWithMedia(getActivity(), albumFragment.getSelectedMedia(), getMediaConfig(), null, musicInfo);
    }

    /**
     * Builds one JSON object per selected item with its type, duration and scale. A video with a
     * negative rotation has its rotation read from the file and stored on the media object before
     * the scale is computed, so the corrected value stays on that item afterwards.
     */
    private void reportSelectedMedia() {
        JsonArray array = new JsonArray();
        for (SSZLocalMedia media : mediaList) {
            JsonObject obj = new JsonObject();
            String type = "video";
            if (media.getPictureType().startsWith("image")) {
                type = "image";
            }
            obj.addProperty("media_type", type);
            obj.addProperty("video_duration", media.getDuration());
            if (media.getPictureType().startsWith("video")
                    && media.getRotation() < 0) {
                media.setRotation(MediaUtils.getMediaInfo(media.getPath()).rotation);
            }
            obj.addProperty("media_scale", PictureFileUtils.getScaleRatio(
                    media.getPictureType(), media.getWidth(), media.getHeight(),
                    media.getRotation()));
            array.add(obj);
        }
        getComponent().reportTemplateUsed(getMediaConfig().getJobId(),
                array, "");
    }

    /**
     * Builds a new bottom bar and keeps it in bottomBarView. Next submits, a thumbnail tap
     * previews, and the remove button drops the item. The bar is hidden in single-select mode, but
     * it is still created and returned.
     */
    @Override
    public View getBottomView() {
        bottomBarView = new MediaPickMediaBottomBarView(getContext());
        bottomBarView.setGlobalConfig(getMediaConfig());
        bottomBarView.setOnBottomEventCallBack(new MediaPickMediaBottomBarView.BottomEventCallback() {
            @Override
            public void onNextClick() {
                submitSelection();
            }

            @Override
            public void onPreviewClick(MediaEditBottomBarEntity media, int originPosition) {
                previewFromBottom(media, originPosition);
            }

            @Override
            public void onMediaRemoved(MediaEditBottomBarEntity media, int originPosition) {
                removeFromBottom(media, originPosition);
            }
        });
        if (getMediaConfig().getAlbumConfig().getMaxCount() == 1) {
            // hide the bottom-bar when max count = 1
            bottomBarView.setVisibility(View.GONE);
        }
        bottomBarView.setNextText(0);
        bottomBarView.refreshNextButtonState();
        return bottomBarView;
    }

    /**
     * Reports the preview with a "photo" or "video" scene, then opens the preview at the tapped
     * position over the album's selected list.
     */
    private void previewFromBottom(MediaEditBottomBarEntity mediaBottomBarEntity, int originPosition) {
        String scene = "video";
        if (mediaBottomBarEntity.getPictureType().startsWith("image")) {
            scene = "photo";
        }
        getComponent().reportCaptureStart(getMediaConfig().getJobId(), scene, "", true);
        openPreview(albumFragment.getSelectedMedia(), originPosition);
    }

    /**
     * The album's selected list is always passed as the selection, alongside the list given here.
     */
    private void openPreview(List<SSZLocalMedia> allMedia, int startPosition) {
        SSZNewMediaPreviewActivity.start(getActivity(), allMedia, albumFragment.getSelectedMedia(), startPosition, getMediaConfig(), musicInfo);
    }

    /**
     * Removes the item from mediaList by path, syncs the controller and album, and then rebuilds
     * the bottom bar from mediaList. The cast holds because createPages makes mediaList an
     * ArrayList.
     */
    private void removeFromBottom(MediaEditBottomBarEntity media, int originPosition) {
        String type = "video";
        if (media.getPictureType().startsWith("image")) {
            type = "photo";
        }
        getComponent().reportCameraSwitch(getMediaConfig().getJobId(), type, "");
        removeMediaByPath(media.getPath());
        refreshSelection();
        bottomBarView.setMediaList((ArrayList<SSZLocalMedia>) mediaList, getMediaConfig());
    }

    /**
     * Stops after the first entry whose path matches; a path not in the list leaves it unchanged.
     */
    private void removeMediaByPath(String path) {
        Iterator<SSZLocalMedia> iterator = mediaList.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (item.getPath().equals(path)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Hands the same list instance to the controller and the album page, then asks the album to
     * redraw its selection marks.
     */
    private void refreshSelection() {
        editBottomBar.setSelectedList(mediaList);
        albumFragment.setSelectedMediaList(mediaList);
        albumFragment.syncSelection();
    }

    /**
     * Measures the content at the popup's own size and reloads the folders. It then drops the
     * popup below the title, shifted left by dp24 and up by dp5 (held in the variable named
     * height).
     */
    private void showFolderPopup() {
        int height = BBAppResource.dimensionPixelSize(DimenRes.dp5);
        int leftMargin = BBAppResource.dimensionPixelSize(DimenRes.dp24);
        View menuLayout = folderPopup.getContentView();
        menuLayout.measure(DimenUtils.getMeasureSpec(folderPopup.getWidth()), DimenUtils.getMeasureSpec(folderPopup.getHeight()));
        int offsetY = -height;
        folderPopup.refreshFolders();
        PopupWindowCompat.showAsDropDown(folderPopup, topBarView.getTitleTv(), -leftMargin, offsetY, Gravity.START);
    }

    /**
     * Called on a presenter refresh: refreshes the Next button and shows the album's empty state.
     */
    private void resetGalleryAndBar() {
        bottomBarView.refreshNextButtonState();
        albumFragment.showEmptyState(true);
    }

    /**
     * Unlike onFolderSelected, the title is set even when the folder name is empty.
     */
    @Override
    public void onMediaChosenAt(String folderName, List<SSZLocalMedia> mediaList, int selectedIndex) {
        topBarView.getTitleTv().setText(TextShortener.truncateWithEllipsis(folderName, titleMaxLength));
        albumFragment.onMediaListChanged(folderName, mediaList, selectedIndex);
    }

    /**
     * The two flags are reported as opposites of each other. The album refresh runs only when both
     * the component and the config are present, and only if the album page exists.
     */
    public void notifyStateChanged(boolean isFolderShown) {
        if (this.getComponent() != null && getMediaConfig() != null) {
            this.getComponent().reportSpeedChanged(getMediaConfig().getJobId(),
                    ReportParams.sanitizeSourceType(getMediaConfig().getAlbumConfig().getMediaType()),
                    !isFolderShown, isFolderShown,
                    ReportParams.resolveSceneName(getMediaConfig().getGeneralConfig().getIntegrationType()),
                    "");
            if (albumFragment != null) {
                albumFragment.refreshGroupGallery();
            }
        }
    }

    /**
     * Drops selected items whose files were deleted while the page was away. File checks run
     * off the UI thread on a copy of mediaList; the missing items are then removed and the pruned
     * list is pushed to the bottom bar and gallery on the UI thread.
     */
    @Override
    public void onResumeLoad() {
        final List<SSZLocalMedia> snapshot = new ArrayList<>(mediaList);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<SSZLocalMedia> missing = new ArrayList<>();
                for (SSZLocalMedia media : snapshot) {
                    if (!new File(media.getPath()).exists()) {
                        missing.add(media);
                    }
                }
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        // Removes only items that were found missing in the snapshot. Items added
                        // after the snapshot stay in the list without being checked.
                        mediaList.removeAll(missing);
                        bottomBarView.setMediaList(mediaList, getMediaConfig());
                        refreshSelection();
                    }
                });
            }
        });
    }

    @Override
    public void onLoadFinished() {
        updateGalleryState(true);
    }

    @Override
    public void onMediaChosen(String folderName, List<SSZLocalMedia> mediaList) {
        albumFragment.setMediaList(folderName, mediaList);
    }

    @Override
    public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {
        updateFolderList(folders);
    }

    @Override
    public void onFolderListChanged(List<SSZLocalMediaFolder> folders) {
        updateFolderList(folders);
    }

    @Override
    public void onMediaListUpdated(String selectedFolderName, List<SSZLocalMedia> currentFolderMedias) {
        albumFragment.setMediaList(selectedFolderName, currentFolderMedias);
    }

    /**
     * A presenter refresh resets the empty state and the Next button through resetGalleryAndBar.
     */
    @Override
    public void onPresenterRefresh() {
        resetGalleryAndBar();
    }

    @Override
    public void onLoadingStateChanged(final boolean isLoading) {
        // Passes the loading flag to the album's empty state and refreshes the Next button.
        albumFragment.updateEmptyState(isLoading);
        bottomBarView.refreshNextButtonState();
    }

    /**
     * Creates a new, empty mediaList on every call, which clears any earlier selection. It reads
     * editBottomBar's mode, so initEditBottomBar must already have run in onCreate. It returns a
     * single page, the album fragment, wired to the controller for selection and limits.
     */
    @Override
    public ArrayList<Fragment> createPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mediaList = new ArrayList<>();
        int mediaType = getMediaConfig().getAlbumConfig().getMediaType();
        albumFragment = AlbumFragment.newInstance(editBottomBar.getMode(), getMediaConfig(), mediaType);
        albumFragment.setCallback(new AlbumFragment.AlbumCallback() {
            @Override
            public void onLoadRequested() {
                // Passing false asks the presenter for the permission before loading.
                getPresenterInstance().requestPermission(false);
            }

            @Override
            public void onMediaSelected(int originPosition, SSZLocalMedia item) {
                editBottomBar.selectItem(originPosition, item);
            }

            @Override
            public String getTemplateId() {
                return "";
            }

            @Override
            public long getGalleryViewMaxDuration() {
                return getMediaConfig().getAlbumConfig().getMaxDuration();
            }

            @Override
            public int getTotalSelectCount() {
                return editBottomBar.getTotalSelectCount();
            }

            @Override
            public int getSelectedIndex(String select) {
                // Returns the item's position in mediaList, or -1 when the path is empty or not
                // selected.
                return indexOfMediaPath(select);
            }

            @Override
            public long getGalleryViewMinDuration() {
                return getMediaConfig().getAlbumConfig().getMinDuration();
            }

            @Override
            public void onPreviewMedia(List<SSZLocalMedia> allMedia, List<SSZLocalMedia> previewMedias, int originPosition, SSZLocalMedia currentMedia) {
                // Passes mediaList as the preview selection and leaves the album's previewMedias
                // unused.
                editBottomBar.previewMedia(allMedia, mediaList, currentMedia, originPosition);
            }

            @Override
            public boolean canSelectPath(String select) {
                return editBottomBar.canSelectPath(select);
            }

            @Override
            public boolean canSelectMedia(SSZLocalMedia localMedia) {
                return editBottomBar.canSelectMedia(localMedia);
            }

            @Override
            public int getMaxSelectNum() {
                return editBottomBar.getMaxSelectNum();
            }

            @Override
            public void onDefaultMediaSelected(SSZLocalMedia singleMedia) {
                // A default single pick reaches the listener only if one is set; otherwise it is
                // dropped.
                if (selectListener != null) {
                    selectListener.onMediaPicked(singleMedia);
                }
            }

            @Override
            public void onMediaDeselected(int originPosition, SSZLocalMedia item) {
                editBottomBar.deselectItem(originPosition, item);
            }
        });
        fragments.add(albumFragment);
        return fragments;
    }

    /**
     * Turns the gallery on or off and refreshes the Next button; onLoadFinished always passes
     * true.
     */
    private void updateGalleryState(boolean canOpenFolderPopup) {
        albumFragment.setGalleryEnabled(canOpenFolderPopup);
        bottomBarView.refreshNextButtonState();
    }

    /**
     * The controller is built before super.onCreate, so it exists before any page creation that
     * the base class may trigger.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initEditBottomBar();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the folder popup and registers with EventBus. EventBus throws if the same subscriber
     * registers twice, so this must run once per view, matched by onDestroyView.
     */
    @Override
    public void syncSelection() {
        initFolderPopup();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registrations in syncSelection and setupContent, so no music events or trim
        // results reach a destroyed view.
        EventBus.getDefault().unregister(this);
        TrimCallbackRegistry.getInstance().unregister(1, eventCallback);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicEvent mediaEvent) {
        // Only type 1 events count. A null musicInfo clears the stored music, and other types
        // leave it unchanged.
        if (mediaEvent.type == 1) {
            if (mediaEvent.musicInfo != null) {
                musicInfo = mediaEvent.musicInfo;
            } else {
                musicInfo = null;
            }
        }
    }

    /**
     * Replaces the contents of mediaList in place, keeping the instance shared with the controller
     * and album, then syncs and rebuilds the bar. A null list leaves the selection unchanged.
     */
    @Override
    public void onPreviewResult(ArrayList<SSZLocalMedia> newMediaList) {
        if (newMediaList != null) {
            mediaList.clear();
            mediaList.addAll(newMediaList);
            refreshSelection();
            bottomBarView.setMediaList((ArrayList<SSZLocalMedia>) mediaList, getMediaConfig());
        }
    }

    /**
     * Handles trim results registered under key 1 and opens the editor with the trimmed item. It
     * returns true even when args is not an SSZLocalMedia and nothing is launched.
     */
    private final TrimCallbackRegistry.TrimResultListener eventCallback = new TrimCallbackRegistry.TrimResultListener() {
        @Override
        public boolean onTrimResult(FragmentActivity context, TrimVideoParams trimData, Object args) {
            //para args must be SSZLocalMedia;
            if (args != null && args instanceof SSZLocalMedia) {
                // reset the trim state to the chosen range
                if (trimData != null) {
                    // The chosen times become the full range, the normalized bounds become 0 to 1
                    // with the marker at 0, and scrolling is zeroed, so the editor starts on the
                    // trimmed span.
                    trimData.setLeftRange(trimData.getChooseLeftTime());
                    trimData.setRightRange(trimData.getChooseRightTime());
                    trimData.setNormalizedLineValue(0 / 100.0);
                    trimData.setNormalizedMinValue(0 / 100.0);
                    trimData.setNormalizedMaxValue(100 / 100.0);
                    trimData.setScrollX(0f);
                    trimData.setScrollPosition(0);
                }
                ArrayList<SSZLocalMedia> list = new ArrayList<>(1);
                list.add((SSZLocalMedia) args);
                SSZMediaEditActivity.launchWithMedia(context, list, getMediaConfig(), trimData, musicInfo);
            }
            return true;
        }
    };

    /**
     * Only the top bar is moved, and only after getTopView has built it.
     */
    public void applyAdaptRegion(AdaptRegion adaptRegion) {
        if (topBarView != null) {
            ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop(), topBarView);
        }
    }

    /**
     * Builds the popup that toggleFolderPopup and showFolderPopup use. A folder tap first records
     * the folder name in the presenter, then updates the title and album list.
     */
    private void initFolderPopup() {
        folderPopup = new FolderPopupWindow(getContext());
        folderPopup.setFolderSelectCallback(new FolderPopupWindow.FolderSelectCallback() {
            @Override
            public void onFolderClick(int selectedIndex, SSZLocalMediaFolder folder) {
                getPresenterInstance().setSelectedFolderName(folder.getName());
                onFolderSelected(selectedIndex, folder);
            }
        });
    }

    /**
     * Does nothing before createPages has built the album page.
     */
    public void releaseGallery() {
        if (albumFragment != null) {
            albumFragment.requestInitialLoad();
        }
    }

    /**
     * Linear search by path equality that returns the first match.
     */
    private int indexOfMediaPath(String path) {
        int position = -1;
        if (TextUtils.isEmpty(path)) {
            return position;
        }
        for (int i = 0, size = mediaList.size(); i < size; i++) {
            SSZLocalMedia media = mediaList.get(i);
            if (media.getPath().equals(path)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Compares by path, so a different object for the same file counts as selected.
     */
    private boolean isAlreadySelected(SSZLocalMedia media) {
        for (SSZLocalMedia select : mediaList) {
            if (media.getPath().equals(select.getPath())) {
                return true;
            }
        }
        return false;
    }
}
