/*
 * Models one upload credential entry: a list of service credentials, a validity window and lists
 * of image, video and audio ids paired by position. The nested AdditionalIds holds those lists,
 * decides whether they form a usable VIDEO or AUDIO set, and can move a requested number of ids
 * out into a new instance. generateSignatureInfoBean wraps such a moved set in a new entry that
 * shares the same services and times, so each successful call shrinks this entry's lists in place.
 */
package com.dalveren.video.feedvideolibrary.upload.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class LocalUploadSignatureInfoBean implements Serializable {

  /**
   * Milliseconds, compared with System.currentTimeMillis in checkIsAvailable.
   */
  private final long startTime;
  /**
   * Treated as a duration added to startTime, not as an absolute time.
   */
  private final long expireTime;

  @SerializedName("additional_ids")
  private AdditionalIds additionalIds;

  @SerializedName("services")
  private final List<SignatureBean> services;

  public LocalUploadSignatureInfoBean(AdditionalIds additionalIds,
      List<SignatureBean> services, long startTime, long expireTime) {
    this.additionalIds = additionalIds;
    this.services = services;
    this.startTime = startTime;
    this.expireTime = expireTime;
  }

  /**
   * True only inside the window from startTime to startTime + expireTime and with a valid id set;
   * startTime 1000 and expireTime 500 make the entry available for clock values 1000 to 1500.
   */
  public boolean checkIsAvailable(){
    if(startTime > System.currentTimeMillis()
        || System.currentTimeMillis() > startTime + expireTime){
      return false;
    }
    if(additionalIds != null && additionalIds.additionalIdsIsValid()){
      return true;
    }else{
      return false;
    }
  }

  /**
   * Returns null when this entry has no id set or cannot supply idsCount ids of the requested
   * type.
   */
  public LocalUploadSignatureInfoBean generateSignatureInfoBean(String idsType, int idsCount){
    LocalUploadSignatureInfoBean generateInfo = null;
    if(additionalIds != null){
      AdditionalIds idsBean = additionalIds.getAndRemoveIds(idsType, idsCount);
      if(idsBean != null && idsBean.additionalIdsIsValid()){
        generateInfo = new LocalUploadSignatureInfoBean(idsBean, services, startTime, expireTime);
      }
    }
    return generateInfo;
  }

  public AdditionalIds getAdditionalIds(){
    if(additionalIds == null){
      // Replaces a missing id set with an empty one so callers can read list sizes without null
      // checks; the empty set then stays in this entry.
      additionalIds = new AdditionalIds(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
    }
    return additionalIds;
  }

  public String signatureInfoType(){
    if(additionalIds == null){
      return AdditionalIds.IDS_TYPE_UNKNOWN;
    }else{
      return additionalIds.additionalIdsType();
    }
  }

  @Override
  public String toString(){
    return "additional_ids:"+ (additionalIds != null ? additionalIds.toString() : "")
        + "\nservices"+services
        + "\nstartTime" + startTime
        + "\nexpireTime" + expireTime;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public List<SignatureBean> getServices() {
    return services;
  }

  public long getTokenStartTime() {
    return startTime;
  }

  @Keep
  public static class AdditionalIds implements Serializable {

    public static String IDS_TYPE_UNKNOWN = "UNKNOWN";

    @SerializedName("img_ids")
    private List<String> imgIds;

    @SerializedName("smids")
    private List<String> smids;

    @SerializedName("vids")
    private List<String> vids;

    public AdditionalIds(List<String> imgIds, List<String> vids, List<String> smids) {
      this.imgIds = imgIds;
      this.vids = vids;
      this.smids = smids;
    }

    /**
     * Vids are checked first, so when vids is non-empty the result depends only on vids matching
     * imgIds in size and smids are consulted only when vids is null or empty; 3 image ids with 2
     * vids give false even if smids holds 3.
     */
    public boolean additionalIdsIsValid() {
      if (imgIds != null
          && vids != null
          && vids.size() > 0) {
        return imgIds.size() > 0 && vids.size() == imgIds.size();
      } else if (imgIds != null
          && smids != null
          && smids.size() > 0) {
        return imgIds.size() > 0 && smids.size() == imgIds.size();
      } else {
        return false;
      }
    }

    /**
     * VIDEO wins when both vids and smids are non-empty.
     */
    public String additionalIdsType() {
      if (imgIds.size() > 0) {
        if (vids.size() > 0) {
          return "VIDEO";
        } else if (smids.size() > 0) {
          return "AUDIO";
        }
      }
      return IDS_TYPE_UNKNOWN;
    }

    // Moves up to idsCount non-empty ids out of this instance into a new one.
    public AdditionalIds getAndRemoveIds(String idsType, int idsCount) {
      // A request for more ids than this instance holds, e.g. 5 when only 3 pairs exist, takes
      // nothing and returns null.
      int count = this.hasIdsCount() < idsCount ? this.hasIdsCount() : idsCount;
      // A video request needs idsCount non-empty vids, because the taking loop below skips empty
      // strings.
      if (TextUtils.equals(idsType, "VIDEO")
          && (vids == null || countNonEmpty(vids) < idsCount)) {
        return null;
      }
      if (count < idsCount || countNonEmpty(imgIds) < idsCount) {
        return null;
      }
      // Audio is checked here by raw list size; empty smids are accounted for after extraction at
      // the end.
      if (TextUtils.equals(idsType, "AUDIO")
          && (smids == null || smids.size() < idsCount)) {
        return null;
      }
      List<String> imgResult = new ArrayList<>();
      List<String> vidResult = new ArrayList<>();
      List<String> smidResult = new ArrayList<>();
      // Takes the first count non-empty image ids in list order and removes each from the live
      // list; empty strings stay where they are.
      for (Iterator<String> it = imgIds.iterator(); it.hasNext() && count > 0;) {
        String imgId = it.next();
        if (TextUtils.equals(imgId, "")) {
          continue;
        } else {
          imgResult.add(imgId);
          it.remove();
          count--;
        }
      }
      // For a type other than VIDEO or AUDIO only image ids are taken, so the result fails
      // additionalIdsIsValid and generateSignatureInfoBean returns null.
      if (TextUtils.equals(idsType, "VIDEO")) {
        int remaining = idsCount;
        for (Iterator<String> it = vids.iterator(); it.hasNext() && remaining > 0; ) {
          String vid = it.next();
          if (TextUtils.equals(vid, "")) {
            continue;
          } else {
            vidResult.add(vid);
            it.remove();
            remaining--;
          }
        }
      }
      if (TextUtils.equals(idsType, "AUDIO")) {
        int remaining = idsCount;
        for (Iterator<String> it = smids.iterator(); it.hasNext() && remaining > 0; ) {
          String smid = it.next();
          if (TextUtils.equals(smid, "")) {
            continue;
          } else {
            smidResult.add(smid);
            it.remove();
            remaining--;
          }
        }
        // Empty smids passed the size check above but were skipped here, so fewer than idsCount
        // may have been taken.
        if(smidResult.size() < idsCount){
          return null;
        }
      }
      return new AdditionalIds(imgResult, vidResult, smidResult);
    }

    public List<String> getImgIds() {
      return this.imgIds;
    }

    public List<String> getSmids() {
      return this.smids;
    }

    public List<String> getVids() {
      return this.vids;
    }

    /**
     * Counts usable pairs by raw size, empty strings included: 4 image ids with 3 vids and null
     * smids give 3.
     */
    public int hasIdsCount() {
      return Math.min(imgIds.size(), Math.max(vids.size(), smids == null ? 0 : smids.size()));
    }

    /**
     * Counts entries other than the empty string, which every taking loop skips.
     */
    private static int countNonEmpty(List<String> ids) {
      int n = 0;
      for (String id : ids) {
        if (!TextUtils.equals(id, "")) {
          n++;
        }
      }
      return n;
    }

    @Override
    public String toString(){
      return "imgIds:"+imgIds+"\nvids"+vids+"\nsmids"+smids;
    }

  }

}
