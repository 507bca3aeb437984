/*
 * Lists and downloads magic effects for one magic type and camera type, and reports results to one
 * MagicEffectCallback per tab id plus a single TabListCallback. Tab lists and per-tab effect lists
 * come from MagicDownloader when the network is available; those results are written to the media
 * cache under "magic_tab_list" or "magic_tab_list" plus the tab id, which is where the offline
 * path reads them back. Each effect gets a state: 4 when its resource is cached, 2 when its
 * download is running or queued, and 0 otherwise. Downloads go through one DownloadClient held by
 * the shared MagicEffectMemoryCache instance. Listener calls are posted through UILoop.
 */
package com.dalveren.sz.sysalia.magic;

import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCall;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadClient;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.sysalia.util.NetworkUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import media.resource.download.MagicDownloader;
import media.resource.download.UrlBuilder;
import async.AsyncExecutor;
import callback.MusicListCallback;
import sdkholder.DialogManager2;

public class MagicEffectManager {

    /**
     * The value 1 never survives construction, because both constructors assign cameraType and the
     * two-argument one passes -1.
     */
    public int cameraType = 1;
    public int magicType;
    /**
     * Keyed by tab id and created in initDownloader, so it is non-null once construction finishes;
     * list and download events for a tab with no entry here are dropped.
     */
    public Map<String, MagicEffectCallback> callbacks;
    public Context context;
    /**
     * Comes from MagicEffectMemoryCache.getInstance(), so every manager shares this object, its
     * download client and its cached lists and states.
     */
    public MagicEffectMemoryCache downloadManager;

    public TabListCallback tabListener;
    /**
     * Per-instance monitor taken while list results are updated, cached and written, so two
     * managers do not exclude each other.
     */
    public Object lock = new Object();

    /**
     * Delegates with cameraType -1, which is then sent with every list request and stored on each
     * entity.
     */
    public MagicEffectManager(Context context, int magicType) {
        this(context, magicType, -1);
    }

    public MagicEffectManager(Context context, int magicType, int cameraType) {
        // Only the application context is kept; the passed context is not referenced after this
        // line.
        this.context = context.getApplicationContext();
        this.cameraType = cameraType;
        this.magicType = magicType;
        // Must run during construction: it creates the callbacks map and makes sure the shared
        // download client exists before downloadEffect or resolveEffectState use it.
        initDownloader();
    }

    public void removeCallback(String tabId) {
        if ((callbacks != null) && callbacks.containsKey(tabId)) {
            callbacks.remove(tabId);
        }
    }

    /**
     * The key used here must match the one the offline branches of loadTabList and loadMagicList
     * pass to getResource.
     */
    public final void writeResource(String cacheKey, Serializable entityList) {
        SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController()
            .addResource(entityList, "", cacheKey, null);
    }

    /**
     * The lookup uses resource type 102, the same type given to download requests, together with
     * the uuid and md5.
     */
    public boolean isResourceExist(String uuid, String md5, String tabId) {
        return SSZMediaCacheManager.getInstance(context).getController().isExistResource(
            102, uuid, md5);
    }

    public int getCameraType() {
        return cameraType;
    }

    /**
     * Returns without doing anything when the item is already in state 2 or has an empty file
     * name. Otherwise the URL is the magic base URL, then "resources", a file separator, and the
     * zip URL, so a zip URL "x.zip" ends up as base + "resources/x.zip" on Android.
     */
    public final void downloadEffect(SSZMediaMagicEffectEntity item, int position) {
        if (item.getState() == 2) {
            return;
        }

        final String fileName = item.getFileName();
        final String dirty = getResourceDirtyPath(item);

        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        String url = UrlBuilder.getMagicUrl() + "resources" + File.separator + item.getZipUrl();
        // The download starts at offset 0 into the uuid's dirty directory, carrying the uuid and
        // zip md5 under resource type 102.
        DownloadRequest request = new DownloadRequest.Builder()
            .url(url)
            .fileName(fileName)
            .startPosition(0L)
            .resourceType(102)
            .uuid(item.getUuid())
            .md5(item.getZipMd5()).downloadDir(dirty)
            .build();

        DownloadCall downloadCall = downloadManager.getDownloadClient().newDownloadCall(request);
        // Download events map to states as follows: start and pause give 2, cancel gives 5, error
        // gives 6 and completion gives 4. Progress is not reported. Each event checks for a
        // registered callback before posting.
        downloadManager.getDownloadClient().enqueueCall(downloadCall, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                    postOnUiThread(() -> handleStart(item, position));
                }
            }

            private void handleStart(SSZMediaMagicEffectEntity item, int position) {
                callbacks.get(item.getTabId()).onStateChanged(2, position);
            }

            @Override
            public void onPause(String url, long downloadSize, long totalSize) {
                if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                    postOnUiThread(() -> handlePause(item, position));
                }
            }

            private void handlePause(SSZMediaMagicEffectEntity item, int position) {
                // A pause reports 2, the same state as a start.
                callbacks.get(item.getTabId()).onStateChanged(2, position);
            }

            @Override
            public void onCancel(String url, long downloadSize, long totalSize) {
                if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                    postOnUiThread(() -> handleCancel(item, position));
                }
            }

            private void handleCancel(SSZMediaMagicEffectEntity item, int position) {
                callbacks.get(item.getTabId()).onStateChanged(5, position);
            }

            @Override
            public void onError(String url, long downloadSize, long totalSize, Exception e) {
                if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                    postOnUiThread(() -> handleError(item, position));
                }
            }

            private void handleError(SSZMediaMagicEffectEntity item, int position) {
                callbacks.get(item.getTabId()).onStateChanged(6, position);
            }

            @Override
            public void onProgress(String url, long downloadSize, long totalSize) {
            }

            @Override
            public void onCompleted(String url, long totalSize) {
                // The shared state record is set to 4 before the callback check, so it is updated
                // even when no tab callback is registered.
                downloadManager.updateEffectState(magicType, cameraType, item.getTabId(), item.getUuid(), 4);

                if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                    postOnUiThread(() -> handleCompleted(item, position));
                }
            }

            private void handleCompleted(SSZMediaMagicEffectEntity item, int position) {
                callbacks.get(item.getTabId()).onStateChanged(4, position);
                // The ready path is the resource path for the uuid plus "maskvideo.mp4"; a
                // resource path "/r/u1" gives "/r/u1/maskvideo.mp4".
                String useResourcePath = SSZMediaCacheManager.getInstance(context).getController()
                    .useResourcePath(102, item.getUuid());
                String path = useResourcePath + File.separator + "maskvideo.mp4";
                callbacks.get(item.getTabId()).onDownloadReady(path, position, item);
            }

        });
    }

    /**
     * Changes the given entities in place, stamping this manager's magic and camera type and a
     * freshly resolved state on each.
     */
    public void updateEffectStates(List<SSZMediaMagicEffectEntity> list, String tabId) {
        for (SSZMediaMagicEffectEntity effectEntity : list) {
            int state = resolveEffectState(effectEntity, tabId);
            effectEntity.setMagicType(magicType);
            effectEntity.setCameraType(cameraType);
            effectEntity.setState(state);
        }
    }

    public final String getResourceDirtyPath(SSZMediaMagicEffectEntity item) {
        String dirty = SSZMediaCacheManager.getInstance(context).getController()
            .resourceDirtyPath(102, item.getUuid());
        return dirty;
    }

    /**
     * Returns 4 when the cache holds the resource. Otherwise it builds a key from zip URL, dirty
     * path, uuid and file name, in that order: "a.zip", "/d", "u1" and "f" give "a.zip/du1f". That
     * key is looked up among the client's running and waiting calls, and a match in either gives
     * 2; no match leaves 0.
     */
    public final int resolveEffectState(SSZMediaMagicEffectEntity effectEntity, String tabId) {
        int exist = 0;
        boolean isExist = isResourceExist(effectEntity.getUuid(), effectEntity.getZipMd5(), tabId);
        if (isExist) {
            exist = 4;
        } else {
            String key = effectEntity.getZipUrl() +
                getResourceDirtyPath(effectEntity) +
                effectEntity.getUuid() + effectEntity.getFileName();
            boolean inRunningTasks = downloadManager.getDownloadClient().existInRunningCalls(key);
            if (inRunningTasks) {
                exist = 2;
            }
            boolean inQueueTasks = downloadManager.getDownloadClient().existInWaitingCalls(key);
            if (inQueueTasks) {
                exist = 2;
            }
        }
        return exist;
    }

    /**
     * Each entity's location is set to its index before delivery, so positions passed back to
     * downloadEffect line up with the list. Without a callback for tabId, the list is neither
     * numbered nor delivered.
     */
    public final void dispatchEffectList(List<SSZMediaMagicEffectEntity> list, String type, String tabId) {
        if (callbacks != null && callbacks.containsKey(tabId)) {
            for (int i = 0; i < list.size(); i++) {
                SSZMediaMagicEffectEntity tabEntity = list.get(i);
                tabEntity.setLocation(i);
            }
            callbacks.get(tabId).onEffectsLoaded(list, type, tabId);
        }
    }

    /**
     * On a background thread, asks the cache for the uuid's resource path with an md5 check. On
     * success, state 4 and the mask video path are posted to the tab callback. On failure, the
     * cached resource is removed and a new download starts.
     */
    public void scheduleEffectDownload(SSZMediaMagicEffectEntity item, int position) {
        submitBackground(() -> {
            SSZMediaCacheManager.getInstance(context).getController().useResourcePath(
                102, item.getUuid(), item.getZipMd5(),
                new ISSZMediaCheckerCallback() {

                    @Override
                    public void onCheckedSuccess(String path) {
                        postOnUiThread(() -> notifyEffectReady(item, position, path));
                    }

                    private void notifyEffectReady(SSZMediaMagicEffectEntity item, int position, String path) {
                        if (callbacks != null && callbacks.containsKey(item.getTabId())) {
                            callbacks.get(item.getTabId()).onStateChanged(4, position);
                            callbacks.get(item.getTabId()).onDownloadReady(path + File.separator + "maskvideo.mp4", position, item);
                        }
                    }

                    @Override
                    public void onCheckedFailed() {
                        // Removal comes first so the new download does not run against the
                        // resource that just failed the check.
                        SSZMediaCacheManager.getInstance(context).getController().removeResource(
                            102, item.getUuid());
                        // Runs on whatever thread the checker calls back on, not on the UI thread.
                        downloadEffect(item, position);
                    }
                });
        });
    }

    public final void postOnUiThread(Runnable runnable) {
        // Each runnable is wrapped in SafeRunnableWrapper before being posted.
        UILoop.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    public final void submitBackground(Runnable runnable) {
        // start async callable
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The task itself returns null, and the Future from AsyncExecutor.submit is not
                // kept, so callers cannot wait for it.
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    /**
     * Rebuilds the callbacks map every time it is called. The download client is created only when
     * the shared cache has none yet, so managers created later reuse the first client and its
     * settings.
     */
    public final void initDownloader() {
        downloadManager = MagicEffectMemoryCache.getInstance();
        callbacks = new HashMap<>();
        if (downloadManager.getDownloadClient() == null) {
            DownloadClient downloadClient = new DownloadClient(DialogManager2.getRegistry().getNetwork().getOkHttpClient(), 5);
            downloadClient.setDefaultWaitRequestIndex(4);
            downloadManager.setDownloadClient(downloadClient);
        }
    }

    /**
     * Network results that are not a non-empty ArrayList are ignored without notifying the tab
     * callback. Offline, the list cached for this tab is read with resource type 1002.
     */
    public void loadMagicList(String tabId) {
        if (NetworkUtils.isNetworkAvailable()) {
            MagicDownloader.downloadMagic(tabId, magicType, cameraType, new MusicListCallback() {
                @Override
                public void onSuccess(Object result, String requestId) {
                    if (result instanceof ArrayList) {
                        if (((ArrayList) result).size() > 0) {
                            synchronized (lock) {
                                // The result is copied into a new list. That copy is the one whose
                                // states are updated, which goes into the memory cache, which is
                                // dispatched and which is written to disk.
                                ArrayList<SSZMediaMagicEffectEntity> rspEntityList = new ArrayList<>((ArrayList<SSZMediaMagicEffectEntity>) result);
                                List list = rspEntityList;
                                updateEffectStates(rspEntityList, tabId);
                                downloadManager.cacheEffectList(magicType, cameraType, tabId, rspEntityList);
                                // The request id is passed as the type argument of
                                // onEffectsLoaded; cached reads pass "from_cache" in that position
                                // instead.
                                postOnUiThread(() -> notifyTabsLoaded(list, requestId, tabId));
                                // The disk write happens after the dispatch has been posted, so it
                                // can overlap with the UI thread reading the same list.
                                writeResource("magic_tab_list" + tabId, rspEntityList);
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callbacks != null && callbacks.containsKey(tabId)) {
                        postOnUiThread(() -> notifyError(tabId, errorCode, errorMsg));
                    }
                }

                private void notifyError(String tabId, int errorCode, String errorMsg) {
                    callbacks.get(tabId).onLoadError(errorCode, errorMsg);
                }

                private void notifyTabsLoaded(List list, String type, String tabId) {
                    dispatchEffectList(list, type, tabId);
                }
            });
        } else {
            SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().getResource(1002, "",
                "magic_tab_list" + tabId, new ISSZMediaReadCallback() {

                    @Override
                    public void onReadResult(Object entity) {
                        if (entity instanceof ArrayList) {
                            if (((ArrayList) entity).size() > 0) {
                                synchronized (lock) {
                                    // The cached list is used as read and updated in place, so its
                                    // states reflect the current cache and download queue rather
                                    // than the states saved with it.
                                    List list = (List<SSZMediaMagicEffectEntity>) entity;
                                    updateEffectStates(list, tabId);
                                    downloadManager.cacheEffectList(magicType, cameraType, tabId, list);
                                    postOnUiThread(() -> notifyCacheTabs(list, tabId));
                                }
                            }
                        }
                    }

                    private void notifyCacheTabs(List list, String tabId) {
                        dispatchEffectList(list, "from_cache", tabId);
                    }

                    @Override
                    public void onReadError(String errorMessage) {
                        if (callbacks != null && callbacks.containsKey(tabId)) {
                            postOnUiThread(() -> notifyReadError(tabId, errorMessage));
                        }
                    }

                    private void notifyReadError(String tabId, String errorMessage) {
                        callbacks.get(tabId).onLoadError(-1, errorMessage);
                    }
                });
        }
    }

    /**
     * Works like loadMagicList but for the tab list under the key "magic_tab_list". Results go to
     * tabListener, and without a listener nothing is reported.
     */
    public void loadTabList() {
        if (NetworkUtils.isNetworkAvailable()) {
            MagicDownloader.downloadMagicTabs(magicType, cameraType, new MusicListCallback() {
                @Override
                public void onSuccess(Object result, String requestId) {
                    if (result instanceof ArrayList) {
                        if (((ArrayList) result).size() > 0) {
                            synchronized (lock) {
                                ArrayList<SSZMediaMagicEffectTabEntity> rspEntityList = new ArrayList<>((ArrayList<SSZMediaMagicEffectTabEntity>) result);
                                List tabs = rspEntityList;
                                if (tabListener != null) {
                                    postOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On the network path, tabs are put in the memory
                                            // cache only inside this posted runnable, so they are
                                            // not cached there when no listener is set; the disk
                                            // write below happens either way.
                                            downloadManager.cacheTabList(magicType, cameraType, tabs);
                                            tabListener.onTabsLoaded(tabs, requestId);
                                        }
                                    });
                                }
                                writeResource("magic_tab_list", rspEntityList);
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (tabListener != null) {
                        postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tabListener.onTabsError(errorCode, errorMsg);
                            }
                        });
                    }
                }
            });
        } else {
            Context context = this.context.getApplicationContext();
            SSZMediaCacheManager instance = SSZMediaCacheManager.getInstance(context);
            instance.getController().getResource(1002, "",
                "magic_tab_list", new ISSZMediaReadCallback() {

                    @Override
                    public void onReadResult(Object entity) {
                        // The listener is checked before posting and again in notifyResult on the
                        // UI thread, so a listener cleared in between gets no call.
                        if (tabListener != null) {
                            postOnUiThread(() -> notifyResult(entity));
                        }
                    }

                    private void notifyResult(Object entity) {
                        if (entity instanceof ArrayList) {
                            if (((ArrayList) entity).size() > 0) {
                                if (tabListener != null) {
                                    // Here cacheTabList and onTabsLoaded run under the lock on the
                                    // UI thread, while the network path calls them outside it.
                                    synchronized (lock) {
                                        List list = ((List<SSZMediaMagicEffectTabEntity>) entity);
                                        downloadManager.cacheTabList(magicType, cameraType, list);
                                        tabListener.onTabsLoaded(list, "from_cache");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onReadError(String errorMessage) {
                        if (tabListener != null) {
                            postOnUiThread(() -> notifyReadError(errorMessage));
                        }
                    }

                    private void notifyReadError(String errorMessage) {
                        tabListener.onTabsError(-1, errorMessage);
                    }
                });
        }
    }

    /**
     * The first callback registered for a tab id stays until removeCallback; a later registration
     * for the same id is ignored.
     */
    public void registerCallback(String tabId, MagicEffectCallback callback) {
        if ((callbacks != null) && !callbacks.containsKey(tabId)) {
            callbacks.put(tabId, callback);
        }
    }

    /**
     * Only one tab listener is held, and setting a new one replaces the previous one.
     */
    public void setTabListener(TabListCallback tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * onStateChanged receives 2, 4, 5 or 6 from this manager, and each call's position is the one
     * given to downloadEffect or scheduleEffectDownload.
     */
    public interface MagicEffectCallback {
        void onDownloadReady(String path, int position, SSZMediaMagicEffectEntity item);

        void onStateChanged(int status, int position);

        void onEffectsLoaded(List<SSZMediaMagicEffectEntity> list, String type, String tabId);

        void onLoadError(int errorCode, String errorMsg);
    }

    /**
     * The type passed to onTabsLoaded is either the request id from the network or "from_cache";
     * the error code is -1 when the cache read fails.
     */
    public interface TabListCallback {
        void onTabsLoaded(List<SSZMediaMagicEffectTabEntity> list, String type);

        void onTabsError(int errorCode, String errorMsg);
    }

}
