/*
 * Fetches music metadata and downloads music files into the media cache, reporting each step to
 * one MusicDownloadListener by item position. The constructor runs init, which builds the
 * DownloadClient and registers a process lifecycle listener that pauses all downloads in the
 * background and resumes them in the foreground. download enqueues a request whose callbacks are
 * re-posted to the UI loop before reaching the listener, while getDownloadStatus and isCached
 * inspect the cache and the client's queues to report integer status codes. release must be called
 * when done to drop the listener, quit the client and unregister the lifecycle listener.
 */
package app.music;

import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.SysaLiaProcessLifecycleObserver;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMusicResponse;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCall;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadClient;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;

import java.io.File;
import java.util.Locale;

import callback.MusicListCallback;
import sdkholder.DialogManager2;

public class MusicDownloader {
    public Context context;
    public DownloadClient downloadClient;
    public MusicDownloadListener listener;
    public String musicDir;//音乐目录
    
    //生命周期监听器
    public DownloadLifecycleListener lifecycleListener;
    
    /**
     * index is the position passed to download, so the caller can map events back to its list.
     * Status values used in this class: 0 unknown, 1 started, 2 running or waiting, 3 paused, 4
     * downloaded, 5 cancelled, 6 failed.
     */
    public interface MusicDownloadListener {
        void onStatusChanged(int status, int index);

        void onProgress(long current, long total, int index);

        void onError(int errorCode, String errorMessage);

        void onMusicReady(SSZMusicResponse.MusicItem musicItem);
    }
    
    /**
     * Inner class, so it reads the enclosing downloadClient at event time; the null checks make it
     * do nothing once release has cleared the client.
     */
    public class DownloadLifecycleListener implements SysaLiaProcessLifecycleObserver.LifecycleListener {
        @Override
        public void onForeground() {//当进入前台，恢复下载
            if (downloadClient != null) {
                downloadClient.resume();
            }
        }
        
        @Override
        public void onBackground() {//当进入后台，暂停下载
            if (downloadClient != null) {
                downloadClient.pauseAll();
            }
        }
    }
    
    public MusicDownloader(Context context) {//构造函数
        this.context = context;
        init();
    }
    
    public void setListener(MusicDownloadListener listener) {//设置监听器
        this.listener = listener;
    }
    
    /**
     * Delegates to the downloader of the same simple name in media.resource.download. On success
     * the data is cast to SSZMusicResponse and only a non-null data item is forwarded, so a
     * response without data produces no callback; errors pass their code and message straight
     * through.
     */
    public void fetchMusic(String musicId, String source) {//获取音乐数据
        media.resource.download.MusicDownloader.downloadMusic(musicId, source, new MusicListCallback() {
            @Override
            public void onSuccess(Object data, String message) {
                SSZMusicResponse rspModel = (SSZMusicResponse) data;
                if (rspModel.data != null && listener != null) {
                    listener.onMusicReady(rspModel.data);
                }
            }
            
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }
    
    /**
     * Returns 0 for a null item or empty id. Otherwise it starts at 4 if the file is cached, then
     * overrides that with 2 when the request is running or waiting, so a cached item that is
     * queued again reports 2.
     */
    public int getDownloadStatus(MusicInfo item) {//获取下载状态
        if (item == null || TextUtils.isEmpty(item.musicId)) {
            return 0;
        }
        int status = 0;
        
        boolean isDownloaded = isCached(item);
        if (isDownloaded) {
            status = 4; // 已下载
        }
        // Check if it's in the download queue, we need to rebuild the request info
        String model = SSZMediaCacheManager.getInstance(context).getController().generateResourcePath(104, item.musicId);
        String key = String.format(Locale.getDefault(), "%1$s%2$s%3$s", item.url, model, item.musicId);
        if (downloadClient.existInRunningCalls(key)) {
            status = 2; // 正在下载
        }
        if (downloadClient.existInWaitingCalls(key)) {
            status = 2; // 正在下载
        }
        return status;
    }
    
    /**
     * Queues one download of item.url into the cache's dirty path for type 104, saved with the
     * music id as file name and tagged with that id as uuid, starting at byte 0. Each callback
     * checks the listener on the calling thread, then posts to the UI loop, where a handler turns
     * the event into a status code for position.
     */
    public void download(MusicInfo item, int position) {//下载
        String musicDownloadDir = SSZMediaCacheManager.getInstance(context).getController().resourceDirtyPath(104, item.musicId); // 下载目录
        String id = item.musicId;
        String musicName = id;
        DownloadRequest downloadRequest = new DownloadRequest.Builder().url(item.url)
                                                                       .downloadDir(musicDownloadDir)
                                                                       .fileName(musicName)
                                                                       .startPosition(0L)
                                                                       .resourceType(104)
                                                                       .uuid(id)
                                                                       .md5("")
                                                                       .build();
        DownloadCall call = downloadClient.newDownloadCall(downloadRequest);
        downloadClient.enqueueCall(call, new DownloadCallback() {
            @Override
            public void onStart(String uuid) {
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handleStart(position));
                }
            }

            @Override
            public void onProgress(String uuid, long downloadSize, long totalSize) {
                // Progress is forwarded as raw byte counts rather than as a status code.
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handleProgress(downloadSize, totalSize, position));
                }
            }

            @Override
            public void onCompleted(String uuid, long currentSize) {
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handleCompleted(position));
                }
            }

            @Override
            public void onCancel(String uuid, long currentSize, long totalSize) {
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handleCancel(position));
                }
            }

            @Override
            public void onError(String uuid, long downloadSize, long totalSize, Exception e) {
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handleError(position));
                }
            }

            @Override
            public void onPause(String uuid, long downloadSize, long totalSize) {
                if (listener != null) {
                    MusicDownloader.this.runOnMain(() -> handlePause(position));
                }
            }

            // These handlers run later on the UI loop and read listener again at that time, not
            // the value that was checked when posting.
            private void handleStart(int position) {
                MusicDownloader.this.listener.onStatusChanged(1, position);
            }

            private void handleProgress(long current, long total, int position) {
                MusicDownloader.this.listener.onProgress(current, total, position);
            }

            private void handleCompleted(int position) {
                MusicDownloader.this.listener.onStatusChanged(4, position);
            }

            private void handleCancel(int position) {
                MusicDownloader.this.listener.onStatusChanged(5, position);
            }

            private void handleError(int position) {
                MusicDownloader.this.listener.onStatusChanged(6, position);
            }

            private void handlePause(int position) {
                MusicDownloader.this.listener.onStatusChanged(3, position);
            }
        });
    }
    
    /**
     * Builds the final file location: the cache's use path for type 104, a separator, then the
     * music id, which is also the file name that download gives the request.
     */
    public String getMusicPath(MusicInfo item) {//获取音乐路径
        return SSZMediaCacheManager.getInstance(context).getController().useResourcePath(104, item.musicId) + File.separator + item.musicId;
    }
    
    /**
     * Prefers the item's own musicPath. When that is empty, a non-local item is checked at the
     * cache controller's resource path for type 104 and its id. The result is only whether that
     * path exists on disk.
     */
    public boolean isCached(MusicInfo musicInfo) {//是否已缓存
        String musicPath = musicInfo.musicPath;//获取音乐路径
        if (TextUtils.isEmpty(musicPath)) {
            if (musicInfo.isLocalMusic) {
                musicPath = musicInfo.musicPath;
            } else {
                musicPath = SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().resourcePath(104, musicInfo.musicId);
            }
        }
        return new File(musicPath).exists();
    }
    
    /**
     * True only for status 4, so a cached file that is also running or waiting in the client
     * counts as not downloaded.
     */
    public boolean isDownloaded(MusicInfo musicInfo) {//是否已下载
        return getDownloadStatus(musicInfo) == 4;
    }
    
    /**
     * Called from the constructor and final, so subclasses cannot change how construction sets up
     * the client, directory and lifecycle listener. The client is built on the shared OkHttp
     * client from the registry.
     */
    public final void init() {
        downloadClient = new DownloadClient(DialogManager2.getRegistry()
                                                          .getNetwork()
                                                          .getOkHttpClient(), 3);
        downloadClient.setDefaultWaitRequestIndex(0);
        // The path ends with a separator, so a file name can be appended directly.
        musicDir = context.getExternalFilesDir("shopeeMedia") + File.separator + "music" + File.separator;//设置音乐路径
        lifecycleListener = new DownloadLifecycleListener();
        // Only release undoes this registration, so each instance stays registered until release
        // is called.
        SysaLiaProcessLifecycleObserver.getInstance()
                                        .addListener(lifecycleListener);
    }
    
    
    /**
     * Drops the listener, quits the client with false and unregisters the lifecycle listener.
     * Afterwards downloadClient is null, so download, getDownloadStatus and isDownloaded must not
     * be called again.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
        if (downloadClient != null) {
            downloadClient.quit(false);
            downloadClient = null;
        }
        if (lifecycleListener != null) {//移除监听器
            SysaLiaProcessLifecycleObserver.getInstance()
                                            .removeListener(lifecycleListener);
            lifecycleListener = null;
        }
    }
    
    /**
     * Wraps the runnable in SafeRunnableWrapper and posts it to the UI loop, so listener calls run
     * there rather than on the thread that raised the callback.
     */
    public final void runOnMain(Runnable r) {//在主线程上运行
        UILoop.getInstance().post(new SafeRunnableWrapper(r));
    }
}
