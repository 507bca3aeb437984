package com.dalveren.react.sdk.debug.bundle;

import com.google.gson.annotations.SerializedName;

/**
 * One bundle build of a business in the debug bundle list; the download flags are local state.
 */
public class BundleItem {
  @SerializedName("id")
  private int id;
  @SerializedName("desc")
  private String desc;
  @SerializedName("ctime")
  private long ctime;

  private transient boolean download;
  private transient int downloadProgress;

  public int getId() {
    return id;
  }

  public boolean isDownload() {
    return download;
  }

  public void setDownload(boolean download) {
    this.download = download;
  }

  public int getDownloadProgress() {
    return downloadProgress;
  }

  public void setDownloadProgress(int downloadProgress) {
    this.downloadProgress = downloadProgress;
  }

  @Override
  public String toString() {
    return "version: " + id + (desc == null ? "" : "\n" + desc);
  }
}
