/*
 * Coordinates a gallery screen's media load. It picks a MediaLoader subclass from the media type,
 * requests read permission, then loads folders and forwards the results to a LoadCallback. The
 * permission cancel path calls loadMedia, whose folder callbacks refill the shared folders list
 * and select the folder matching selectedFolderName before reporting its media. The context must
 * be a FragmentActivity, because initLoader and requestPermission cast it. setCallback should be
 * called before requestPermission so that events reach a listener.
 */
package app.media.gallery;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.permission.PermissionManager;
import app.sysalia.report.ReporterFactory;
import app.tracking.auto.AutoTrackAgent;
import app.media.util2.ToastHelper;

public class MediaLoadManager {

    /**
     * initLoader maps 1 to ImageOnlyLoader, 2 and 4 to their own loaders, and any other value to
     * MixedMediaLoader. The value 4 also switches requestPermission to getReadAudioPermissions and
     * skips the media step of onLoadComplete.
     */
    public int mediaType;

    public Context context;
    public String tag = "SSZLoadMediaManager";
    public LoadCallback callback;
    /**
     * This view is optional; when it is present, clicking it runs requestPermission(true).
     */
    public TextView trigger;

    public boolean showPermissionTip = true;
    public String query;

    /**
     * This list object is refilled in place on every folder callback, and the same object is
     * passed to onProgressFolders and onFoldersLoaded, so anyone holding it sees later refills.
     */
    public ArrayList<SSZLocalMediaFolder> folders = new ArrayList<>();
    public List<SSZLocalMedia> mediaList = new ArrayList<>();

    /**
     * findSelectedIndex matches folder names against this value; an empty name selects index 0.
     */
    public String selectedFolderName = "";

    /**
     * Progress methods can fire before the loaded ones, and onFoldersLoaded and onMediaLoaded can
     * fire again when a loader sends more than one complete result.
     */
    public interface LoadCallback {
        void onProgressFolders(List<SSZLocalMediaFolder> folders);

        void onFoldersLoaded(List<SSZLocalMediaFolder> folders);

        void onProgressMedia(String folderName, List<SSZLocalMedia> localImg);

        void onMediaLoaded(String folderName, List<SSZLocalMedia> localImg, int foldersIndex);

        void onEmpty();

        void onPermissionGranted();

        void onPermissionDenied(boolean flag);

        void onRequestFinished(boolean force);
    }

    /**
     * Only the progress path checks this flag: when it is set, progress is ignored, but complete
     * results are still applied.
     */
    public boolean finished;
    /**
     * markReleased sets this flag; after that, both folder callbacks return immediately, so
     * results that arrive after teardown are dropped.
     */
    public boolean released = false;
    public MediaLoader loader;


    public void setShowPermissionTip(boolean showPermissionTip) {
        this.showPermissionTip = showPermissionTip;
    }

    /**
     * The context is cast to FragmentActivity here, so constructing with any other Context throws
     * ClassCastException.
     */
    public final void initLoader() {
        if (mediaType == 1) {
            loader = new ImageOnlyLoader((FragmentActivity) context, mediaType, false, 0, 0);
        } else if (mediaType == 2) {
            loader = new LocalVideoLoader((FragmentActivity) context, mediaType, false, 0, 0);
        } else if (mediaType == 4) {
            loader = new LocalMusicLoader((FragmentActivity) context, mediaType, false, 0, 0);
        } else {
            loader = new MixedMediaLoader((FragmentActivity) context, mediaType, false, 0, 0);
        }
    }

    public MediaLoadManager(Context context, TextView trigger, int type) {
        this(context, trigger, type, "");
    }

    /**
     * The loader must exist before setQueryKey, which is why initLoader runs first; the
     * three-argument constructor passes an empty query.
     */
    public MediaLoadManager(Context context, TextView trigger, int type, String query) {
        this.query = query;
        this.context = context;
        this.trigger = trigger;
        this.mediaType = type;
        initLoader();
        loader.setQueryKey(query);
        if (this.trigger != null) {
            this.trigger.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestPermission(true);
                }
            });
        }
    }

    public final void notifyEmpty() {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    /**
     * The permissions requested depend on mediaType. force enables the rationale and is passed on
     * to onRequestFinished. Loading starts from the cancel callback: it reports granted and
     * finished when a callback is set, then calls loadMedia either way.
     */
    public void requestPermission(final boolean force) {
        PermissionManager.newRequest((Activity) context)
                .setPermissions(mediaType == 4 ? PermissionUtils.INSTANCE.getReadAudioPermissions() : PermissionUtils.INSTANCE.getReadStoragePermissions())
                .setRationaleEnabled(force)
                .setCancelCallback(new PermissionManager.CancelCallback() {
                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onPermissionGranted();
                            callback.onRequestFinished(force);
                        }
                        loadMedia();
                    }
                })
                .setSettingsCallback(new PermissionManager.SettingsCallback() {
                    @Override
                    public void onSettingsResult(boolean forever) {
                        callback.onPermissionDenied(forever);
                        if (showPermissionTip) {
                            ToastHelper.showPlainToast(context, "Permission Denied!");
                        }
                    }
                })
                .setResultCallback(new PermissionManager.ResultCallback() {

                    @Override
                    public void onGranted(LinkedHashMap<String, Boolean> results) {
                        // A report is sent only when a non-empty result map arrives.
                        if (results != null && results.size() > 0) {
                            ReporterFactory.create(context).reportMusicPlayed("gallery", AutoTrackAgent.getPageType(MediaLoadManager.this), "");
                        }
                    }

                    @Override
                    public void onDenied(int unConfigureCount, LinkedHashMap<String, Boolean> results, List<String> forbiddenPermissions) {
                        // The count is mapped to a report code: 1 gives "10", 2 gives "11", 3
                        // gives "2", and any other count sends an empty code.
                        String actionType = "";
                        switch (unConfigureCount) {
                            case 1:
                                actionType = "10";
                                break;
                            case 2:
                                actionType = "11";
                                break;
                            case 3:
                                actionType = "2";
                                break;
                        }

                        ReporterFactory.create(context).reportMusicPlayed("gallery", AutoTrackAgent.getPageType(MediaLoadManager.this), actionType);
                    }
                }).apply();

    }


    public final void clearFolders() {
        if (folders != null) {
            folders.clear();
        }
    }

    /**
     * Returns the index of the first folder whose name equals selectedFolderName, or 0 when the
     * name is empty or unmatched. For example, folders named All, Camera, Screenshots with
     * selectedFolderName Camera give 1; with Downloads they give 0.
     */
    public final int findSelectedIndex(List<SSZLocalMediaFolder> folders) {
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(selectedFolderName)) {
            for (int i = 0; i < folders.size(); i++) {
                String name = folders.get(i).getName();
                if (name.equals(selectedFolderName)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        return selectedIndex;
    }

    public String getSelectedFolderName() {
        return selectedFolderName;
    }

    public boolean hasFolders() {

        return folders != null && folders.size() > 0;
    }

    public void markReleased() {
        released = true;
    }

    /**
     * With MixedMediaLoader, onLoadComplete runs twice, first with the quick partial result and
     * then with the full one, so each call rebuilds folders from scratch.
     */
    public void loadMedia() {
        loader.loadFolders(new MediaLoader.FolderCallback() {

            @Override
            public void onLoadProgress(List<SSZLocalMediaFolder> folders) {
                if (finished || released) {
                    return;
                }
                // Clearing first makes the list hold only this snapshot instead of adding to
                // earlier batches.
                clearFolders();
                if (folders.size() > 0) {
                    MediaLoadManager.this.folders.addAll(folders);
                    if (callback != null) {
                        callback.onProgressFolders(MediaLoadManager.this.folders);
                    }
                    // The index is looked up in the incoming list, which has the same folders in
                    // the same order as those just copied into the field.
                    int selectedIndex = findSelectedIndex(folders);
                    SSZLocalMediaFolder folderWrapper = folders.get(selectedIndex);
                    String name = folderWrapper.getName();
                    List<SSZLocalMedia> localImg = folderWrapper.getMedias();

                    if (localImg.size() > 0) {
                        if (callback != null) {
                            callback.onProgressMedia(name, localImg);
                        }

                    }
                }
            }

            @Override
            public void onLoadComplete(List<SSZLocalMediaFolder> folders, boolean finished) {
                if (released) {
                    return;
                }
                clearFolders();
                if (folders.size() > 0) {
                    MediaLoadManager.this.folders.addAll(folders);

                    if (callback != null) {
                        callback.onFoldersLoaded(MediaLoadManager.this.folders);
                    }

                    // Mode 4 stops after reporting folders, so it sends neither onMediaLoaded nor
                    // onEmpty.
                    if (mediaType == 4) {
                        return;
                    }

                    int selectedIndex = findSelectedIndex(folders);
                    SSZLocalMediaFolder folderWrapper = folders.get(selectedIndex);
                    String name = folderWrapper.getName();
                    List<SSZLocalMedia> localImg = folderWrapper.getMedias();
                    // If the selected folder is empty, onEmpty is reported even when other folders
                    // hold media.
                    if (localImg.size() > 0) {
                        MediaLoadManager.this.mediaList = localImg;
                        if (callback != null) {
                            callback.onMediaLoaded(name, MediaLoadManager.this.mediaList, selectedIndex);
                        }

                        if (localImg.size() > MediaLoadManager.this.mediaList.size()) {
                            MediaLoadManager.this.mediaList = localImg;
                            if (callback != null) {
                                callback.onMediaLoaded(name, MediaLoadManager.this.mediaList, selectedIndex);
                            }
                        }

                    } else {
                        MediaLoadManager.this.notifyEmpty();
                    }
                } else {
                    MediaLoadManager.this.notifyEmpty();
                }
            }
        });
    }

    public void setSelectedFolderName(String name) {
        selectedFolderName = name;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }
}
