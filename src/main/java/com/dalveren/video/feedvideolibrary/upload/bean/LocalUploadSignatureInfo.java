/*
 * Keeps a pool of prepared upload credential entries, split by media type into a video list and an
 * audio list, and hands out entries that carry the number of ids one upload needs. Entries come in
 * through addUploadSignatureInfo, are pruned when expired or invalid, and are drawn down by
 * findAvailableSignatureInfo, which moves ids out of stored entries through
 * generateSignatureInfoBean. The accessors return the live lists, and lookups change them in
 * place.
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
public class LocalUploadSignatureInfo implements Serializable {

  private static String TAG = "LocalUploadSignatureInfo";

  @SerializedName("video")
  private List<LocalUploadSignatureInfoBean> videoSignatureInfos = new ArrayList<>();

  @SerializedName("audio")
  private List<LocalUploadSignatureInfoBean> audioSignatureInfos = new ArrayList<>();

  public List<LocalUploadSignatureInfoBean> videoSignatureInfos() {
    return this.videoSignatureInfos;
  }

  public List<LocalUploadSignatureInfoBean> audioSignatureInfos() {
    return this.audioSignatureInfos;
  }

  /**
   * Sorts the entry by the type its own ids report; a null entry or one of UNKNOWN type is dropped
   * without notice.
   */
  public void addUploadSignatureInfo(LocalUploadSignatureInfoBean singleSignatureInfoBean) {
    if(singleSignatureInfoBean != null){
      if(TextUtils.equals(singleSignatureInfoBean.signatureInfoType(), "VIDEO")){
        videoSignatureInfos.add(singleSignatureInfoBean);
      }else if(TextUtils.equals(singleSignatureInfoBean.signatureInfoType(), "AUDIO")){
        audioSignatureInfos.add(singleSignatureInfoBean);
      }
    }
  }

  /**
   * Returns entries whose ids together cover sliceNumber, or null when they do not. For example,
   * video entries with 6 and 4 image ids and a request for 5: the first entry yields 5 ids,
   * sliceNumber drops to 0, the loop stops, and a one-element list comes back while the first
   * entry keeps 1 id.
   */
  public List<LocalUploadSignatureInfoBean> findAvailableSignatureInfo(String idsType, int sliceNumber) {
    List<LocalUploadSignatureInfoBean> signatureInfos = null;
    if(TextUtils.equals(idsType, "VIDEO")){
      signatureInfos = videoSignatureInfos();
    }else if(TextUtils.equals(idsType, "AUDIO")){
      signatureInfos = audioSignatureInfos();
    }
    if(signatureInfos != null && signatureInfos.size() > 0) {
      int totalCount = 0;
      List<LocalUploadSignatureInfoBean> passedSignatures = new ArrayList<>();
      for (Iterator<LocalUploadSignatureInfoBean> it = signatureInfos.iterator(); it.hasNext(); ) {
        LocalUploadSignatureInfoBean signatureInfo = it.next();
        if (signatureInfo == null ||
            !signatureInfo.checkIsAvailable() ||
            !TextUtils.equals(signatureInfo.signatureInfoType(), idsType)) {
          // Removes the expired, invalid or mistyped entry from the stored list itself, not only
          // from this pass.
          it.remove();
        } else {
          passedSignatures.add(signatureInfo);
          totalCount += signatureInfo.getAdditionalIds().getImgIds().size();
        }
      }
      // totalCount counts raw image-id slots, empty strings included, so this is only a first
      // filter.
      if (totalCount < sliceNumber) {
        return null;
      }
      List<LocalUploadSignatureInfoBean> availableSignatureInfos = new ArrayList<>();
      for (Iterator<LocalUploadSignatureInfoBean> it = passedSignatures.iterator(); it.hasNext() && sliceNumber > 0; ) {
        LocalUploadSignatureInfoBean signatureInfoBean = it.next();
        LocalUploadSignatureInfoBean passedSignatureInfo = signatureInfoBean.generateSignatureInfoBean(idsType, sliceNumber);
        if(passedSignatureInfo != null) {
          sliceNumber -= passedSignatureInfo.getAdditionalIds().hasIdsCount();
        }
        availableSignatureInfos.add(passedSignatureInfo);
      }
      if (sliceNumber <= 0) {
        return availableSignatureInfos;
      } else {
        return null;
      }
    }else{
      return null;
    }
  }

  @Override
  public String toString(){
    return "videoInfo:"+videoSignatureInfos.toString()+"\naudioInfo"+audioSignatureInfos.toString();
  }

}
