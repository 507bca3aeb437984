/*
 * Holds certificate beans in three lists by media type and hands out batches of file ids from
 * them. addAdditionalCertificate puts a bean in the list for its mime type, creating the list on
 * first use. getAdditionalCertificate and getAdditionalCertificateCount first drop beans that fail
 * checkCertificateValidity from the stored list and sum the ids of the rest;
 * getAdditionalCertificate then asks each bean in order to give up ids via
 * buildNewAdditionalCertificateBean. Reads therefore change the stored lists, and Gson maps them
 * to the keys video, audio and image.
 */
package com.dalveren.mms.mmsgenericuploader.model;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdditionalCertificate implements Serializable {
  private static final String TAG = "MMSGU_ADD_CER";

  public AdditionalCertificate() {
  }

  /**
   * Keeps the given lists themselves, so pruning and id removal in the getters change the caller's
   * lists too.
   */
  public AdditionalCertificate(
      List<AdditionalCertificateBean> videoAdditionalCertificate,
      List<AdditionalCertificateBean> audioAdditionalCertificate,
      List<AdditionalCertificateBean> imageAdditionalCertificate) {
    this.videoAdditionalCertificate = videoAdditionalCertificate;
    this.audioAdditionalCertificate = audioAdditionalCertificate;
    this.imageAdditionalCertificate = imageAdditionalCertificate;
  }

  public void addAdditionalCertificate(AdditionalCertificateBean additionalCertificateBean) {
    if (additionalCertificateBean != null) {
      // A bean with any other mime type is not stored.
      if (additionalCertificateBean.getMimeType() == UploadDef.MimeType.IMAGE) {
        if (imageAdditionalCertificate == null) {
          imageAdditionalCertificate = new ArrayList<>();
        }
        imageAdditionalCertificate.add(additionalCertificateBean);
      } else if (additionalCertificateBean.getMimeType() == UploadDef.MimeType.VIDEO) {
        if (videoAdditionalCertificate == null) {
          videoAdditionalCertificate = new ArrayList<>();
        }
        videoAdditionalCertificate.add(additionalCertificateBean);
      } else if (additionalCertificateBean.getMimeType() == UploadDef.MimeType.AUDIO) {
        if (audioAdditionalCertificate == null) {
          audioAdditionalCertificate = new ArrayList<>();
        }
        audioAdditionalCertificate.add(additionalCertificateBean);
      }
    }
  }

  public List<AdditionalCertificateBean> getAdditionalCertificate(
      int needCount, UploadDef.MimeType mimeType) {
    // A mimeType other than the three leaves targetList null, and the method returns null.
    List<AdditionalCertificateBean> targetList = null;
    if (mimeType == UploadDef.MimeType.IMAGE) {
      targetList = imageAdditionalCertificate;
    } else if (mimeType == UploadDef.MimeType.VIDEO) {
      targetList = videoAdditionalCertificate;
    } else if (mimeType == UploadDef.MimeType.AUDIO) {
      targetList = audioAdditionalCertificate;
    }
    if (targetList != null && targetList.size() > 0) {
      Iterator<AdditionalCertificateBean> iterator = targetList.iterator();
      int availableCount = 0;
      while (iterator.hasNext()) {
        AdditionalCertificateBean additionalCertificateBean = iterator.next();
        // Invalid beans are removed here even when the call later returns null.
        if (additionalCertificateBean.checkCertificateValidity()) {
          availableCount += additionalCertificateBean.availableCount();
        } else {
          iterator.remove();
        }
      }
      // A shortfall returns null before any ids are taken, e.g. valid beans holding 2 and 1 ids
      // against needCount 4.
      if (availableCount < needCount) {
        StringBuilder builder = new StringBuilder();
        builder
            .append("getAdditionalCertificate, availableCount: ")
            .append(availableCount)
            .append("needCount")
            .append(needCount);
        return null;
      }

      List<AdditionalCertificateBean> certificateBeans = new ArrayList<>();
      iterator = targetList.iterator();
      // Takes from beans in list order: beans with 3 and 2 ids and needCount 4 give a 3-id bean,
      // emptying and removing the first, then a 1-id bean, leaving the second with 1.
      while (iterator.hasNext() && needCount > 0) {
        AdditionalCertificateBean additionalCertificateBean = iterator.next();
        AdditionalCertificateBean availableValue = additionalCertificateBean
            .buildNewAdditionalCertificateBean(mimeType, needCount);
        // needCount falls by the number of ids the new bean actually holds.
        needCount -= availableValue.availableCount();
        certificateBeans.add(availableValue);
        // 如果已经使用完，则移除本AdditionalCertificateBean
        if (additionalCertificateBean.availableCount() == 0) {
          iterator.remove();
        }
      }
      if (needCount <= 0) {
        return certificateBeans;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  public int getAdditionalCertificateCount(UploadDef.MimeType mimeType) {
    // Applies the same pruning and sum as getAdditionalCertificate without taking any ids; an
    // unmatched type or an empty list gives 0.
    List<AdditionalCertificateBean> targetList = null;
    if (mimeType == UploadDef.MimeType.IMAGE) {
      targetList = imageAdditionalCertificate;
    } else if (mimeType == UploadDef.MimeType.VIDEO) {
      targetList = videoAdditionalCertificate;
    } else if (mimeType == UploadDef.MimeType.AUDIO) {
      targetList = audioAdditionalCertificate;
    }
    int availableCount = 0;
    if (targetList != null && targetList.size() > 0) {
      Iterator<AdditionalCertificateBean> iterator = targetList.iterator();
      while (iterator.hasNext()) {
        AdditionalCertificateBean additionalCertificateBean = iterator.next();
        if (additionalCertificateBean.checkCertificateValidity()) {
          availableCount += additionalCertificateBean.availableCount();
        } else {
          iterator.remove();
        }
      }
    }
    return availableCount;
  }

  /**
   * These keys match the ones AdditionalCertificateSerializer and
   * AdditionalCertificateDeserializer write and read themselves.
   */
  @SerializedName("video")
  private List<AdditionalCertificateBean> videoAdditionalCertificate;

  @SerializedName("audio")
  private List<AdditionalCertificateBean> audioAdditionalCertificate;

  @SerializedName("image")
  private List<AdditionalCertificateBean> imageAdditionalCertificate;

  public List<AdditionalCertificateBean> getAudioAdditionalCertificate() {
    return audioAdditionalCertificate;
  }

  public List<AdditionalCertificateBean> getImageAdditionalCertificate() {
    return imageAdditionalCertificate;
  }

  public List<AdditionalCertificateBean> getVideoAdditionalCertificate() {
    return videoAdditionalCertificate;
  }
}
