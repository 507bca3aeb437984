/*
 * Holds one rule entry paired with a local media item and an int saying which of two adapter roles
 * the pair plays, and flattens all three into a Parcel so it can be passed between Android
 * components; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.sysalia.media.SSZLocalMedia;

public class SSZAlviZoEntity implements Parcelable {

  private SSZAlviZoRuleEntity rule;
  private SSZLocalMedia data;

  public static final int ADAPTER_TYPE_REPLACE = 0;
  public static final int ADAPTER_TYPE_SOURCE = 1;
  /**
   * Starts as ADAPTER_TYPE_REPLACE; setAdapterType stores any int without checking it against the
   * two constants.
   */
  private int adapterType = ADAPTER_TYPE_REPLACE;

  public SSZAlviZoEntity() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.rule, flags);
    dest.writeParcelable(this.data, flags);
    dest.writeInt(this.adapterType);
  }

  /**
   * Reads rule, data and adapterType in exactly the order writeToParcel wrote them; reordering one
   * side only would misread every later field.
   */
  public SSZAlviZoEntity(Parcel in) {
    this.rule = in.readParcelable(SSZAlviZoRuleEntity.class.getClassLoader());
    this.data = in.readParcelable(SSZLocalMedia.class.getClassLoader());
    this.adapterType = in.readInt();
  }

  public static final Parcelable.Creator<SSZAlviZoEntity> CREATOR = new Creator<SSZAlviZoEntity>() {
    @Override
    public SSZAlviZoEntity createFromParcel(Parcel source) {
      return new SSZAlviZoEntity(source);
    }

    @Override
    public SSZAlviZoEntity[] newArray(int size) {
      return new SSZAlviZoEntity[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public int getAdapterType() {
    return adapterType;
  }

  public SSZLocalMedia getData() {
    return data;
  }

  public SSZAlviZoRuleEntity getRule() {
    return rule;
  }

  public void setAdapterType(int adapterType) {
    this.adapterType = adapterType;
  }

  public void setData(SSZLocalMedia data) {
    this.data = data;
  }

  public void setRule(SSZAlviZoRuleEntity rule) {
    this.rule = rule;
  }

}
