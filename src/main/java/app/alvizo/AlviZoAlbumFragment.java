/*
 * Fills a fixed set of template slots with media picked from the device gallery. Each rule in the
 * library params' source list becomes one slot, held in two parallel lists, localMediaList and
 * templateEntities, which stay index-aligned; currentIndex marks the slot the next pick fills. The
 * gallery page, the template bottom bar and an EditBottomBarController are joined by callbacks: a
 * gallery pick is vetted by checkBeforeAddResource and stored by replaceMediaAtCurrent, while
 * removals and slot taps go through clearMediaByPath. onCreate builds the controller and reads
 * arguments, setupContent creates the slot lists, and onResumeLoad later blanks slots whose files
 * have vanished. Preview screens receive the slot list, and their results replace it through
 * onPreviewResult.
 */
package app.alvizo;

import albumpopup.AlbumPopup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZLibraryParams;
import com.dalveren.sz.sysalia.data.SSZAlviZoEntity;
import com.dalveren.sz.sysalia.data.SSZAlviZoRuleEntity;
import com.dalveren.sz.sysalia.data.SSZTemplatePreviewParams;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.ui.activity.SSZAlviZoAlbumActivity;
import com.dalveren.sz.sysalia.ui.activity.SSZAlviZoPreviewActivity;
import com.dalveren.sz.sysalia.ui.activity.preview.SSZAlviZoFullscreenPreviewActivity;
import com.dalveren.sz.sysalia.ui.fragment.SSZMediaGalleryFragmentEntity;
import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import editbar.EditBottomBarController;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mediainfo.MediaInfoUtils;

import app.media.util.MediaConfigUtils;
import app.media.util.TextShortener;

import app.sysalia.report.EditorReporter;

import app.resource.DimenRes;
import app.resource.StringResourceIds;

import app.media.template.TemplateBottomBar;

import sysalia.topbar.TemplateTopBarView;

import app.media.util2.DimenUtils;
import app.media.util2.FileUtils2;
import app.media.util2.MediaHelper;
import util.MediaUtils;
import app.media.util2.TimeFormat;

import widget.PopupUtils;

public class AlviZoAlbumFragment extends BaseMediaPickFragment
    implements SSZAlviZoAlbumActivity.PreviewResultListener {
  /**
   * One entry per template slot; an empty path marks an unfilled slot. The same index in
   * templateEntities describes the rule for that slot.
   */
  public List<SSZLocalMedia> localMediaList;
  /**
   * Built in initTemplates alongside localMediaList, so both lists must keep the same length for
   * the index-based loops below.
   */
  public List<SSZAlviZoEntity> templateEntities;

  public SSZLibraryParams libraryParams;
  public ArrayList<SSZMediaGalleryFragmentEntity> galleryFragmentEntities;
  public TemplateTopBarView titleBar;
  public TemplateBottomBar templateView;
  public AlbumPopup albumPopup;
  public AlbumFragment galleryFragment;
  /**
   * Album titles longer than this many characters are shortened with an ellipsis before being
   * shown in the top bar.
   */
  public int titleMaxLength = 10;
  /**
   * Slot that the next accepted media goes into; -1 means no empty slot was found, and methods
   * that write a slot return early in that case.
   */
  public int currentIndex = 0;
  public String templateId = "";
  /**
   * -1 means not yet computed; checkBeforeAddResource fills it lazily with the longest template
   * rule duration.
   */
  public long minDuration = -1;
  public EditBottomBarController<MediaEditBottomBarEntity> editBottomBar;

  /**
   * Arguments are stored under "params" and "fragment_list", the same keys that onCreate and
   * readArguments read back.
   */
  public static AlviZoAlbumFragment newInstance(
      SSZMediaGlobalConfig config,
      ArrayList<SSZMediaGalleryFragmentEntity> galleryFragmentEntities,
      SSZLibraryParams params) {
    final AlviZoAlbumFragment large = new AlviZoAlbumFragment();
    final Bundle args = new Bundle();
    args.putParcelable("media_sdk_param", config);
    args.putParcelableArrayList("fragment_list", galleryFragmentEntities);
    args.putParcelable("params", params);
    large.setArguments(args);
    return large;
  }

  public String tag = "SSZAlviZoAlbumFragment";


  @Override
  public void onResumeLoad() {
    // 耗时IO操作放到子线程运行
    runInBackground(new Runnable() {
      @Override
      public void run() {
        // Walks both lists with the same index, relying on localMediaList being at least as long
        // as templateEntities.
        for (int i = 0; i < templateEntities.size(); i++) {
          SSZAlviZoEntity e = templateEntities.get(i);
          if (e != null && e.getData() != null && !TextUtils.isEmpty(e.getData().getPath())) {
            if (!FileUtils2.exists(new File(e.getData().getPath()))) {
              templateEntities.get(i).getData().setPath("");
              // currentIndex only moves when it is -1, meaning all slots were full; it then points
              // at the first slot whose file has disappeared. Example: slots 0 to 2 full, file at
              // slot 1 deleted, so currentIndex becomes 1.
              currentIndex = currentIndex == -1
                  ? i
                  : currentIndex;
            }
          }

          SSZLocalMedia t = localMediaList.get(i);
          if (t != null && !TextUtils.isEmpty(t.getPath())) {
            if (!FileUtils2.exists(new File(t.getPath()))) {
              // A slot whose file no longer exists is blanked rather than removed, so the slot
              // count and indices stay fixed.
              localMediaList.get(i).setPath("");
            }
          }
        }

        postToUi(new Runnable() {
          @Override
          public void run() {
            // View calls must run on the UI thread, so the refreshed slot data is pushed to the
            // gallery, the bottom bar and the template view here.
            refreshMediaState();
            templateView.setTemplateResources(templateEntities);
            templateView.removeItem(currentIndex);
          }
        });
      }
    });
  }

  @Override
  public void onPresenterRefresh() {
    galleryFragment.showEmptyState(true);
  }

  @Override
  public void onMediaChosen(String albumTitle, List<SSZLocalMedia> mediaList) {
    updateAlbumTitle(albumTitle, mediaList);
  }

  @Override
  public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {
    updateAlbumFolders(folders);
  }

  @Override
  public void onFolderListChanged(List<SSZLocalMediaFolder> folders) {
    updateAlbumFolders(folders);
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading) {
    galleryFragment.updateEmptyState(isLoading);
  }

  @Override
  public View getBottomView() {
    // The template bar is created here, and initTemplates later dereferences templateView, so this
    // view must exist before setupContent runs.
    templateView = new TemplateBottomBar(getContext());
    templateView.setGalleryManager(editBottomBar);
    templateView.setTemplateResources(templateEntities);
    templateView.setMediaType(getMediaType());
    templateView.setGlobalConfig(getMediaConfig());
    return templateView;
  }

  @Override
  public ArrayList<Fragment> createPages() {
    List<Fragment> mediaGalleryFragments = createChildFragments(galleryFragmentEntities);
    // The album page starts with the controller's current selected count, so a selection made
    // before the page was built is reflected.
    galleryFragment = AlbumFragment.newInstance(editBottomBar.getSelectedCount(), getMediaConfig(),
        getMediaType());
    galleryFragment.setCallback(new AlbumFragment.AlbumCallback() {
      @Override
      public void onMediaSelected(int type, SSZLocalMedia media) {
        editBottomBar.addSelected(type, media);
      }

      @Override
      public void onDeselected(int type, SSZLocalMedia media) {
        editBottomBar.removeSelected(type, media);
      }

      @Override
      public boolean canSelectPath(String path) {
        return editBottomBar.isSelectedPath(path);
      }

      @Override
      public int getSelectedIndex(String path) {
        return editBottomBar.indexOfPath(path);
      }

      @Override
      public void onLoadRequested() {
        getPresenterInstance().setLoading(false);
      }

      @Override
      public boolean canSelectMedia(SSZLocalMedia media) {
        return editBottomBar.canAddMedia(media);
      }

      @Override
      public int getTotalSelectCount() {
        return editBottomBar.getTotalSelectCount();
      }

      @Override
      public int getMaxSelectNum() {
        return editBottomBar.getMaxSelectNum();
      }

      @Override
      public long getGalleryViewMaxDuration() {
        // Longest allowed video in milliseconds, ten minutes; checkBeforeAddResource uses the same
        // 600000 ceiling.
        return 600000;
      }

      @Override
      public long getGalleryViewMinDuration() {
        // Falls back to the longest template duration until checkBeforeAddResource has stored
        // minDuration.
        return minDuration == -1
            ? getMaxTemplateDuration()
            : minDuration;
      }

      @Override
      public String getTemplateId() {
        return templateId;
      }

      @Override
      public void onDefaultMediaSelected(SSZLocalMedia media) {
      }

      @Override
      public void onPreviewMedia(
          List<SSZLocalMedia> allMedia,
          List<SSZLocalMedia> selectedMedia,
          int position,
          SSZLocalMedia media) {
        editBottomBar.onPreviewMediaChanged(
            allMedia,
            selectedMedia,
            media,
            position);
      }
    });
    // The album page is put first, so page 0 is always the gallery; the top bar's title clicks
    // depend on this position.
    mediaGalleryFragments.add(0, galleryFragment);
    // The cast holds because createChildFragments builds its result as an ArrayList.
    return (ArrayList<Fragment>) mediaGalleryFragments;
  }

  @Override
  public View getTopView() {
    titleBar = new TemplateTopBarView(getContext());
    // Multi-mode is switched on only when extra pages were passed in as fragment entities.
    titleBar.setMultiMode(galleryFragmentEntities != null && galleryFragmentEntities.size() > 0);
    titleBar.setDefaultTitle(MediaConfigUtils.getTitle(getMediaType()));
    titleBar.setAlviZoPickTopBarEventListener(new TemplateTopBarView.TemplateTopBarListener() {

      @Override
      public void onClose() {
        getComponent().reportCaptionEdit(getMediaConfig().getJobId(), "close", templateId);
        getActivity().finish();
      }

      @Override
      public void onProductTitleClick() {
        // A title tap first returns to the gallery page; only when the gallery is already showing
        // does it open or close the folder popup.
        if (getViewPager().getCurrentItem() != 0) {
          getViewPager().setCurrentItem(0);
        } else {
          toggleAlbumPopup();
        }
      }

      @Override
      public void onPickTitleClick() {
        getViewPager().setCurrentItem(1);
      }
    });
    initAlbumPopup();
    return titleBar;
  }

  @Override
  public void syncSelection() {
  }

  @Override
  public void setupContent() {
    FragmentActivity activity = getActivity();
    // Registering here is paired with unbindFromActivity in onDestroy, so preview results reach
    // onPreviewResult only while the fragment is alive.
    if (activity instanceof SSZAlviZoAlbumActivity) {
      ((SSZAlviZoAlbumActivity) activity).addPreviewListener(this);
    }
    if (getMediaConfig().getGeneralConfig().getIntegrationType() == 2) {
      reportPageState(false);
    }
    // The slot lists are created fresh here and filled from libraryParams; with null params they
    // stay empty and no slots exist.
    localMediaList = new ArrayList<>();
    templateEntities = new ArrayList<>();
    initTemplates(libraryParams);
  }

  @Override
  public void onMediaListUpdated(String albumTitle, List<SSZLocalMedia> mediaList) {
    updateAlbumTitle(albumTitle, mediaList);
  }

  @Override
  public void onLoadFinished() {
    galleryFragment.showNoAccess();
  }

  public final void updateAlbumTitle(String albumTitle, List<SSZLocalMedia> mediaList) {
    titleBar.getAlbumTitleTv().setText(TextShortener.truncateWithEllipsis(albumTitle, titleMaxLength));
    galleryFragment.setMediaList(albumTitle, mediaList);
  }

  public final void updateAlbumFolders(List<SSZLocalMediaFolder> folders) {
    albumPopup.setFolders((ArrayList<SSZLocalMediaFolder>) folders, TextShortener.truncateWithEllipsis(MediaConfigUtils.getTitle(getMediaType()), titleMaxLength));
    // When the first folder holds no media, the title is disabled so the folder popup cannot be
    // opened.
    if (folders != null && folders.size() > 0 && folders.get(0).getCount() == 0){
      titleBar.setTitleEnable(false);
    }
  }

  @Override
  public void onMediaChosenAt(String folderTitle, List<SSZLocalMedia> allMediaList, int position) {
    titleBar
        .getAlbumTitleTv()
        .setText(TextShortener.truncateWithEllipsis(folderTitle, titleMaxLength));
    galleryFragment.onMediaListChanged(folderTitle, allMediaList, position);
  }

  public final void initTemplates(SSZLibraryParams albumParams) {
    if (albumParams == null) {
      return;
    }
    // Each source rule produces one empty SSZLocalMedia and one entity carrying that rule, keeping
    // the two lists the same length. Example: three rules give three blank slots at indices 0 to
    // 2.
    ArrayList<SSZAlviZoRuleEntity> maxCount = albumParams.getSource();
    int count = maxCount.size();
    for (int i = 0; i < count; i++) {
      localMediaList.add(new SSZLocalMedia());
      SSZAlviZoEntity bean = new SSZAlviZoEntity();
      bean.setRule(maxCount.get(i));
      templateEntities.add(bean);
    }
    templateView.setTemplateResources(templateEntities);
  }

  public final List<Fragment> createChildFragments(
      ArrayList<SSZMediaGalleryFragmentEntity> entities) {
    List<Fragment> pageList = new ArrayList<>();
    if (entities != null && entities.size() > 0) {
      for (SSZMediaGalleryFragmentEntity entity : entities) {
        Fragment page =
            findOrCreateFragment(
                getChildFragmentManager(), entity.getFragmentClass(), entity.getArgs());
        // Pages that implement ControllerAware share this fragment's bottom-bar controller, so
        // their selections go through the same slot checks.
        if (page instanceof EditBottomBarController.ControllerAware) {
          ((EditBottomBarController.ControllerAware) page).attachController(editBottomBar);
        }
        pageList.add(page);
      }
    }
    return pageList;
  }

  @Override
  public int getMediaType() {
    // With no library params the raw type is 0, which maps to the combined photo-and-video type 3.
    return toAlbumMediaType(libraryParams != null ? libraryParams.getMediaType() : 0);
  }

  // 1 图片, 2 视频, 其余为图片和视频
  public final int toAlbumMediaType(int originType) {
    switch (originType) {
      case 1:
        return 1;
      case 2:
        return 2;
      default:
        return 3;
    }
  }

  /**
   * Returns the largest rule duration. Example: rules of 3000, 5000 and 2000 give 5000. With an
   * empty source list the result stays Long.MIN_VALUE; with null params or source it is 0.
   */
  public final long getMaxTemplateDuration() {
    if (libraryParams != null && libraryParams.getSource() != null) {
      long duration = Long.MIN_VALUE;
      for (SSZAlviZoRuleEntity rule : libraryParams.getSource()) {
        if (rule.getDuration() > duration) {
          duration = rule.getDuration();
        }
      }
      return duration;
    }
    return 0;
  }

  /**
   * Runs every check in order and stops at the first failure, showing its own message: file
   * present, slot limit, video codec check, resolution, then maximum and minimum duration.
   */
  public final boolean checkBeforeAddResource(SSZLocalMedia resource) {
    // 判断文件是否删除
    if (!new File(resource.getPath()).exists()) {
      showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_file_deleted));
      return false;
    }
    // 已经选择的和需要选择的总数
    int limit = templateEntities.size();

    // 检测同一个文件是否被重复选择 || 已经是满足要求的个数
    if (indexOfPath(resource.getPath()) == -1 && countSelectedMedia() >= limit) {
      editBottomBar.showMaxSelectLimit(limit);
      return false;
    }

    // The rule of the slot being filled supplies the minimum duration checked below.
    SSZAlviZoEntity currentItem = templateEntities.get(currentIndex);

    String type = resource.getPictureType();
    boolean isVideo = type.startsWith("video");

    // A video for which MediaHelper.isHevcPath returns false is rejected with the codec toast.
    if (isVideo && !MediaHelper.isHevcPath(resource.getPath())) {
      showToastForHevc(resource.getPath());
      return false;
    }

    //过滤高分辨率视频
    if (isVideo && MediaHelper
        .is4k(resource)) {
      showToast(BBAppResource.string(StringResourceIds.media_sdk_toast_video_highresolution));
      return false;
    }

    long resourceDuration = resource.getDuration();

    if (minDuration == -1) {
      // Computed once and then reused by the gallery's minimum duration callback.
      minDuration = getMaxTemplateDuration();
    }
    // The rule duration is rounded by TimeFormat.roundToSeconds and turned back into milliseconds;
    // for example a result of 4.0 gives 4000 ms.
    long templateDuration = (long) (1000.0
        * TimeFormat.roundToSeconds(currentItem.getRule().getDuration()));
    long localMediaDuration =
        TimeFormat.clampToSecondsMs(resourceDuration, minDuration, 600000);

    // 视频太长
    if (isVideo && localMediaDuration > 600000) {
      // 600 is the same ten-minute ceiling as 600000 ms, passed in seconds for the message.
      editBottomBar.showDurationLimit(templateDuration, 600);
      return false;
    }

    // 视频太短
    if (isVideo && localMediaDuration < templateDuration) {
      showVideoTooShortToast(templateDuration);
      return false;
    }
    return true;
  }

  /**
   * Searches for an empty slot starting at currentIndex and wrapping to the start. Example: four
   * slots with 2 and 3 filled, 0 empty and currentIndex 2 give 0; all slots filled give -1.
   */
  public final int findEmptySlotIndex() {
    if (currentIndex == -1) {
      return -1;
    }

    int currentItem = currentIndex;
    int count = localMediaList.size();

    for (int i = currentItem; i < count; i++) {
      if (localMediaList.get(i).getPath().equals("")) {
        return i;
      }
    }

    for (int i = 0; i < currentItem; i++) {
      if (localMediaList.get(i).getPath().equals("")) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Returns the first slot holding this path, or -1 for an empty path, an empty list or no match.
   */
  public final int indexOfPath(String path) {
    if (!TextUtils.isEmpty(path) && localMediaList.size() > 0) {
      for (int i = 0; i < localMediaList.size(); i++) {
        if (path.equals(localMediaList.get(i).getPath())) {
          return i;
        }
      }
    }
    return -1;
  }

  public final void replaceMediaAtCurrent(SSZLocalMedia media) {
    if (currentIndex == -1) {
      return;
    }
    // The slot stores a clone, so later changes to the gallery's object do not alter the slot; the
    // list and the entity then share that one copy.
    SSZLocalMedia copy = (SSZLocalMedia) media.clone();
    localMediaList.set(currentIndex, copy);
    templateEntities.get(currentIndex).setData(copy);
    templateView.replaceMedia(currentIndex, copy);
    // Moves currentIndex on to the next empty slot before the bottom bar and gallery are
    // refreshed, so they see the new target.
    updateCurrentIndex();
    editBottomBar.updateMediaList(localMediaList);
    refreshMediaState();
    reportMediaOperation(media, "true");
  }

  public final void removeMedia(int position, SSZLocalMedia media) {
    // The index is taken before clearing, because once the path is blanked indexOfPath can no
    // longer find it; the freed slot then becomes the fill target, or -1 if the path was not
    // present.
    int index = indexOfPath(media.getPath());
    templateView.removeMedia(position, media);
    clearMediaByPath(media.getPath());
    currentIndex = index;
    reportMediaOperation(media, "cancel_selection");
  }

  public final void clearMediaByPath(String path) {
    int index = indexOfPath(path);
    // Both the slot media and its template entity data are blanked, keeping the two lists in step;
    // an unknown path changes nothing but still refreshes the views.
    if (index != -1) {
      localMediaList.get(index).setPath("");
      templateEntities.get(index).getData().setPath("");
    }
    editBottomBar.updateMediaList(localMediaList);
    refreshMediaState();
  }

  public final void updateCurrentIndex() {
    // The result may be -1 when every slot is filled.
    currentIndex = findEmptySlotIndex();
    templateView.removeItem(currentIndex);
  }

  public void onUserVisibilityChanged(boolean visible) {
    // 埋必要数据点
    reportPageState(visible);
    // The gallery page may not be built yet when visibility first changes, hence the null check.
    if (galleryFragment != null) {
      galleryFragment.refreshGroupGallery();
    }
  }

  public final void toggleAlbumPopup() {
    // Does nothing until the presenter reports ready; the toggle is reported with false, while a
    // folder pick reports true.
    if (getPresenterInstance().isReady()) {
      if (albumPopup.isShowing()) {
        albumPopup.dismiss();
      } else {
        showAlbumPopup();
      }
      getComponent().reportMicToggle(getMediaConfig().getJobId(), false, templateId);
    }
  }

  public final void showAlbumPopup() {
    // The content is measured before showing so the popup has its size ready; it then drops below
    // the album title, shifted left by 24dp and up by 5dp.
    albumPopup.getContentView().measure(DimenUtils.toMeasureSpec(albumPopup.getWidth()), DimenUtils.toMeasureSpec(albumPopup.getHeight()));
    int offY = -BBAppResource.dimensionPixelSize(DimenRes.dp5);
    albumPopup.prepareShow();
    PopupUtils.showAsDropDown(
        albumPopup, titleBar.getAlbumTitleTv(), -BBAppResource.dimensionPixelSize(DimenRes.dp24), offY, Gravity.START);
  }

  public final void onAlbumFolderSelected(int position, SSZLocalMediaFolder folder) {
    // A folder without a name keeps the current title but still updates the gallery.
    if (!MediaUtils.isNullOrEmptyString(folder.getName())) {
      titleBar
          .getAlbumTitleTv()
          .setText(TextShortener.truncateWithEllipsis(folder.getName(), titleMaxLength));
    }
    ArrayList<SSZLocalMedia> allLocalMedia = (ArrayList<SSZLocalMedia>) folder.getMediaList();
    galleryFragment.updateMediaList(allLocalMedia, position);
    // 埋点-相册切换
    getComponent().reportMicToggle(getMediaConfig().getJobId(), true, templateId);
  }

  /**
   * Counts slots with a non-empty path; this is the selected count compared against the slot
   * limit.
   */
  public final int countSelectedMedia() {
    int count = 0;
    for (SSZLocalMedia item : localMediaList) {
      if (!TextUtils.isEmpty(item.getPath())) {
        count++;
      }
    }
    return count;
  }

  public final void onTemplateItemClick(int position, SSZLocalMedia media) {
    // Tapping a slot empties it and makes it the fill target, so the next accepted pick replaces
    // it.
    clearMediaByPath(media.getPath());
    currentIndex = position;
    getComponent().reportCameraSwitch(
        getMediaConfig().getJobId(),
        getMediaTypeName(media.getPictureType()),
        templateId);
  }

  /**
   * Converts milliseconds to seconds with one decimal. Example: 4500 gives "4.5", 500 gives "0.5"
   * because the pattern keeps a leading zero.
   */
  public final String formatDuration(long duration) {
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.applyPattern("#0.0");
    return decimalFormat.format(duration / 1000f);
  }

  public final void showVideoTooShortToast(long duration) {
    String warningDes =
        BBAppResource.string(
            StringResourceIds.media_sdk_toast_template_video_shorttime,
            formatDuration(duration));
    showToast(warningDes);
  }

  public final void showMediaLimitToast(int supportNum) {
    int resourceId = StringResourceIds.media_sdk_toast_upload_template_medialimit;
    // Type 1 uses the photo message, 2 the video message, and any other type the mixed-media
    // message.
    if (getMediaType() == 1) {
      resourceId = StringResourceIds.media_sdk_toast_upload_template_photolimit;
    } else if (getMediaType() == 2) {
      resourceId = StringResourceIds.media_sdk_toast_upload_template_videolimit;
    }
    String warningDes = BBAppResource.string(resourceId, supportNum);
    showToast(warningDes);
  }

  public final void previewSelectedMedia(SSZLocalMedia media, int position) {
    getComponent().reportCaptureStart(getMediaConfig().getJobId(), getMediaTypeName(media.getPictureType()), templateId, true);

    // Maps the tapped slot to its position among filled slots only. Example: slots [A, empty, B]
    // and position 2 give the preview list [A, B] and position 1; if the path is not found nothing
    // is launched.
    SSZLocalMedia selectMedia = localMediaList.get(position);
    List<SSZLocalMedia> toPreviewMediaList = copyNonEmptyMedia();
    int toPreviewMediaPosition = indexOfPathIn(toPreviewMediaList, selectMedia.getPath());
    if (toPreviewMediaPosition == -1) {
      return;
    }

    SSZTemplatePreviewParams previewParams = buildPreviewParams();
    SSZAlviZoFullscreenPreviewActivity.start(
        getActivity(),
        toPreviewMediaList,
        localMediaList,
        toPreviewMediaPosition,
        getMediaConfig(),
        previewParams,
        currentIndex);
  }

  public final void onPreviewMediaChanged(
      List<SSZLocalMedia> allMediaList,
      List<SSZLocalMedia> selectedMediaList,
      SSZLocalMedia item,
      int previewMediaPosition) {
    getComponent().reportCategorySelect(getMediaConfig().getJobId(), getMediaTypeName(item.getPictureType()), templateId);

    SSZTemplatePreviewParams previewParams = buildPreviewParams();
    // Gallery-side previews pass the gallery's own list and position, along with the slot list so
    // the preview screen can show slot state.
    SSZAlviZoFullscreenPreviewActivity.start(
        getActivity(),
        allMediaList,
        localMediaList,
        previewMediaPosition,
        getMediaConfig(),
        previewParams,
        currentIndex);
  }

  public final void reportExceedSelection(SSZLocalMedia item) {
    getComponent().reportUploadError(getMediaConfig().getJobId(),
        getMediaTypeName(item.getPictureType()), "exceed_selection", templateId);
  }

  /**
   * Clones each filled slot so the preview receives its own objects, not the slots themselves.
   */
  public final List<SSZLocalMedia> copyNonEmptyMedia() {
    List<SSZLocalMedia> mediaList = new ArrayList<>();
    for (SSZLocalMedia media : localMediaList) {
      if (!TextUtils.isEmpty(media.getPath())) {
        mediaList.add((SSZLocalMedia) media.clone());
      }
    }
    return mediaList;
  }

  public final int indexOfPathIn(List<SSZLocalMedia> mediaList, String path) {
    if (mediaList == null || TextUtils.isEmpty(path)) {
      return -1;
    }
    for (int i = 0; i < mediaList.size(); i++) {
      // A null path in the list would throw here; only empty or null search paths and null lists
      // are screened first.
      if (mediaList.get(i).getPath().equals(path)) {
        return i;
      }
    }
    return -1;
  }

  public final void refreshMediaState() {
    // Pushes the slot list to the bottom bar and the gallery so selection marks match the slots.
    editBottomBar.updateMediaList(localMediaList);
    galleryFragment.setSelectedMediaList(localMediaList);
    galleryFragment.refreshSelectionState();
  }

  @Override
  public void onPreviewResult(ArrayList<SSZLocalMedia> result, int currentIndex) {
    if (result != null) {
      localMediaList.clear();
      localMediaList.addAll(result);
      // Rebinds each template entity to the new slot objects before views are refreshed; otherwise
      // entities would still point at the replaced objects.
      syncTemplateAdapterTypes();
      refreshMediaState();
      templateView.setTemplateResources(templateEntities);
      this.currentIndex = currentIndex;
      templateView.removeItem(currentIndex);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      libraryParams = bundle.getParcelable("params");
      // templateId comes from the params and tags every report sent from this fragment.
      templateId = libraryParams.getTemplateId();
    }
    // The controller and the fragment-entity list are set up before the base class's onCreate
    // runs.
    initMediaPicker();
    readArguments();
    super.onCreate(savedInstanceState);
    reportPageState(false);
  }

  public final void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      galleryFragmentEntities = bundle.getParcelableArrayList("fragment_list");
    }
  }

  public final void initAlbumPopup() {
    albumPopup = new AlbumPopup(getContext());
    albumPopup.setOnFolderSelectListener( new AlbumPopup.FolderSelectListener() {
      @Override
      public void onFolderSelected(int position, SSZLocalMediaFolder folder) {
        // The presenter is told the chosen album before the title and gallery are updated locally.
        getPresenterInstance().updateSelectedAlbum(folder.getName());
        onAlbumFolderSelected(position, folder);
      }
    });
  }

  public final void initMediaPicker() {
    editBottomBar = new EditBottomBarController<>();
    // Bottom-bar rules come from this fragment: slot limits and checks are answered by its
    // methods, not by the controller.
    editBottomBar.setMode(1);
    editBottomBar.setLimitCallback(
        new EditBottomBarController.LimitCallback<MediaEditBottomBarEntity>() {
          @Override
          public void onMediaLimit(int limit) {
            showMediaLimitToast(limit);
          }

          @Override
          public void onMaxSize(int limitMb) {
            showToast(
                BBAppResource.string(StringResourceIds.media_sdk_toast_video_maxsize, limitMb));
          }

          @Override
          public void onDurationLimit(long templateDurationMs, long maxDurationSec) {
            // The template duration is shown in one-decimal seconds, followed by the maximum in
            // seconds.
            showToast(
                BBAppResource.string(
                    StringResourceIds.media_sdk_toast_template_video_durationlimit,
                    formatDuration(templateDurationMs),
                    maxDurationSec));
          }
        });
    editBottomBar.setSelectionCallback(
        new EditBottomBarController.SelectionCallback<SSZAlviZoEntity>() {
          @Override
          public int indexOfPath(String path) {
            return AlviZoAlbumFragment.this.indexOfPath(path);
          }

          @Override
          public boolean isSelectedPath(String path) {
            return indexOfPath(path) != -1;
          }

          @Override
          public boolean canAddMedia(SSZLocalMedia media) {
            return checkBeforeAddResource(media);
          }

          @Override
          public int getSelectedCount() {
            return countSelectedMedia();
          }

          @Override
          public int getMaxSelectNum() {
            // The limit is the number of template slots, the same limit checkBeforeAddResource
            // enforces.
            return templateEntities.size();
          }

          @Override
          public void onMediaReplaced(int position, SSZLocalMedia media) {
            // The position is ignored; the media always goes into currentIndex.
            replaceMediaAtCurrent(media);
          }

          @Override
          public void onMediaRemoved(int position, SSZLocalMedia media) {
            removeMedia(position, media);
          }

          @Override
          public void onPreviewMediaChanged(
              List<SSZLocalMedia> allMediaList,
              List<SSZLocalMedia> selectedMediaList,
              SSZLocalMedia item,
              int previewMediaPosition) {
            AlviZoAlbumFragment.this.onPreviewMediaChanged(
                allMediaList,
                selectedMediaList,
                item,
                previewMediaPosition);
          }

          @Override
          public void onExceedSelection(SSZLocalMedia item) {
            reportExceedSelection(item);
          }
        });
    editBottomBar.setActionCallback(
        new EditBottomBarController.ActionCallback() {
          @Override
          public void onItemPreview(int position, SSZLocalMedia item) {
            previewSelectedMedia(item, position);
          }

          @Override
          public void onItemClick(int position, SSZLocalMedia item) {
            onTemplateItemClick(position, item);
          }

          @Override
          public void onPreviewAll() {
            reportMediaInfo();
            // Before the full preview opens, a media summary of every slot is reported.
            SSZTemplatePreviewParams params = buildPreviewParams();
            SSZAlviZoPreviewActivity.launch(
                getActivity(), params, getMediaConfig(), null, templateId);
          }

          @Override
          public void onItemDelete(int position, SSZLocalMedia item) {
            // 埋点-删除
            getComponent().reportCaptureStart(getMediaConfig().getJobId(), "", templateId, false);
            // Deleting only reports and moves the fill target to that slot; clearing its media is
            // left to other paths.
            currentIndex = position;
          }
        });
  }

  @Override
  public void onDestroy() {
    // Lists are emptied and dropped, the controller is released, and the activity listener is
    // removed before the base teardown.
    if (localMediaList != null) {
      localMediaList.clear();
      localMediaList = null;
    }
    if (templateEntities != null) {
      templateEntities.clear();
      templateEntities = null;
    }
    if (libraryParams != null) {
      libraryParams = null;
    }
    editBottomBar.release();
    editBottomBar = null;
    unbindFromActivity();
    super.onDestroy();
  }

  public final void unbindFromActivity() {
    FragmentActivity activity = getActivity();
    if (activity instanceof SSZAlviZoAlbumActivity) {
      ((SSZAlviZoAlbumActivity) activity).removePreviewListener(this);
    }
  }

  public final void syncTemplateAdapterTypes() {
    if (templateEntities == null) {
      return;
    }
    int size = templateEntities.size();
    for (int i = 0; i < size; i++) {
      templateEntities.get(i).setData(localMediaList.get(i));
      // Filled slots get adapter type 1 and empty slots 0, which the template bar uses to choose
      // how each slot is drawn.
      if (!TextUtils.isEmpty(localMediaList.get(i).getPath())) {
        templateEntities.get(i).setAdapterType(1);
      } else {
        templateEntities.get(i).setAdapterType(0);
      }
    }
  }

  public final void reportMediaInfo() {
    JsonArray report = new JsonArray();
    for (SSZLocalMedia item : localMediaList) {
      JsonObject obj = new JsonObject();
      String type = getMediaTypeName(item.getPictureType());
      // A "photo" type is reported as "image"; every other name is reported as given.
      if (type.equals("photo")) {
        obj.addProperty("media_type", "image");
      } else {
        obj.addProperty("media_type", getMediaTypeName(item.getPictureType()));
      }
      obj.addProperty("video_duration", item.getDuration());

      if (item.getPictureType().startsWith("video")) {
        // 获取视频旋转角度
        if (item.getRotation() < 0) {
          item.setRotation(MediaInfoUtils.getMediaInfo(item.getPath()).rotation); //设置旋转角度
        }
      }

      // The scale is computed from width, height and rotation, so the rotation must be resolved
      // first.
      String mediaScale =
          PictureFileUtils.getMediaScale(
              item.getPictureType(), item.getWidth(), item.getHeight(), item.getRotation());
      obj.addProperty("media_scale", mediaScale);
      report.add(obj);
    }
    getComponent().reportTemplateUsed(getMediaConfig().getJobId(), report, templateId);
  }

  public final SSZTemplatePreviewParams buildPreviewParams() {
    SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
    params.setTemplateEntityList(templateEntities);
    // libraryParams must be non-null here; it is read without a check.
    params.setLocalPath(libraryParams.getLocalPath());
    params.setTemplateId(templateId);
    params.setMediaType(getMediaType());
    return params;
  }

  // 记录状态
  public final void reportPageState(boolean isShow) {
    // Reporting is skipped when no component exists. The two flags are opposites: showing sends
    // false then true, hiding sends true then false.
    if (getComponent() != null) {
      EditorReporter component = getComponent();
      String jobId = getMediaConfig().getJobId();
      int mediaType = libraryParams != null ? libraryParams.getMediaType() : 0;
      component.reportSpeedChanged(jobId, mediaType, !isShow, isShow, "media_template",
          templateId);
    }
  }

  /**
   * Slot changes are reported through reportUploadError, with the operation string telling them
   * apart, for example "true" on replace and "cancel_selection" on removal.
   */
  public final void reportMediaOperation(SSZLocalMedia item, String operation) {
    String mediaTypeName = getMediaTypeName(item.getPictureType());
    getComponent()
        .reportUploadError(getMediaConfig().getJobId(), mediaTypeName, operation, templateId);
  }
}
