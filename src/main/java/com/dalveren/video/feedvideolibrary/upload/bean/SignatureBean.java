/*
 * Holds the credentials and settings for one upload service, filled by Gson from JSON and able to
 * travel between Android components as a Parcelable. Fields without a SerializedName annotation
 * are matched by their own names. Only eleven fields cross a Parcel: the service id, both keys,
 * the token, the two domains, the bucket, mode, slice size, pool size and cover token, written and
 * read in one fixed order. The cover settings, URL format, break flag, S3 metadata and S3 flag
 * exist only on instances filled from JSON or setters, and UploadSignatureInfo writes a list of
 * these beans into its own Parcel.
 */
package com.dalveren.video.feedvideolibrary.upload.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class SignatureBean implements Serializable, Parcelable {

  /**
   * Rebuilds instances through the Parcel constructor; UploadSignatureInfo passes it to
   * createTypedArrayList to restore its services list.
   */
  public static final Creator<SignatureBean> CREATOR = new Creator<SignatureBean>() {
    @Override
    public SignatureBean createFromParcel(Parcel in) {
      return new SignatureBean(in);
    }

    @Override
    public SignatureBean[] newArray(int size) {
      return new SignatureBean[size];
    }
  };
  private String bucket;
  private String covertoken;
  private int mode;
  private int slicesize;
  private int androidpoolsize;
  private String domain;
  private String uploaddomain;
  private String token;
  private String serviceid;
  @SerializedName("access_key")
  private String accesskey;
  @SerializedName("secret_key")
  private String secretkey;

  @SerializedName("coveruploaddomain")
  private String coverUploadDomain;
  @SerializedName("coverformat")
  private String coverFormat;

  @SerializedName("urlformat")
  private String urlFormat;

  @SerializedName(value = "break_notify")
  private boolean breakNotify;

  @SerializedName(value = "s3_metadata")
  private HashMap<Object, Object> s3Metadata;

  @SerializedName(value = "s3")
  private boolean isStorageProtocolS3;

  /**
   * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field in one
   * method without the other shifts every later value.
   */
  public SignatureBean(Parcel parcel){
    this.serviceid = parcel.readString();
    this.accesskey = parcel.readString();
    this.secretkey = parcel.readString();
    this.token = parcel.readString();
    this.domain = parcel.readString();
    this.uploaddomain = parcel.readString();
    this.bucket = parcel.readString();
    // The three ints follow the seven strings, and the cover token comes last, matching
    // writeToParcel.
    this.mode = parcel.readInt();
    this.slicesize = parcel.readInt();
    this.androidpoolsize = parcel.readInt();
    this.covertoken = parcel.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any of these strings may be null; Parcel writeString and readString carry null through
    // unchanged.
    dest.writeString(this.serviceid);
    dest.writeString(this.accesskey);
    dest.writeString(this.secretkey);
    dest.writeString(this.token);
    dest.writeString(this.domain);
    dest.writeString(this.uploaddomain);
    dest.writeString(this.bucket);
    dest.writeInt(this.mode);
    dest.writeInt(this.slicesize);
    dest.writeInt(this.androidpoolsize);
    dest.writeString(this.covertoken);
  }

  /**
   * Zero because no file descriptors are among the written values.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public String getAccesskey() {
    return accesskey;
  }

  public int getAndroidpoolsize() {
    return androidpoolsize;
  }

  public boolean getBreakNotify(){
    return breakNotify;
  }

  public String getBucket() {
    return bucket;
  }

  public String getCoverFormat() {
    return coverFormat;
  }

  public String getCoverUploadDomain() {
    return coverUploadDomain;
  }

  public String getCovertoken() {
    return covertoken;
  }

  public String getDomain() {
    return domain;
  }

  public int getMode() {
    return mode;
  }

  public HashMap<Object, Object> getS3Metadata() {
    return s3Metadata;
  }

  public String getSecretkey() {
    return secretkey;
  }

  public String getServiceid() {
    return serviceid;
  }

  public int getSlicesize() {
    return slicesize;
  }

  public String getToken() {
    return token;
  }

  public String getUploaddomain() {
    return uploaddomain;
  }

  public String getUrlFormat() {
    return urlFormat;
  }

  public boolean isStorageProtocolS3() {
    return isStorageProtocolS3;
  }

  public void setAccesskey(String accesskey) {
    this.accesskey = accesskey;
  }

  public void setAndroidpoolsize(int androidpoolsize) {
    this.androidpoolsize = androidpoolsize;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public void setCoverFormat(String coverFormat) {
    this.coverFormat = coverFormat;
  }

  public void setCoverUploadDomain(String coverUploadDomain) {
    this.coverUploadDomain = coverUploadDomain;
  }

  public void setCovertoken(String covertoken) {
    this.covertoken = covertoken;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setSecretkey(String secretkey) {
    this.secretkey = secretkey;
  }

  public void setServiceid(String serviceid) {
    this.serviceid = serviceid;
  }

  public void setSlicesize(int slicesize) {
    this.slicesize = slicesize;
  }

  public void setStorageProtocolS3(boolean storageProtocolS3) {
    isStorageProtocolS3 = storageProtocolS3;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUploaddomain(String uploaddomain) {
    this.uploaddomain = uploaddomain;
  }

  public void setUrlFormat(String urlFormat) {
    this.urlFormat = urlFormat;
  }
}
