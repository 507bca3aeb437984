/*
 * Bundles a list of rule entries with a local path, a media type code and a template id, and
 * carries them through a Parcel; there is no no-argument constructor, so instances come from the
 * four-argument constructor or from CREATOR.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SSZLibraryParams implements Parcelable {

  private ArrayList<SSZAlviZoRuleEntity> source;
  private String localPath;
  private int mediaType;
  private String templateId;

  /**
   * Stores the list reference as given, so later changes the caller makes to that list show up
   * here.
   */
  public SSZLibraryParams(ArrayList<SSZAlviZoRuleEntity> source, String localPath,
      int mediaType, String templateId) {
    this.source = source;
    this.localPath = localPath;
    this.mediaType = mediaType;
    this.templateId = templateId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeTypedList needs each element to be Parcelable; the Parcel constructor rebuilds them
    // with SSZAlviZoRuleEntity.CREATOR, and a null list comes back as null.
    dest.writeTypedList(this.source);
    dest.writeString(this.localPath);
    dest.writeInt(this.mediaType);
    dest.writeString(this.templateId);
  }

  /**
   * Field order must match writeToParcel: list, path, media type, template id.
   */
  public SSZLibraryParams(Parcel in) {
    this.source = in.createTypedArrayList(SSZAlviZoRuleEntity.CREATOR);
    this.localPath = in.readString();
    this.mediaType = in.readInt();
    this.templateId = in.readString();
  }

  public static final Parcelable.Creator<SSZLibraryParams> CREATOR = new Creator<SSZLibraryParams>() {
    @Override
    public SSZLibraryParams createFromParcel(Parcel source) {
      return new SSZLibraryParams(source);
    }

    @Override
    public SSZLibraryParams[] newArray(int size) {
      return new SSZLibraryParams[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public String getLocalPath() {
    return localPath;
  }

  public int getMediaType() {
    return mediaType;
  }

  public ArrayList<SSZAlviZoRuleEntity> getSource() {
    return source;
  }

  public String getTemplateId() {
    return templateId;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public void setSource(
      ArrayList<SSZAlviZoRuleEntity> source) {
    this.source = source;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }
}
