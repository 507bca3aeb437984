/*
 * Describes image and video compression settings in two alternative sets and lets callers read the
 * active set through getAndroid, where a boolean chooses between the default set and the spectrum
 * set. Platform holds the thresholds (widths, qualities, a size limit, story values) plus two row
 * lists: CompressItem rows of size, quality and width, and VideoCompressItem rows of duration and
 * bitrate. Each class here is both Serializable and Parcelable; each Parcel constructor reads its
 * fields in the same order its writeToParcel writes them, and nested objects are rebuilt through
 * their own CREATOR.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SSZMediaCompressParam implements Serializable, Parcelable {

  public static final Creator<SSZMediaCompressParam> CREATOR = new Creator<SSZMediaCompressParam>() {
    @Override
    public SSZMediaCompressParam createFromParcel(Parcel source) {
      return new SSZMediaCompressParam(source);
    }

    @Override
    public SSZMediaCompressParam[] newArray(int size) {
      return new SSZMediaCompressParam[size];
    }
  };
  /**
   * Default settings, returned by getAndroid while android_is_use_spectrum is false.
   */
  private Platform android;
  /**
   * Alternative settings; no getter exposes this field directly, only getAndroid when the flag is
   * true.
   */
  private Platform android_spectrum;
  private boolean android_is_use_spectrum;

  public SSZMediaCompressParam() {
  }

  /**
   * Picks the set by the flag alone with no fallback: with the flag true and android_spectrum
   * null, this returns null even if android is set.
   */
  public Platform getAndroid() {
    if (android_is_use_spectrum) {
      return android_spectrum;
    } else {
      return android;
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.android, flags);
    dest.writeParcelable(this.android_spectrum, flags);
    // The boolean travels as an int, 1 for true and 0 for false; the reader treats only 1 as true.
    dest.writeInt(this.android_is_use_spectrum ? 1 : 0);
  }

  public SSZMediaCompressParam(Parcel in) {
    // Either Platform may be null; readParcelable then returns null for that slot.
    this.android = in.readParcelable(Platform.class.getClassLoader());
    this.android_spectrum = in.readParcelable(Platform.class.getClassLoader());
    this.android_is_use_spectrum = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isAndroid_is_use_spectrum() {
    return android_is_use_spectrum;
  }

  public void setAndroid(Platform android) {
    this.android = android;
  }

  public void setAndroid_is_use_spectrum(boolean android_is_use_spectrum) {
    this.android_is_use_spectrum = android_is_use_spectrum;
  }

  public void setAndroid_spectrum(Platform android_spectrum) {
    this.android_spectrum = android_spectrum;
  }

  public static class Platform implements Serializable, Parcelable {

    public static final Creator<Platform> CREATOR = new Creator<Platform>() {
      @Override
      public Platform createFromParcel(Parcel source) {
        return new Platform(source);
      }

      @Override
      public Platform[] newArray(int size) {
        return new Platform[size];
      }
    };
    private int pictureMaxWidth;
    private int pictureQuality;
    private int maxWidth;
    private int minWidth;
    private int maxSizeInKB;
    private int defaultCompressQuality;
    private int minCompressQuality;
    private int maxVideoWidth;
    /**
     * The story defaults of 90 and 1080 hold only for instances built with the no-argument
     * constructor; the Parcel constructor overwrites them with the sent values, and every other
     * int field starts at 0.
     */
    private int pictureQualityForStory = 90;
    private int pictureMaxWidthForStory = 1080;

      private ArrayList<CompressItem> list;
    private ArrayList<VideoCompressItem> videoList;

    public Platform() {
    }

    /**
     * Never returns null: when no list is set it hands back a fresh empty list that is not stored,
     * so adding to it leaves the field unset; use setList to install a list.
     */
    public ArrayList<CompressItem> getList() {
      return list == null ? new ArrayList<>() : list;
    }
    /**
     * Same null handling as getList, for the video rows.
     */
    public ArrayList<VideoCompressItem> getVideoList() {
      return videoList == null ? new ArrayList<>() : videoList;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.pictureMaxWidth);
      dest.writeInt(this.pictureQuality);
      dest.writeInt(this.maxWidth);
      dest.writeInt(this.minWidth);
      dest.writeInt(this.maxSizeInKB);
      dest.writeInt(this.defaultCompressQuality);
      dest.writeInt(this.minCompressQuality);
      dest.writeInt(this.maxVideoWidth);
      // The two lists sit between the eight leading ints and the two story ints, not in
      // declaration order, and the Parcel constructor reads them at this same place. A null list
      // is written as a marker and read back as null, which getList and getVideoList then turn
      // into empty lists.
      dest.writeTypedList(this.list);
      dest.writeTypedList(this.videoList);
      dest.writeInt(this.pictureQualityForStory);
      dest.writeInt(this.pictureMaxWidthForStory);

    }

    public Platform(Parcel in) {
      this.pictureMaxWidth = in.readInt();
      this.pictureQuality = in.readInt();
      this.maxWidth = in.readInt();
      this.minWidth = in.readInt();
      this.maxSizeInKB = in.readInt();
      this.defaultCompressQuality = in.readInt();
      this.minCompressQuality = in.readInt();
      this.maxVideoWidth = in.readInt();
      // Rebuilds list elements with each item class's CREATOR, so those classes must keep their
      // own write and read order in step.
      this.list = in.createTypedArrayList(CompressItem.CREATOR);
      this.videoList = in.createTypedArrayList(VideoCompressItem.CREATOR);
      this.pictureQualityForStory = in.readInt();
      this.pictureMaxWidthForStory = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public int getDefaultCompressQuality() {
      return defaultCompressQuality;
    }

    public int getMaxSizeInKB() {
      return maxSizeInKB;
    }

    public int getMaxVideoWidth() {
      return maxVideoWidth;
    }

    public int getMaxWidth() {
      return maxWidth;
    }

    public int getMinCompressQuality() {
      return minCompressQuality;
    }

    public int getMinWidth() {
      return minWidth;
    }

    public int getPictureMaxWidth() {
      return pictureMaxWidth;
    }

    public int getPictureQuality() {
      return pictureQuality;
    }

    public int getPictureQualityForStory() {
      return pictureQualityForStory;
    }

    public void setDefaultCompressQuality(int defaultCompressQuality) {
      this.defaultCompressQuality = defaultCompressQuality;
    }

    public void setList(
        ArrayList<CompressItem> list) {
      this.list = list;
    }

    public int getPictureMaxWidthForStory() {
      return pictureMaxWidthForStory;
    }

    public void setMaxSizeInKB(int maxSizeInKB) {
      this.maxSizeInKB = maxSizeInKB;
    }

    public void setMaxVideoWidth(int maxVideoWidth) {
      this.maxVideoWidth = maxVideoWidth;
    }

    public void setMaxWidth(int maxWidth) {
      this.maxWidth = maxWidth;
    }

    public void setMinCompressQuality(int minCompressQuality) {
      this.minCompressQuality = minCompressQuality;
    }

    public void setMinWidth(int minWidth) {
      this.minWidth = minWidth;
    }

    public void setPictureMaxWidth(int pictureMaxWidth) {
      this.pictureMaxWidth = pictureMaxWidth;
    }

    public void setPictureMaxWidthForStory(int pictureMaxWidthForStory) {
      this.pictureMaxWidthForStory = pictureMaxWidthForStory;
    }

    public void setPictureQuality(int pictureQuality) {
      this.pictureQuality = pictureQuality;
    }

    public void setPictureQualityForStory(int pictureQualityForStory) {
      this.pictureQualityForStory = pictureQualityForStory;
    }

    public void setVideoList(
        ArrayList<VideoCompressItem> videoList) {
      this.videoList = videoList;
    }
  }

  /**
   * One compression row of a size in KB, a quality and a width, all ints; nothing here relates
   * them to each other or checks their range.
   */
  public static class CompressItem implements Serializable, Parcelable {

    public static final Creator<CompressItem> CREATOR = new Creator<CompressItem>() {
      @Override
      public CompressItem createFromParcel(Parcel source) {
        return new CompressItem(source);
      }

      @Override
      public CompressItem[] newArray(int size) {
        return new CompressItem[size];
      }
    };
    private int sizeInKB;
    private int compressQuality;
    private int width;

    public CompressItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The order sizeInKB, compressQuality, width must match the Parcel constructor below.
      dest.writeInt(this.sizeInKB);
      dest.writeInt(this.compressQuality);
      dest.writeInt(this.width);
    }

    public CompressItem(Parcel in) {
      this.sizeInKB = in.readInt();
      this.compressQuality = in.readInt();
      this.width = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public int getCompressQuality() {
      return compressQuality;
    }

    public int getSizeInKB() {
      return sizeInKB;
    }

    public int getWidth() {
      return width;
    }

    public void setCompressQuality(int compressQuality) {
      this.compressQuality = compressQuality;
    }

    public void setSizeInKB(int sizeInKB) {
      this.sizeInKB = sizeInKB;
    }

    public void setWidth(int width) {
      this.width = width;
    }
  }
  /**
   * One video row pairing a duration with a bitrate; this code fixes no unit for either.
   */
  public static class VideoCompressItem implements Serializable, Parcelable {

    public static final Creator<VideoCompressItem> CREATOR = new Creator<VideoCompressItem>() {
      @Override
      public VideoCompressItem createFromParcel(Parcel source) {
        return new VideoCompressItem(source);
      }

      @Override
      public VideoCompressItem[] newArray(int size) {
        return new VideoCompressItem[size];
      }
    };
    private int duration;
    private int bitrate;

    public VideoCompressItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // duration is written before bitrate and read back in that order.
      dest.writeInt(this.duration);
      dest.writeInt(this.bitrate);
    }

    public VideoCompressItem(Parcel in) {
      this.duration = in.readInt();
      this.bitrate = in.readInt();
    }
    @Override
    public int describeContents() {
      return 0;
    }

    public int getBitrate() {
      return bitrate;
    }

    public int getDuration() {
      return duration;
    }

    public void setBitrate(int bitrate) {
      this.bitrate = bitrate;
    }

    public void setDuration(int duration) {
      this.duration = duration;
    }
  }
}
