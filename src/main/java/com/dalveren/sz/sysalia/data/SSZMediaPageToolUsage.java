/*
 * Holds a media type code, two string lists, an int array and an int, and passes them through a
 * Parcel or Java serialization, writing and reading them in the same order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SSZMediaPageToolUsage implements Parcelable, Serializable {

  /**
   * Defaults to 2 for instances from the no-argument constructor; the Parcel constructor replaces
   * it with the sent value.
   */
  private int mediaType = 2;
  private List<String> magic;
  private int[] beautyFilter;
  private List<String> sticker;
  private int text;

  public SSZMediaPageToolUsage() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mediaType);
    // Null lists and a null array are written as markers and come back as null, not empty, so
    // callers of getMagic, getBeautyFilter and getSticker must handle null.
    dest.writeStringList(this.magic);
    dest.writeIntArray(this.beautyFilter);
    dest.writeStringList(this.sticker);
    dest.writeInt(this.text);
  }

  public SSZMediaPageToolUsage(Parcel in) {
    this.mediaType = in.readInt();
    // createStringArrayList returns an ArrayList, so after a Parcel round trip magic and sticker
    // are ArrayLists whatever List type was set.
    this.magic = in.createStringArrayList();
    this.beautyFilter = in.createIntArray();
    this.sticker = in.createStringArrayList();
    this.text = in.readInt();
  }

  public static final Creator<SSZMediaPageToolUsage> CREATOR = new Creator<SSZMediaPageToolUsage>() {
    @Override
    public SSZMediaPageToolUsage createFromParcel(Parcel source) {
      return new SSZMediaPageToolUsage(source);
    }

    @Override
    public SSZMediaPageToolUsage[] newArray(int size) {
      return new SSZMediaPageToolUsage[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public int[] getBeautyFilter() {
    return beautyFilter;
  }

  public List<String> getMagic() {
    return magic;
  }

  public int getMediaType() {
    return mediaType;
  }

  public List<String> getSticker() {
    return sticker;
  }

  public int getText() {
    return text;
  }

  public void setBeautyFilter(int[] beautyFilter) {
    this.beautyFilter = beautyFilter;
  }

  public void setMagic(List<String> magic) {
    this.magic = magic;
  }

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public void setSticker(List<String> sticker) {
    this.sticker = sticker;
  }

  public void setText(int text) {
    this.text = text;
  }

}
