/*
 * Shows one page of a media picker: a flat gallery and a grouped gallery share one layout with an
 * empty-state panel, a no-access panel and a loading view, and showContent, showEmptyState and
 * showNoAccess switch between those panels. The gallery type, media-type flags and global config
 * come from the arguments built by newInstance. When the media type has both flags set, the
 * grouped gallery is shown and the flat one is hidden. Every question and event from either
 * gallery goes to the AlbumCallback set by the host, with fixed fallbacks while none is set. The
 * host pushes the current selection in with setSelectedMediaList, and syncSelection then copies it
 * into both galleries.
 */
package app.alvizo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaAlbumConfig;
import com.dalveren.sz.sysalia.config.SSZMediaGalleryType;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.sysalia.ui.view.gallery.MediaPickGalleryGroupView;
import com.dalveren.sz.sysalia.ui.view.gallery.MediaPickGalleryView;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.List;

import app.media.util.MediaConfigUtils;
import app.media.util.MediaFlags;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

public class AlbumFragment extends BaseLazyFragment {
    /**
     * Set by setCallback. It must be set before the view is created, because onViewCreated reads
     * it then and initGallery keeps the durations it returned at that moment.
     */
    public AlbumCallback callback;
    public FrameLayout galleryContent;
    public LinearLayout noContentRoot;
    public FrameLayout noContentLayout;
    public SSZMediaLoadingView loadingView;
    public MediaPickGalleryView galleryView;
    /**
     * Read from the "gallery_type" argument in onCreate and stays 0 when there are no arguments.
     * It is passed to both galleries and compared with 0 and 1 to decide tracking and the initial
     * load.
     */
    public int galleryType = 0;
    public MediaPickGalleryGroupView galleryGroupView;
    public EditorReporter galleryComponent;
    public SSZMediaGlobalConfig mediaConfig;
    /**
     * Read from the "media_type" argument. MediaFlags tests on it choose between the grouped and
     * the flat gallery and pick the empty-state text and image.
     */
    public int mediaType;
    public TextView emptyText;
    public ImageView emptyImage;
    public LinearLayout noAccessLayout;
    public RobotoTextView permissionOneText;
    public RobotoTextView permissionTwoText;
    public RobotoTextView openPermissionText;
    /**
     * The fragment's own selection list. Its identity never changes, because setSelectedMediaList
     * clears and refills it, so the list handed to onPreviewMedia and returned by getSelectedMedia
     * stays live.
     */
    public ArrayList<SSZLocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Makes requestInitialLoad ask for a load only once. showNoAccess clears it so that a later
     * call can ask again.
     */
    public boolean requested = false;

    /**
     * The three values travel in the arguments Bundle, so they survive when the system re-creates
     * the fragment. onCreate reads them back under the same keys.
     */
    public static AlbumFragment newInstance(@SSZMediaGalleryType int galleryType,
        SSZMediaGlobalConfig mediaConfig, int mediaTypeUnionValue) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", mediaConfig);
        bundle.putInt("gallery_type", galleryType);
        bundle.putInt("media_type", mediaTypeUnionValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: gallery type 0, media type 0, and a
        // null config that is replaced just below.
        if (getArguments() != null) {
            mediaConfig = getArguments().getParcelable("config");
            galleryType = getArguments().getInt("gallery_type");
            mediaType = getArguments().getInt("media_type");
        }
        // Guarantees a non-null config for the rest of the class, which dereferences mediaConfig
        // without checks.
        if (mediaConfig == null) {
            mediaConfig = new SSZMediaGlobalConfig();
        }
        // Reporter built from the config and the host activity. It is handed to the grouped
        // gallery in initGroupGallery.
        galleryComponent = ReporterFactory.createWithConfig(mediaConfig, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(LayoutRes.media_sdk_fragment_album, null, false);
        // Binding here, before onViewCreated, means both galleries are configured and the
        // callback's durations are read while the view is still being built.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the host to load right away when the integration type is 2, read-storage permission
        // is already held, or the gallery type is 1. Otherwise the load waits for
        // requestInitialLoad or a tap on the open-permission text.
        if (callback != null && (mediaConfig.getGeneralConfig().getIntegrationType() == 2 || hasStoragePermission() || galleryType == 1)) {
            callback.onLoadRequested();
        }
    }

    public final void bindViews(View rootView) {
        galleryView = rootView.findViewById(IdRes.gallery_view);
        galleryGroupView = rootView.findViewById(IdRes.gallery_group_view);
        galleryContent = rootView.findViewById(IdRes.lyt_gallery_content);
        noContentLayout = rootView.findViewById(IdRes.ll_no_content);
        loadingView = rootView.findViewById(IdRes.loading_view);
        loadingView.setTvColor(BBAppResource.color(ColorRes.grey_700));
        noContentRoot = rootView.findViewById(IdRes.lyt_no_content_root);
        noAccessLayout = rootView.findViewById(IdRes.ll_no_access);
        emptyText = rootView.findViewById(IdRes.text_empty);
        emptyImage = rootView.findViewById(IdRes.image_empty);
        permissionOneText = rootView.findViewById(IdRes.tv_permission_one);
        permissionTwoText = rootView.findViewById(IdRes.tv_permission_two);
        openPermissionText = rootView.findViewById(IdRes.tv_open_permission);
        // Tapping the enable-access text asks the host to load without checking or setting
        // requested, so every tap reaches the callback.
        openPermissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onLoadRequested();
                }
            }
        });
        // Flat gallery first, then grouped. When both flags are set, initGallery hides the flat
        // gallery and initGroupGallery shows the grouped one; otherwise both keep the visibility
        // from the layout.
        initGallery(mediaType);
        initGroupGallery(mediaType);
    }

    /**
     * Always passes the gallery type and config to the grouped gallery, but attaches a listener
     * and makes it visible only when mediaType has both flags set.
     */
    public final void initGroupGallery(int mediaType) {
        galleryGroupView.setGalleryType(galleryType);
        galleryGroupView.initWithConfig(mediaConfig, galleryComponent);
        if (MediaFlags.hasFirstAndSecondFlags(mediaType)) {
            galleryGroupView.setVisibility(View.VISIBLE);
            // Each query goes to the callback. While no callback is set, the fallbacks are: not
            // selectable, index -1, duration bounds 0 to Long.MAX_VALUE, a max of 0 selectable, an
            // empty template id and a count of 0.
            galleryGroupView.setGalleryImageSelectedListener(
                new MediaPickGalleryView.GalleryImageSelectedListener()  {
                    @Override
                    public boolean isPathSelectable(String path) {
                        return callback != null && callback.canSelectPath(path);
                    }

                    @Override
                    public int getPathIndex(String path) {
                        return callback != null ? callback.getSelectedIndex(path) : -1;
                    }

                    @Override
                    public boolean canSelectMedia(SSZLocalMedia media) {
                        return callback != null && callback.canSelectMedia(media);
                    }

                    @Override
                    public void onMediaClick(
                        int currentAlbumIndex,
                        SSZLocalMedia media,
                        List<SSZLocalMedia> data
                    ) {
                        if (callback != null) {
                            // Passes the fragment's own selectedMedia list rather than a copy,
                            // alongside the gallery's data and the tapped item.
                            callback.onPreviewMedia(
                                data,
                                selectedMedia,
                                currentAlbumIndex,
                                media
                            );
                        }
                    }

                    @Override
                    public void onMediaPicked(int index, SSZLocalMedia media) {
                        if (callback != null) {
                            callback.onMediaSelected(index, media);
                        }
                    }

                    @Override
                    public void onMediaUnpicked(int index, SSZLocalMedia media) {
                        // A null media is dropped here, whereas onMediaPicked forwards whatever it
                        // receives.
                        if (media != null && callback != null) {
                            callback.onMediaDeselected(index, media);
                        }
                    }

                    @Override
                    public long getGalleryViewMaxDuration() {
                        return callback != null ? callback.getGalleryViewMaxDuration() : Long.MAX_VALUE;
                    }

                    @Override
                    public long getGalleryViewMinDuration() {
                        return callback != null ? callback.getGalleryViewMinDuration() : 0;
                    }

                    @Override
                    public int getMaxSelectNum() {
                        return callback != null ? callback.getMaxSelectNum() : 0;
                    }

                    @Override
                    public String getTemplateId() {
                        return callback != null ? callback.getTemplateId() : "";
                    }

                    @Override
                    public int getTotalSelectCount() {
                        return callback != null ? callback.getTotalSelectCount() : 0;
                    }
                });
            // Tracking fires only for a non-zero gallery type or integration type 2.
            // refreshGroupGallery can fire it again later while the grouped gallery is visible.
            if (galleryType != 0 ||
                mediaConfig.getGeneralConfig().getIntegrationType() == 2) {
                galleryGroupView.trackGalleryType();
            }
        }
    }

    /**
     * Copies limits into the flat gallery once. Max count, job id and video max size come from the
     * config; the duration bounds come from the callback as it is at this moment, or 0 and
     * Long.MAX_VALUE without one. The listener, by contrast, asks the callback on every call, so
     * its getMaxSelectNum can differ from the album config's max count.
     */
    public final void initGallery(int mediaType) {
        galleryView.setGalleryType(galleryType);
        galleryView.setMaxSelectNum(mediaConfig.getAlbumConfig().getMaxCount());
        galleryView.setJobId(mediaConfig.getJobId());
        galleryView.setVideoMinDuration(getMinVideoDuration());
        galleryView.setVideoMaxDuration(getMaxVideoDuration());
        galleryView.setVideoMaxSize(mediaConfig.getAlbumConfig().getVideoMaxSize());
        // Mirrors the grouped gallery's listener, with the same fallbacks while no callback is
        // set.
        galleryView.setGalleryImageSelectedListener(
            new MediaPickGalleryView.GalleryImageSelectedListener() {
                @Override
                public boolean isPathSelectable(String path) {
                    return callback != null && callback.canSelectPath(path);
                }

                @Override
                public int getPathIndex(String path) {
                    return callback != null ? callback.getSelectedIndex(path) : -1;
                }

                @Override
                public boolean canSelectMedia(SSZLocalMedia media) {
                    return callback != null && callback.canSelectMedia(media);
                }

                @Override
                public void onMediaClick(
                    int currentAlbumIndex,
                    SSZLocalMedia media,
                    List<SSZLocalMedia> data
                ) {
                    if (callback != null) {
                        callback.onPreviewMedia(
                            data,
                            selectedMedia,
                            currentAlbumIndex,
                            media
                        );
                    }
                }

                @Override
                public void onMediaPicked(int index, SSZLocalMedia media) {
                    if (callback != null) {
                        callback.onMediaSelected(index, media);
                    }
                }

                @Override
                public void onMediaUnpicked(int index, SSZLocalMedia media) {
                    if (media != null && callback != null) {
                        callback.onMediaDeselected(index, media);
                    }
                }

                @Override
                public long getGalleryViewMaxDuration() {
                    return callback != null ? callback.getGalleryViewMaxDuration() : Long.MAX_VALUE;
                }

                @Override
                public long getGalleryViewMinDuration() {
                    return callback != null ? callback.getGalleryViewMinDuration() : 0;
                }

                @Override
                public int getMaxSelectNum() {
                    return callback != null ? callback.getMaxSelectNum() : 0;
                }

                @Override
                public String getTemplateId() {
                    return callback != null ? callback.getTemplateId() : "";
                }

                @Override
                public int getTotalSelectCount() {
                    return callback != null ? callback.getTotalSelectCount() : 0;
                }
            });
        // With both flags set, the grouped gallery takes over and the flat one is hidden.
        if (MediaFlags.hasFirstAndSecondFlags(mediaType)) {
            galleryView.setVisibility(View.GONE);
        }
    }

    /**
     * 0 when no callback is set.
     */
    public final long getMinVideoDuration() {
        if (callback != null) {
            return callback.getGalleryViewMinDuration();
        }

        return 0;
    }

    /**
     * Long.MAX_VALUE when no callback is set.
     */
    public final long getMaxVideoDuration() {
        if (callback != null) {
            return callback.getGalleryViewMaxDuration();
        }

        return Long.MAX_VALUE;
    }

    /**
     * Shows the content panel, sets both galleries' mode from the album's max count, reports the
     * first item as the default selection, and hands the list to the gallery chosen by the flags.
     * data must be an ArrayList for the casts, and must be non-empty when a callback is set
     * because data.get(0) is read. previousName is not used.
     */
    public void setMediaList(String previousName, List<SSZLocalMedia> data) {
        showContent();
        // Example: a max count of 9 gives mode 2 on both galleries; a max count of 1 or 0 gives
        // mode 3.
        if (mediaConfig.getAlbumConfig().getMaxCount() > 1) {
            galleryView.setMode(2);
            galleryGroupView.setMode(2);
        } else {
            galleryView.setMode(3);
            galleryGroupView.setMode(3);
        }
        if (callback != null) {
            callback.onDefaultMediaSelected(data.get(0));
        }
        // Unlike updateMediaList, this leaves both galleries' visibility as set in initGallery and
        // initGroupGallery.
        if (MediaFlags.hasFirstAndSecondFlags(mediaType)) {
            galleryGroupView.setLocalMediaList((ArrayList<SSZLocalMedia>) data);
        } else {
            galleryView.setLocalMediaList((ArrayList<SSZLocalMedia>) data);
        }
    }

    /**
     * folderName is dropped, and data must be an ArrayList for the cast in the call.
     */
    public void onMediaListChanged(
        String folderName, List<SSZLocalMedia> data, int type) {
        updateMediaList((ArrayList<SSZLocalMedia>) data, type);
    }

    /**
     * type chooses the gallery only when both flags are set. With type 0 the grouped gallery is
     * shown and filled; with any other type the flat gallery is shown, filled and scrolled to the
     * top. Example: both flags and type 1 give the flat gallery.
     */
    public void updateMediaList(ArrayList<SSZLocalMedia> data, int type) {
        if (data.size() > 0) {
            showContent();
            if (MediaFlags.hasFirstAndSecondFlags(mediaType) && type == 0) {
                galleryGroupView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                galleryGroupView.setLocalMediaList(data);
            } else {
                galleryGroupView.setVisibility(View.GONE);
                galleryView.setVisibility(View.VISIBLE);
                galleryView.setLocalMediaList(data);
                galleryView.scrollToTop();
            }
        } else {
            // An empty list never reaches a gallery; true makes the panel show the empty message
            // rather than the loading view.
            showEmptyState(true);
        }
    }

    /**
     * Acts only when the flat gallery is visible or force is true. It passes false, so the empty
     * panel shows the loading view instead of the empty message.
     */
    public void updateEmptyState(boolean force) {
        if (galleryView.getVisibility() == View.VISIBLE || force) {
            showEmptyState(false);
        }
    }

    /**
     * Checked in onViewCreated to decide whether to load straight away.
     */
    public boolean hasStoragePermission() {
        return PermissionUtils.INSTANCE.hasReadStoragePermissions(getContext());
    }

    /**
     * Hides the empty and content panels and fills the no-access texts. It also clears requested,
     * so the next requestInitialLoad asks the host to load again.
     */
    public void showNoAccess() {
        noContentLayout.setVisibility(View.GONE);
        noAccessLayout.setVisibility(View.VISIBLE);
        galleryContent.setVisibility(View.GONE);
        permissionOneText
            .setText(BBAppResource.string(StringResourceIds.media_sdk_album_no_permission_title));
        permissionTwoText
            .setText(BBAppResource.string(StringResourceIds.media_sdk_album_no_permission_desc));
        openPermissionText
            .setText(BBAppResource.string(StringResourceIds.media_sdk_enable_library_access));
        requested = false;
    }

    /**
     * The lazy-load hook from BaseLazyFragment does nothing here; loading is requested through the
     * callback instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * Always hides the content and no-access panels. isAlbum true shows the empty-message root and
     * hides the loading view, and false does the reverse, which is how updateEmptyState uses it.
     */
    public void showEmptyState(boolean isAlbum) {
        noContentLayout.setVisibility(View.VISIBLE);
        noAccessLayout.setVisibility(View.GONE);
        galleryContent.setVisibility(View.GONE);
        // Album config looked up by job id, separate from mediaConfig.getAlbumConfig(); it
        // supplies custom empty-state texts.
        SSZMediaAlbumConfig config = MediaConfigUtils.getAlbumConfig(mediaConfig.getJobId());
        // Only the second flag gives the video text and image, and only the first flag gives the
        // photo text and image. Anything else, including both flags or none, gives the media text
        // with the photo image. In each case a non-empty custom text from config wins over the
        // built-in string.
        if (MediaFlags.isOnlySecondFlag(mediaType)) {
            emptyText.setText(TextUtils.isEmpty(config.getAlbumEmptyVideoContent()) ? BBAppResource
                .string(StringResourceIds.media_sdk_album_empty_video) : config
                .getAlbumEmptyVideoContent());
            emptyImage.setImageDrawable(getResources().getDrawable(DrawableIds.media_sdk_ic_empty_video));
        } else if (MediaFlags.isOnlyFirstFlag(mediaType)) {
            emptyText.setText(TextUtils.isEmpty(config.getAlbumEmptyPhotoContent()) ? BBAppResource
                .string(StringResourceIds.media_sdk_album_empty_photo) : config
                .getAlbumEmptyPhotoContent());
            emptyImage.setImageDrawable(getResources().getDrawable(DrawableIds.media_sdk_ic_empty_photo));
        } else {
            emptyText.setText(TextUtils.isEmpty(config.getAlbumEmptyMediaContent()) ? BBAppResource
                .string(StringResourceIds.media_sdk_album_empty_media) : config
                .getAlbumEmptyMediaContent());
            emptyImage.setImageDrawable(getResources().getDrawable(DrawableIds.media_sdk_ic_empty_photo));
        }
        if (isAlbum) {
            noContentRoot.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            noContentRoot.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves each gallery's own visibility, and the loading view, as they are.
     */
    public final void showContent() {
        noContentLayout.setVisibility(View.GONE);
        galleryContent.setVisibility(View.VISIBLE);
        noAccessLayout.setVisibility(View.GONE);
    }

    /**
     * The null check lets this run before bindViews. Tracking repeats only while the grouped
     * gallery is visible.
     */
    public void refreshGroupGallery() {
        if (galleryGroupView == null) {
            return;
        }
        if (galleryGroupView.getVisibility() == View.VISIBLE) {
            galleryGroupView.trackGalleryType();
        }
    }

    /**
     * The galleries take taps only once loading has finished.
     */
    public void setGalleryEnabled(boolean enabled) {
        // Both galleries are toggled together, whichever of them is visible.
        galleryView.setEnabled(enabled);
        galleryGroupView.setEnabled(enabled);
    }

    public void setCallback(AlbumCallback callback) {
        this.callback = callback;
    }

    /**
     * Grouped gallery first, then flat. The flat gallery is not null-checked, so this must run
     * after bindViews.
     */
    public void syncSelection() {
        syncGroupSelection();
        syncGallerySelection();
    }

    /**
     * Copies the elements into the fragment's list instead of keeping the caller's list. The
     * galleries see the change only after syncSelection.
     */
    public void setSelectedMediaList(
        List<SSZLocalMedia> selectedMedia) {
        this.selectedMedia.clear();
        this.selectedMedia.addAll(selectedMedia);
    }

    public void syncGroupSelection() {
        if (galleryGroupView == null) {
            return;
        }
        galleryGroupView.setSelectedMedia(selectedMedia);
    }

    public void syncGallerySelection() {
        galleryView.setSelectedMedia(selectedMedia);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what syncSelection
     * pushes next.
     */
    public ArrayList<SSZLocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * Asks at most once until showNoAccess clears requested. With no callback nothing is recorded,
     * so a later call after setCallback still asks.
     */
    public void requestInitialLoad() {
        if (!requested && callback != null) {
            requested = true;
            callback.onLoadRequested();
        }
    }

    /**
     * Implemented by the host, and both galleries' listeners forward to it. onMediaSelected and
     * onMediaDeselected receive the gallery's index argument in the parameter named
     * selectedMediaCount.
     */
    public interface AlbumCallback {
        void onMediaSelected(int selectedMediaCount, SSZLocalMedia media);

        void onMediaDeselected(int selectedMediaCount, SSZLocalMedia media);

        void onLoadRequested();

        void onDefaultMediaSelected(SSZLocalMedia media);

        void onPreviewMedia(
            List<SSZLocalMedia> cursorData,
            List<SSZLocalMedia> selectData,
            int currentAlbumIndex,
            SSZLocalMedia media
        );

        boolean canSelectMedia(SSZLocalMedia localMedia);

        long getGalleryViewMaxDuration();

        long getGalleryViewMinDuration();

        int getSelectedIndex(String path);

        boolean canSelectPath(String path);

        int getMaxSelectNum();

        String getTemplateId();

        int getTotalSelectCount();
    }
}
