/*
 * Records a media location string and whether it is a video rather than an image, as a
 * Serializable value; @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.dalveren.sz.sysalia.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SSZMediaEditData implements Serializable {

  //uri
  private String path;
  //是否是视频　否则是图片
  private boolean isVideo;

  public SSZMediaEditData() {

  }

  public SSZMediaEditData(String path, boolean isVideo) {
    this.path = path;
    this.isVideo = isVideo;
  }

  public String getPath() {
    return path;
  }

  public boolean isVideo() {
    return isVideo;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setVideo(boolean video) {
    isVideo = video;
  }

  @Override
  public String toString() {
    return "SSZMediaEditData{" +
        "path='" + path + '\'' +
        ", isVideo=" + isVideo +
        '}';
  }
}
