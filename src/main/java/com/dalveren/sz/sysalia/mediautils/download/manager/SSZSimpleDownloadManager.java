/*
 * Starts media downloads through one shared download client and passes their events to a caller's
 * callback on the UI thread. A single instance is created lazily from the application context, and
 * it builds the client once and reuses it for every request. Each downloadResource call turns a
 * URL into a request whose file sits under a cache root directory. It then queues the request with
 * an adapter around the caller's callback. The adapter drops the sizes and exceptions the client
 * reports, and on completion it first looks up the resource's path in the cache controller.
 */
package com.dalveren.sz.sysalia.mediautils.download.manager;

import android.content.Context;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCall;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadClient;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;

import java.util.concurrent.Callable;

import async.AsyncExecutor;

import sdkholder.DialogManager2;

public class SSZSimpleDownloadManager {

    private static final String TAG = "SSZSimpleDownloadManage";
    private static final int MAX_DOWNLOAD_NUM = 10;

    /**
     * Volatile so that the double-checked read in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile SSZSimpleDownloadManager sInstance = null;
    private DownloadClient downloadClient = null;
    private Context mContext;

    private SSZSimpleDownloadManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only the first call's context is used, and later calls get the same instance whatever they
     * pass. A null context on the first call fails when its application context is read.
     */
    public static SSZSimpleDownloadManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (SSZSimpleDownloadManager.class) {
                if (null == sInstance) {
                    // Keeping the application context rather than the given one stops the
                    // singleton from holding an activity or other short-lived context.
                    sInstance = new SSZSimpleDownloadManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private void init() {
        // The registry's HTTP client is read once, here, so a client set later does not reach
        // this one.
        downloadClient = new DownloadClient(DialogManager2.getRegistry().getNetwork().getOkHttpClient(), MAX_DOWNLOAD_NUM);
        downloadClient.setDefaultWaitRequestIndex(0);
    }

    public void downloadResource(final int type, final String url, final SimpleDownloadCallback callback) {
        // Every download from this method shares this one root directory, whatever type is given.
        // The type only goes into the request and into the path lookup on completion.
        String downloadDir = SSZMediaCacheManager.getInstance(mContext).getController().generateResourceRootPath(103);
        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .url(url)
                .fileName(SSZMediaCacheUtil.getCleanFile(downloadDir, url, 0))
                .startPosition(0L)
                .resourceType(type)
                .uuid(url)
                .downloadDir(downloadDir)
                .build();
        DownloadCall downloadCall = downloadClient.newDownloadCall(downloadRequest);
        DownloadCallback downloadCallback = new DownloadCallback() {
            @Override
            public void onCompleted(String url, long currentSize) {
                // The path is resolved on the thread that reports completion, so the UI-thread
                // runnable receives a ready string. This url is the one the client reports, and it
                // shadows the method's parameter.
                final String path = SSZMediaCacheManager.getInstance(mContext).getController().useResourcePath(type, url);
                // A null callback is allowed: the download still runs, but every event is dropped
                // without posting.
                if (null != callback) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompleted(path);
                        }
                    });
                }
            }

            @Override
            public void onProgress(String url, long currentSize, long totalSize) {
                if (null != callback) {
                    // Each progress report posts its own UI-thread task, and the caller gets no
                    // sizes to tell them apart.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress();
                        }
                    });
                }
            }

            @Override
            public void onPause(String url, long currentSize, long totalSize) {
                if (null != callback) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPause();
                        }
                    });
                }
            }

            @Override
            public void onError(final String url, final long currentSize, final long totalSize, final Exception e) {

                // The exception and sizes stay here, so the caller only learns that the download
                // failed.
                if (null != callback) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }

            @Override
            public void onCancel(String url, long currentSize, long totalSize) {
                if (null != callback) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancel();
                        }
                    });
                }
            }

            @Override
            public void onStart(String url) {
                if (null != callback) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });
                }
            }
        };

        // This returns without waiting, and all results reach the caller through the adapter.
        downloadClient.enqueueCall(downloadCall, downloadCallback);
    }

    private void runOnUiThread(Runnable runnable) {
        // Every callback runs on the UI thread through UILoop, whichever thread the client reports
        // from.
        UILoop.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    private void runOnWorkThread(final Runnable runnable) {
        AsyncExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                runnable.run();
                return null;
            }
        });
    }


    /**
     * Only onCompleted carries data: the path looked up for the request's type and URL.
     */
    public interface SimpleDownloadCallback {

        void onCompleted(String path);

        void onProgress();

        void onPause();

        void onError();

        void onCancel();

        void onStart();
    }
}
