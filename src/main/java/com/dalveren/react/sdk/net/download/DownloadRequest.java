/*
 * Holds a download URL, a target directory and a file name, and checks that all three are present.
 */
package com.dalveren.react.sdk.net.download;

import android.text.TextUtils;

public class DownloadRequest {

  private String downloadUrl;

  private String savePath;

  private String fileName;

  public DownloadRequest(String downloadUrl, String savePath, String fileName) {
    this.downloadUrl = downloadUrl;
    this.savePath = savePath;
    this.fileName = fileName;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getFileName() {
    return fileName;
  }

  public String getSavePath() {
    return savePath;
  }

  /**
   * True only if every one of the three strings is non-null and non-empty. DownloadManager rejects
   * the request otherwise.
   */
  public boolean isVaild() {
    return !TextUtils.isEmpty(downloadUrl)
        && !TextUtils.isEmpty(savePath)
        && !TextUtils.isEmpty(fileName);
  }
}
