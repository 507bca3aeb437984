/*
 * Describes one music track with id, local path, type code, title, url, start offset, cover and
 * duration, and moves it through a Parcel or Java serialization. The Parcel constructor reads
 * strings, ints and longs in the exact sequence writeToParcel writes them.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SSZMediaMusicEntity implements Parcelable, Serializable {

  private String musicId;
  private String localMusicPath;
  private int type;
  private String title;
  private String url;
  private long start;
  private String cover;
  private long duration;
  private int abitrate;

  /**
   * Creates an empty track whose strings stay null and numbers 0 until the setters fill them.
   */
  public SSZMediaMusicEntity() {
  }

  /**
   * The sequence is musicId, localMusicPath, type, title, url, start, cover, duration; a new field
   * has to be added at the same position in the Parcel constructor, or every later read shifts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.musicId);
    dest.writeString(this.localMusicPath);
    dest.writeInt(this.type);
    dest.writeString(this.title);
    dest.writeString(this.url);
    // start and duration are longs and use writeLong; switching one to writeInt without changing
    // the reader would misalign the rest.
    dest.writeLong(this.start);
    dest.writeString(this.cover);
    dest.writeLong(this.duration);
  }

  /**
   * Null strings written by writeString come back as null from readString.
   */
  public SSZMediaMusicEntity(Parcel in) {
    this.musicId = in.readString();
    this.localMusicPath = in.readString();
    this.type = in.readInt();
    this.title = in.readString();
    this.url = in.readString();
    this.start = in.readLong();
    this.cover = in.readString();
    this.duration = in.readLong();
  }

  public static final Parcelable.Creator<SSZMediaMusicEntity> CREATOR = new Creator<SSZMediaMusicEntity>() {
    @Override
    public SSZMediaMusicEntity createFromParcel(Parcel source) {
      return new SSZMediaMusicEntity(source);
    }

    @Override
    public SSZMediaMusicEntity[] newArray(int size) {
      return new SSZMediaMusicEntity[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public String getCover() {
    return cover;
  }

  public long getDuration() {
    return duration;
  }

  public String getLocalMusicPath() {
    return localMusicPath;
  }

  public String getMusicId() {
    return musicId;
  }

  public long getStart() {
    return start;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setLocalMusicPath(String localMusicPath) {
    this.localMusicPath = localMusicPath;
  }

  public void setMusicId(String musicId) {
    this.musicId = musicId;
  }

  public void setStart(long start) {
    this.start = start;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
