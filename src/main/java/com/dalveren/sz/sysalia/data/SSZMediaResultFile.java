/*
 * Describes one processed media file, pairing the source entry's index and addresses with the
 * compressed output's addresses, the video output size, bitrate and fps, the source audio track
 * and the time spent, and passes it through a Parcel or serialization. Fields are public and are
 * written and read in one fixed order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SSZMediaResultFile implements Serializable, Parcelable {

  public SSZMediaResultFile(Parcel in) {
    sourceIndex = in.readInt();
    // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads as
    // true.
    isVideo = in.readByte() != 0;
    originalUri = in.readString();
    videoCoverOriginalUri = in.readString();
    videoDuration = in.readLong();
    compressedUri = in.readString();
    compressedVideoCoverUri = in.readString();
    hasEdit = in.readByte() != 0;
    outputVideoWidth = in.readInt();
    outputVideoHeight = in.readInt();
    videoBitrate = in.readInt();
    videoFps = in.readInt();
    originalVideoAudioPath = in.readString();
    originalVideoAudioBitRate = in.readInt();
    originalVideoAudioDuration = in.readLong();
    compressConsuming = in.readLong();
    originalPath = in.readString();
  }

  /**
   * Leaves every field at its Java default until the caller assigns the public fields.
   */
  public SSZMediaResultFile() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must mirror the Parcel constructor field by field; originalPath, declared last,
    // is also written last, and a new field must go at the same position in both.
    dest.writeInt(sourceIndex);
    dest.writeByte((byte) (isVideo ? 1 : 0));
    dest.writeString(originalUri);
    dest.writeString(videoCoverOriginalUri);
    dest.writeLong(videoDuration);
    dest.writeString(compressedUri);
    dest.writeString(compressedVideoCoverUri);
    dest.writeByte((byte) (hasEdit ? 1 : 0));
    dest.writeInt(outputVideoWidth);
    dest.writeInt(outputVideoHeight);
    dest.writeInt(videoBitrate);
    dest.writeInt(videoFps);
    dest.writeString(originalVideoAudioPath);
    dest.writeInt(originalVideoAudioBitRate);
    dest.writeLong(originalVideoAudioDuration);
    dest.writeLong(compressConsuming);
    dest.writeString(originalPath);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<SSZMediaResultFile> CREATOR = new Creator<SSZMediaResultFile>() {
    @Override
    public SSZMediaResultFile createFromParcel(Parcel in) {
      return new SSZMediaResultFile(in);
    }

    @Override
    public SSZMediaResultFile[] newArray(int size) {
      return new SSZMediaResultFile[size];
    }
  };

  //原媒体文件的顺序，跟传入的原媒体文件列表相对应
  public int sourceIndex;
  //是否是视频
  public boolean isVideo;
  //原始资源文件地址
  public String originalUri;
  /**
   * Cover address for a video source; nothing in this class ties it to isVideo.
   */
  public String videoCoverOriginalUri;
  public long videoDuration;
    //压缩后文件地址
  public String compressedUri;
    public String compressedVideoCoverUri;
  public boolean hasEdit;
  //输出时的视频宽度
  public int outputVideoWidth;
  //输出时的视频高度
  public int outputVideoHeight;
  //输出时的码率
  public int videoBitrate;
  //输出时的帧率
  public int videoFps;
  //原视频的音频文件地址
  public String originalVideoAudioPath;
  //原视频的音频码率
  public int originalVideoAudioBitRate;
  //原视频的音频文件时长
  public long originalVideoAudioDuration;
  //编码/压缩单个图片/视频耗时
  public long compressConsuming;
  public String originalPath;
}
