/*
 * Schedules downloads so that at most maxRequests run at once, keeping waiting DownloadCalls in
 * readyCalls and active ones in runningCalls. enqueueCall prepares a ranged OkHttp request and
 * hands the call to DownloadProcessor. When the running list is full, it displaces the call at
 * mDefaultWaitRequestIndex instead of queueing the new one. Worker events come back through
 * runCall's OnProcessCallback: pause re-queues the call with a fresh request from its current
 * progress, and finish removes it from runningCalls and promotes a ready call unless pauseAll is
 * in effect. User callbacks are looked up by call key and posted to the main thread.
 */
package com.dalveren.sz.sysalia.mediautils.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadClient {

    private static final String TAG = DownloadClient.class.getSimpleName();

    /**
     * Status codes passed to handleCallback to choose which DownloadCallback method runs.
     */
    private final int START = 1;
    private final int PROCESS = 2;
    private final int PAUSE = 3;
    private final int COMPLETED = 4;
    private final int CANCEL = 5;
    private final int ERROR = 6;

    private Context context;

    private OkHttpClient okHttpClient;

    /**
     * 下载任务调度器
     */
    private DownloadProcessor downloadProcessor;

    /**
     * Both lists are copy-on-write, so the for-each loops below walk a snapshot and may remove
     * from the same list while iterating.
     */
    private CopyOnWriteArrayList<DownloadCall> readyCalls;
    private CopyOnWriteArrayList<DownloadCall> runningCalls;

    /**
     * 要运行的最大请求数
     */
    private int maxRequests = 3;

    /**
     *  运行队列已满时，新任务入队会暂停runningCalls中该index位置的任务
     */
    private int mDefaultWaitRequestIndex = 0;

    /**
     * One listener per call key. Enqueuing the same key again replaces it, and entries are removed
     * only by quit's clear.
     */
    private ConcurrentHashMap<String, DownloadCallback> downloadCallbackMap;

    /**
     * A single thread, so file deletions run off the caller's thread, one after another in request
     * order.
     */
    private Executor clearExecutor;

    /**
     * Bound to the main looper, so every DownloadCallback method runs on the main thread.
     */
    private Handler uiHandler;

    /**
     * 设置和恢复，都会暂停或者恢复readyCalls中的Calls
     * 只有用户SDK用户主动调用resume或者pauseAll才会设置标识
     */
    private boolean mPauseAll = false;

    public DownloadClient() {
        this(null);
    }

    public DownloadClient(OkHttpClient okHttpClient) {
        this(okHttpClient, 3);
    }

    public DownloadClient(OkHttpClient okHttpClient, int maxRequests) {
        if (okHttpClient != null) {
            this.okHttpClient = okHttpClient;
        } else {
            this.okHttpClient = new OkHttpClient.Builder().build();
        }

        // maxRequests also sizes the processor's fixed thread pool, so at most that many transfers
        // run at once.
        this.maxRequests = maxRequests;
        readyCalls = new CopyOnWriteArrayList<>();
        runningCalls = new CopyOnWriteArrayList<>();
        downloadProcessor = new DownloadProcessor(maxRequests);
        downloadCallbackMap = new ConcurrentHashMap<>();
        clearExecutor = Executors.newSingleThreadExecutor();
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reached from the worker's pause path. prepareCall builds a new Call because an OkHttp Call
     * can be executed only once, and the new request starts at the bytes already downloaded.
     * Inserting at index 0 leaves the earliest paused call at the end, where promoteCalls takes
     * from first.
     */
    private synchronized void addReadyCallFromRunning(DownloadCall call) {
        prepareCall(call, call.getProgress());
        readyCalls.add(0, call);
    }

    private void deleteFile(DownloadCall downloadCall) {
        clearExecutor.execute(new ClearRunnable(downloadCall.getDownloadDir(), downloadCall.getFileName()));
    }

    private DownloadCall getReadyCall(String key) {
        for (DownloadCall item : readyCalls) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }

        return null;
    }

    private DownloadCall getRunningCall(String key) {
        for (DownloadCall item : runningCalls) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }

        return null;
    }

    private DownloadCall getWaitingCall(String key){
        for (DownloadCall item : readyCalls) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    private DownloadCallback getCallback(DownloadCall downloadCall) {
        return downloadCallbackMap.get(downloadCall.getKey());
    }

    /**
     * 回调处理
     *
     * @param statu
     * @param downloadCall
     * @param e
     */
    private void handleCallback(final int statu, final DownloadCall downloadCall,
                                final Exception e) {
        // The callback is fetched now, but progress and total are read only when the posted
        // Runnable runs, so they may be newer than at the moment of the event.
        final DownloadCallback callback = getCallback(downloadCall);
        if (callback != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (statu) {
                      case START:
                        callback.onStart(downloadCall.getUrl());
                        break;
                      case PROCESS:
                        callback.onProgress(downloadCall.getUrl(), downloadCall.getProgress(),
                            downloadCall.getTotal());
                        break;
                      case PAUSE:
                        callback.onPause(downloadCall.getUrl(), downloadCall.getProgress(),
                            downloadCall.getTotal());
                        break;
                      case COMPLETED:
                        callback.onCompleted(downloadCall.getUrl(), downloadCall.getTotal());
                        break;
                      case CANCEL:
                        callback.onCancel(downloadCall.getUrl(), downloadCall.getProgress(),
                            downloadCall.getTotal());
                        break;
                      case ERROR:
                        callback.onError(downloadCall.getUrl(), downloadCall.getProgress(),
                            downloadCall.getTotal(), e);
                        break;
                    }
                }
            });

        }
    }

    private void pauseRunningCall(DownloadCall call) {
        // Calls without an attached Call are left alone. Cancelling the Call makes the worker's
        // request or stream read fail. Because the user-cancel flag is unset, the worker reports
        // pause, which puts the call back into readyCalls.
        if (call != null && call.getCall() != null) {
            call.getCall().cancel();
            runningCalls.remove(call);
        }
    }


    private void prepareCall(DownloadCall downloadCall, long startPosition) {
        // RANGE asks the server for the bytes from startPosition to the end: 0 gives "bytes=0-",
        // the whole file, and 4096 resumes after the first 4096 bytes.
        Request request = new Request.Builder()
                .url(downloadCall.getUrl())
                .addHeader("RANGE", "bytes=" + startPosition + "-")
                .build();

        // The request is rebuilt with the new start position. Total is not copied, but
        // DownloadCall keeps its own total field.
        downloadCall.setDownloadRequest(new DownloadRequest.Builder()
                .url(downloadCall.getUrl())
                .downloadDir(downloadCall.getDownloadDir())
                .fileName(downloadCall.getFileName())
                .startPosition(startPosition)
                .uuid(downloadCall.getUUID())
                .resourceType(downloadCall.getResType())
                .md5(downloadCall.getMD5())
                .build());

        Call call = okHttpClient.newCall(request);

        downloadCall.setCall(call);
    }

    /**
     * Starts at most one ready call, and only when a running slot is free, readyCalls is not empty
     * and pauseAll is not in effect.
     */
    private void promoteCalls() {
        //暂停所有任务时，不响应启动Ready任务的函数
        if (this.runningCalls.size() >= this.maxRequests || readyCalls.size() <= 0 || mPauseAll) {
            return;
        }

        // Removing from the end while paused calls are inserted at index 0 means ready calls
        // restart in the order they were paused.
        DownloadCall downloadCall = readyCalls.remove(readyCalls.size() - 1);
        this.runningCalls.add(downloadCall);

        runCall(downloadCall);
    }

    /**
     * Removes every queued call without posting CANCEL callbacks, since handleCallback is never
     * called here.
     */
    private void quitReadyCalls(boolean clearFile) {
        for (DownloadCall downloadCall : readyCalls) {
            downloadCall.cancel();
            readyCalls.remove(downloadCall);

            //是否需要情况文件
            if (clearFile) {
                deleteFile(downloadCall);
            }

        }
    }

    private void quitRunningCalls(boolean clearFile) {
        // The flag is set before the Call is cancelled, so the worker reports cancel instead of
        // pause and does not put the call back into readyCalls.
        for (DownloadCall downloadCall : runningCalls) {
            downloadCall.cancel();
            if (downloadCall.getCall() != null) {
                downloadCall.getCall().cancel();
            }
            runningCalls.remove(downloadCall);

            //是否需要情况文件
            if (clearFile) {
                deleteFile(downloadCall);
            }

        }
    }

    private void removeReadyCallIfExist(String key) {
        DownloadCall downloadCall = getReadyCall(key);
        if (downloadCall != null) {
            readyCalls.remove(downloadCall);
        }
    }

    /**
     * Every listener method runs on a processor thread. onFinish follows every outcome, so it is
     * where the slot is released and the next ready call is promoted.
     */
    private void runCall(final DownloadCall downloadCall) {
        downloadProcessor.download(downloadCall, new DownloadProcessor.OnProcessCallback() {
            @Override
            public void onStart(DownloadCall call) {
                handleCallback(START, call, null);
            }

            @Override
            public void onProcess(DownloadCall call) {
                handleCallback(PROCESS, call, null);
            }

            @Override
            public void onPause(DownloadCall call) {
                addReadyCallFromRunning(downloadCall);
                handleCallback(PAUSE, call, null);
            }

            @Override
            public void onError(DownloadCall call, Exception e) {
                handleCallback(ERROR, call, e);
            }

            @Override
            public void onCompleted(DownloadCall call) {
                handleCallback(COMPLETED, call, null);
            }

            @Override
            public void onCancel(DownloadCall call) {
                handleCallback(CANCEL, call, null);
            }

            @Override
            public void onFinish(DownloadCall call) {
                DownloadClient.this.runningCalls.remove(call);
                promoteCalls();
            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /**
     * 取消
     *
     * @param key
     * @param clearFile
     */
    public void cancel(String key, boolean clearFile) {
        // A queued call has no worker, so its CANCEL callback is posted here. A running call gets
        // its callback from the worker once its Call fails.
        DownloadCall downloadCall = getReadyCall(key);
        if (downloadCall != null) {
            readyCalls.remove(downloadCall);
            handleCallback(CANCEL, downloadCall, null);

            //是否需要情况文件
            if (clearFile) {
                deleteFile(downloadCall);
            }

        }

        // A running task is cancelled: the cancel flag is set first, so the processor reports
        // cancel instead of pause and does not re-queue it.
        downloadCall = getRunningCall(key);
        if (downloadCall != null) {
            downloadCall.cancel();
            if (downloadCall.getCall() != null) {
                downloadCall.getCall().cancel();
            }
            runningCalls.remove(downloadCall);
            //是否需要情况文件
            if (clearFile) {
                deleteFile(downloadCall);
            }
        }

        // The freed slot may let a ready call start; this does nothing while pauseAll is in
        // effect.
        promoteCalls();
    }

    public void enqueueCall(DownloadCall downloadCall, DownloadCallback callback) {
        // The listener is registered before the running check, so enqueuing a key that is already
        // running only swaps its callback.
        downloadCallbackMap.put(downloadCall.getKey(), callback);

        if (existInRunningCalls(downloadCall.getKey())) {
            return;
        }

        // Builds a fresh Call from the request's start position. Any older queued copy with the
        // same key is dropped next, so the download cannot run twice.
        prepareCall(downloadCall, downloadCall.getStartPosition());

        removeReadyCallIfExist(downloadCall.getKey());

        if (runningCalls.size() <  maxRequests) {
            runningCalls.add(downloadCall);
            runCall(downloadCall);
        } else if (runningCalls.size() >= maxRequests) {
            // Example with maxRequests 3 and index 0: running [A,B,C] plus D gives [A,B,C,D], and
            // cancelling A leaves [B,C,D]. A's worker then reports pause, which puts A at the
            // front of readyCalls. D's task waits in the fixed pool until A's thread returns. The
            // index must be between 0 and maxRequests - 1, or get throws
            // IndexOutOfBoundsException.
            DownloadCall oldDownloadCall = runningCalls.get(mDefaultWaitRequestIndex);
            runningCalls.add(downloadCall);
            pauseRunningCall(oldDownloadCall);
            runCall(downloadCall);
        }

    }

    public boolean existInRunningCalls(String key) {
        return this.getRunningCall(key) != null;
    }

    public boolean existInWaitingCalls(String key) {
        return this.getWaitingCall(key) != null;
    }

    /**
     * Only running calls are paused; a key that is only queued is ignored. The paused call returns
     * to readyCalls through the worker's pause path.
     */
    public void pause(String key) {

        DownloadCall downloadCall = getRunningCall(key);
        if (downloadCall == null) {
            return;
        }

        pauseRunningCall(downloadCall);

        promoteCalls();
    }

    public void pauseAll() {
        // The flag is set only when something is running. It blocks promoteCalls, so no ready call
        // starts as paused calls finish until resume clears it.
        if(runningCalls != null && runningCalls.size() > 0){
            mPauseAll = true;
            for (DownloadCall downloadCall : runningCalls) {
                pauseRunningCall(downloadCall);
            }
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Sets the cancel flag on every queued and running call and drops them from both lists
        // without deleting files. Running downloads therefore report cancel rather than pause and
        // are not re-queued.
        quitReadyCalls(false);
        quitRunningCalls(false);

    }

    /**
     * 恢复
     */
    public void resume() {
        //resume恢复操作会覆盖之前的pauseAll操作
        mPauseAll = false;

        // readyCalls 最多恢复 maxRequests 个
        int minSize = Math.min(readyCalls.size(), maxRequests);

        // Starts up to min(readyCalls size, maxRequests) calls from the front of readyCalls, e.g.
        // five ready calls with a limit of 3 start the first three. Removing inside the loop is
        // allowed because the loop walks a snapshot.
        int i = 0;
        for (DownloadCall downloadCall : readyCalls) {
            if (i == minSize) {
                return;
            }

            i++;

            readyCalls.remove(downloadCall);
            runningCalls.add(downloadCall);

            runCall(downloadCall);
        }

    }

    /**
     * 退出
     *
     * @param clearFile
     */
    public void quit(boolean clearFile) {
        // Listeners are cleared first, so the cancel outcomes of these calls reach no callback.
        downloadCallbackMap.clear();
        quitReadyCalls(clearFile);
        quitRunningCalls(clearFile);
    }

    public Context getContext() {
        return context;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public DownloadCall newDownloadCall(DownloadRequest downloadRequest) {
        return DownloadCall.newDownloadCall(this, downloadRequest);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }

        // The processor is recreated with a pool of the new size, so the change is accepted only
        // while both lists are empty.
        if (runningCalls.size() != 0 || readyCalls.size() != 0) {
            throw new IllegalArgumentException("can't setMaxRequests when executing");
        }

        this.maxRequests = maxRequests;
        this.downloadProcessor = new DownloadProcessor(maxRequests);
    }

    /**
     * Chooses which running call enqueueCall displaces when full. No range check is done here.
     */
    public void setDefaultWaitRequestIndex(int mDefaultWaitRequestIndex) {
        this.mDefaultWaitRequestIndex = mDefaultWaitRequestIndex;
    }

    public static class ClearRunnable implements Runnable {
        private String downloadDir;
        private String fileName;

        public ClearRunnable(String downloadDir, String fileName) {
            this.downloadDir = downloadDir;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // The delete result is ignored, and a missing file is skipped.
            File file = new File(downloadDir, fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }


}
