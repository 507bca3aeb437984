/*
 * Holds one upload credential response: result fields, media ids, service credentials, a token
 * start time and expiry, and an optional additional_ids set. generateLocalEntity turns a response
 * with a valid additional id set and at least one service into a LocalUploadSignatureInfoBean for
 * the local pool, where expire becomes the duration after tokenStartTime. The class also travels
 * as a Parcelable, but img_id, additional_ids and image_gray are not written, so a rebuilt
 * instance has them null or false and generateLocalEntity returns null for it.
 */
package com.dalveren.video.feedvideolibrary.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class UploadSignatureInfo implements Serializable,Parcelable {

  private String vid;
  private String region;
  private String msg;
  private int ret;
  private String biz;
  private long expire;
  private long tokenStartTime;
  /**
   * The -1 holds for instances built with the six-argument constructor, which does not set mid;
   * the Parcel constructor overwrites it.
   */
  private long mid = -1;
  private List<SignatureBean> services;
  @SerializedName("additional_ids")
  private LocalUploadSignatureInfoBean.AdditionalIds additionalIds;

  /**
   * Passes the id set and services list to the new bean by reference, so later takes from that
   * bean also empty this response's id lists.
   */
  public LocalUploadSignatureInfoBean generateLocalEntity(){
    if(additionalIds != null && additionalIds.additionalIdsIsValid() && services.size() > 0){
      return new LocalUploadSignatureInfoBean(additionalIds, services, tokenStartTime, expire);
    }else{
      return null;
    }
  }

  @SerializedName("img_id")
  private String imgId;

  private String smid;

  public boolean image_gray;

  public String getBiz() {
    return biz;
  }

  public long getExpire() {
    return expire;
  }

  public boolean getImage_gray() {
    return image_gray;
  }

  public String getImgId() {
    return imgId;
  }

  public long getMid() {
    return mid;
  }

  public String getMsg() {
    return msg;
  }

  public String getRegion() {
    return region;
  }

  public int getRet() {
    return ret;
  }

  public List<SignatureBean> getServices() {
    return services;
  }

  public String getSmid() {
    return smid;
  }

  public long getTokenStartTime() {
    return tokenStartTime;
  }

  public String getVid() {
    return vid;
  }

  public void setBiz(String biz) {
    this.biz = biz;
  }

  public void setExpire(long expire) {
    this.expire = expire;
  }

  public void setImage_gray(boolean image_gray) {
    this.image_gray = image_gray;
  }

  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  public void setMid(long mid) {
    this.mid = mid;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setServices(
      List<SignatureBean> services) {
    this.services = services;
  }

  public void setSmid(String smid) {
    this.smid = smid;
  }

  public void setTokenStartTime(long tokenStartTime) {
    this.tokenStartTime = tokenStartTime;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public UploadSignatureInfo(String vid, String smid, String imgId, List<SignatureBean> services, long expire, long tokenStartTime) {
    this.vid = vid;
    this.smid = smid;
    this.imgId = imgId;
    this.services = services;
    this.expire = expire;
    this.tokenStartTime = tokenStartTime;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.vid);
    dest.writeString(this.region);
    dest.writeString(this.msg);
    dest.writeInt(this.ret);
    dest.writeString(this.biz);
    dest.writeTypedList(this.services);
    dest.writeLong(this.expire);
    dest.writeLong(this.tokenStartTime);
    dest.writeLong(this.mid);
    dest.writeString(this.smid);
  }

  public UploadSignatureInfo(Parcel parcel){
    this.vid = parcel.readString();
    this.region = parcel.readString();
    this.msg = parcel.readString();
    this.ret = parcel.readInt();
    this.biz = parcel.readString();
    // Needs SignatureBean.CREATOR to rebuild each element that writeTypedList wrote.
    this.services = parcel.createTypedArrayList(SignatureBean.CREATOR);
    this.expire = parcel.readLong();
    this.tokenStartTime = parcel.readLong();
    this.mid = parcel.readLong();
    this.smid = parcel.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }
  /**
   * Rebuilds instances through the Parcel constructor, so the same ten fields come back and the
   * rest keep their defaults.
   */
  public static final Parcelable.Creator<UploadSignatureInfo> CREATOR = new Parcelable.Creator<UploadSignatureInfo>() {
    @Override
    public UploadSignatureInfo createFromParcel(Parcel source) {
      return new UploadSignatureInfo(source);
    }

    @Override
    public UploadSignatureInfo[] newArray(int size) {
      return new UploadSignatureInfo[size];
    }
  };

  @Override
  public String toString(){
    return "img_id:"+imgId+"\nvid"+vid+"\nsmid"+smid+"\nservices"+services+"\nadditional_ids"+additionalIds;
  }
}
