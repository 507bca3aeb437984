/*
 * Runs each DownloadCall on a fixed pool of worker threads and reports its lifecycle through
 * OnProcessCallback. A DownloadRunnable prepares the target file and executes the call's prepared
 * OkHttp Call synchronously through Firebase performance monitoring. It sets the total from the
 * resumed position plus the response length, then streams the body into the media cache
 * controller, which reports progress, completion and write errors back. A cancelled Call ends in
 * onCancel when the user-cancel flag is set and in onPause otherwise, and onFinish is sent from
 * finally.
 */
package com.dalveren.sz.sysalia.mediautils.download.core;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadProcessor {

    private static final String TAG = DownloadProcessor.class.getSimpleName();
    private Executor executor;

    public DownloadProcessor(int maxRequests) {
        // The pool size caps concurrent transfers; further tasks wait in the executor's queue.
        this.executor = Executors.newFixedThreadPool(maxRequests);
    }

    public void download(DownloadCall downloadCall, OnProcessCallback callback) {
        executor.execute(new DownloadRunnable(downloadCall, callback));
    }

    public static interface OnProcessCallback {
        void onStart(DownloadCall call);

        void onProcess(DownloadCall call);

        void onPause(DownloadCall call);

        void onError(DownloadCall call, Exception e);

        void onCompleted(DownloadCall call);

        void onCancel(DownloadCall call);

        void onFinish(DownloadCall call);

    }


    public static class DownloadRunnable implements Runnable {
        private DownloadCall downloadCall;
        private OnProcessCallback callback;
        private long progress;

        public DownloadRunnable(DownloadCall downloadCall, OnProcessCallback callback) {
            this.downloadCall = downloadCall;
            this.callback = callback;
        }

        /**
         * Creates missing parent directories. With clear set, an existing file is deleted so the
         * download starts from nothing.
         */
        private File createFile(String filepath, String filename, boolean clear) {
            File dir = new File(filepath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(filepath, filename);
            if (clear) {
                if (file.exists()) {
                    file.delete();
                }
            }

            return file;
        }

        /**
         * A null array and null entries are skipped; an IOException is printed rather than thrown.
         */
        public void close(Closeable... close) {
            if (close == null) {
                return;
            }

            try {
                for (Closeable item : close) {
                    if (item != null) {
                        item.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            InputStream is = null;

            // This check comes before the try, so with no callback no onFinish is sent.
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }
            // A start position of 0 deletes any old file. Otherwise progress resumes from the size
            // SSZMediaCacheUtil reports for the existing file.
            progress = SSZMediaCacheUtil.getFileSize(createFile(downloadCall.getDownloadDir(), downloadCall.getFileName(), downloadCall.getStartPosition() == 0));
            downloadCall.setProgress(progress);
            callback.onStart(downloadCall);

            final Call call = downloadCall.getCall();
            try {
                Response response = FirebasePerfOkHttpClient.execute(call);
                ResponseBody responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    long contentLength = responseBody.contentLength();
                    // A ranged response holds only the rest of the file, e.g. 400 bytes on disk
                    // and a content length of 600 give a total of 1000. OkHttp reports -1 when the
                    // length is unknown.
                    downloadCall.setTotal(progress + contentLength);
                    is = responseBody.byteStream();
                    SSZMediaCacheManager.getInstance(downloadCall.getContext()).getController().addResource(is,
                        downloadCall.getResType(), downloadCall.getUUID(), downloadCall.getMD5(), downloadCall.getFileName(), new ISSZMediaWriteCallback() {
                            @Override
                            public boolean onException(Exception e) {
                                // A cancelled Call with the cancel flag set is a user cancel; a
                                // cancelled Call alone comes from pauseRunningCall. Only these two
                                // cases return true.
                                if(call.isCanceled() && downloadCall.isCancel()) {
                                    callback.onCancel(downloadCall);
                                    return true;
                                } else if(call.isCanceled() ){
                                    //因暂停而取消的请求，走pause回调
                                    callback.onPause(downloadCall);
                                    return true;
                                }
                                //短暂等待后再继续处理
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public void onProgress(int length) {
                                // Running byte count, starting from the resumed file size.
                                progress += length;
                                downloadCall.setProgress(progress);
                                callback.onProcess(downloadCall);
                            }

                            @Override
                            public void onComplete() {
                                callback.onCompleted(downloadCall);
                            }

                            @Override
                            public void onError() {
                                callback.onError(downloadCall, new IOException("response is null"));
                            }
                        });
                } else {
                    close(responseBody);
                    callback.onError(downloadCall, new IOException("response code " + response.code()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Uses the same cancel-versus-pause test as the write callback; every other
                // exception becomes onError.
                if(call.isCanceled() && downloadCall.isCancel()) {
                    callback.onCancel(downloadCall);
                    return;
                } else if(call.isCanceled() ){
                    //因暂停而取消的请求，走pause回调
                    callback.onPause(downloadCall);
                    return;
                }
                //短暂等待后再上报错误
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                callback.onError(downloadCall, e);
            } finally {
                // Runs after the early returns in catch too, so onFinish follows every outcome
                // once the request is attempted.
                close(is);
                callback.onFinish(downloadCall);
            }

        }
    }


}
