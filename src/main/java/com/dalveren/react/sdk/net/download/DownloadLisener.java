/*
 * Callbacks through which a file download reports start, progress, success, failure and
 * completion.
 */
package com.dalveren.react.sdk.net.download;

public interface DownloadLisener {
  void onProgress(long progress, long total);

  void onStart(String filePath);

  void onSuccess(String savePath, String filePath);

  void onFail(String errorMsg);

  void onFinish();
}
