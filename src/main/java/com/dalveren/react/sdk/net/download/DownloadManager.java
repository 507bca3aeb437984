/*
 * Starts file downloads through the FileDownloader library and turns its task events into
 * DownloadLisener callbacks. A caller gets the single instance with get(), then calls either
 * download overload; the request overload checks the request and delegates to the string overload.
 * The string overload joins the target path, makes sure the directory exists, and starts a task.
 * It returns a DownloadCancel that holds the task id, so the caller can pause that task later.
 */
package com.dalveren.react.sdk.net.download;

import android.text.TextUtils;

import com.dalveren.react.sdk.net.base.interfaces.Cancelable;
import com.dalveren.react.sdk.util.FileUtils;

import java.io.File;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadManager {

  /**
   * Handle for one started task; it holds only the id that FileDownloader returned when the task
   * started.
   */
  public class DownloadCancel implements Cancelable {

    public int downloadId;

    public DownloadCancel(int downloadId) {
      this.downloadId = downloadId;
    }

    @Override
    public void cancel() {
      // Pausing stops the task, but the paused callback below forwards nothing, so a cancelled
      // download sends neither onFail nor onFinish.
      FileDownloader.getImpl().pause(downloadId);
    }
  }

  /**
   * Volatile so the double-checked locking in get() never exposes a partly built instance to
   * another thread.
   */
  private static volatile DownloadManager instance;

  public static DownloadManager get() {
    if (instance == null) {
      synchronized (DownloadManager.class) {
        if (instance == null) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  private DownloadManager() {
  }


  public Cancelable download(DownloadRequest downloadRequest, DownloadLisener lisener) {
    // A null request or one with an empty field goes straight to onFail with a fixed message, and
    // the method returns null.
    if (null != downloadRequest && downloadRequest.isVaild()) {
      return download(downloadRequest.getDownloadUrl(), downloadRequest.getSavePath(),
          downloadRequest.getFileName(), lisener);
    } else {
      lisener.onFail("downloadRequest is invalid");
      return null;
    }
  }

  /**
   * If the URL, directory or file name is null or empty, the method returns null and sends no
   * callbacks at all.
   */
  public Cancelable download(String url, String savePath, String fileName,
      DownloadLisener downloadLisener) {
    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(fileName)) {
      // For example, savePath "/data/dl" and fileName "a.zip" give "/data/dl/a.zip" on Android;
      // the same path goes to onStart and onSuccess.
      String filePath = savePath + File.separator + fileName;
      // The directory is created before the task starts, so the library can write straight into
      // filePath.
      FileUtils.createOrExistsDir(savePath);
      FileDownloadListener callback = new FileDownloadListener() {
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          if (null != downloadLisener) {
            downloadLisener.onStart(filePath);
          }
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          if (null != downloadLisener) {
            // The library reports byte counts as int; they widen to long for the listener.
            downloadLisener.onProgress(soFarBytes, totalBytes);
          }
        }


        @Override
        public void connected(BaseDownloadTask task, String etag, boolean isContinue,
            int soFarBytes, int totalBytes) {
        }

        @Override
        public void blockComplete(BaseDownloadTask task) {
        }

        @Override
        public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes,
            final int soFarBytes) {
        }

        @Override
        public void completed(BaseDownloadTask task) {
          if (null != downloadLisener) {
            // On success onSuccess runs before onFinish. Error below does the same with onFail, so
            // each finished or failed task ends with onFinish.
            downloadLisener.onSuccess(savePath, filePath);
            downloadLisener.onFinish();
          }
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        public void error(BaseDownloadTask task, Throwable ex) {
          if (null != downloadLisener) {
            // A null throwable still yields a message: the generic "download fail".
            downloadLisener.onFail(ex != null ? ex.getMessage() : "download fail");
            downloadLisener.onFinish();
          }
        }

        @Override
        public void warn(BaseDownloadTask task) {
        }
      };
      // The task is configured with the target path and the callback, then started. The returned
      // id is the only link to it that DownloadCancel keeps.
      int downloadId = FileDownloader.getImpl().create(url).setPath(filePath).setListener(callback).start();
      return new DownloadCancel(downloadId);
    }
    return null;
  }
}
