/*
 * Gives empty defaults for every DownloadLisener callback except onSuccess, which subclasses must
 * still implement.
 */
package com.dalveren.react.sdk.net.download;

public abstract class SimpleDownloadLisener implements DownloadLisener {

  @Override
  public void onProgress(long progress, long total) {
  }

  @Override
  public void onStart(String filePath) {
  }

  @Override
  public void onFail(String errorMsg) {

  }

  @Override
  public void onFinish() {
  }
}
