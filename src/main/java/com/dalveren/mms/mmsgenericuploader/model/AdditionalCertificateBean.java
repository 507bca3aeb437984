/*
 * One batch of upload file ids of one media type, with parallel other and attach id lists, an
 * expiry time and the service certificates that go with them. checkCertificateValidity says
 * whether the batch may be used, and buildNewAdditionalCertificateBean moves up to needCount ids
 * out of this bean's lists into a new bean that shares its expiry and certificates. The fields are
 * final but the lists are changed in place, so the bean shrinks as batches are handed out.
 */
package com.dalveren.mms.mmsgenericuploader.model;

import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import certificate.ServiceCertificate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdditionalCertificateBean implements Serializable {

  public AdditionalCertificateBean(
      UploadDef.MimeType mimeType,
      List<String> fileIds,
      List<String> otherFileIds,
      List<String> attachFileIds,
      long expiredTime,
      List<? extends ServiceCertificate> serviceCertificates) {
    this.mimeType = mimeType;
    this.fileIds = fileIds;
    this.otherFileIds = otherFileIds;
    this.attachFileIds = attachFileIds;
    this.expiredTime = expiredTime;
    this.serviceCertificates = serviceCertificates;
  }

  private final UploadDef.MimeType mimeType;
  private final List<String> fileIds;
  private final List<String> otherFileIds;
  private final List<String> attachFileIds;
  private final long expiredTime;
  private final List<? extends ServiceCertificate> serviceCertificates;

  public boolean checkCertificateValidity() {
    // expiredTime is compared with System.currentTimeMillis, so it is in epoch milliseconds, and
    // reaching it counts as expired.
    if (expiredTime <= System.currentTimeMillis()) {
      return false;
    }
    if (fileIds == null || fileIds.size() <= 0) {
      return false;
    }
    if (mimeType == UploadDef.MimeType.IMAGE) {
      return true;
    }
    // Video and audio need exactly one attach id per file id; otherFileIds is not checked.
    if (attachFileIds == null || fileIds.size() != attachFileIds.size()) {
      return false;
    }
    return true;
  }

  // 返回可用的证书数量
  public int availableCount() {
    // Empty strings count here, though buildNewAdditionalCertificateBean skips them.
    return fileIds == null ? 0 : fileIds.size();
  }

  public AdditionalCertificateBean buildNewAdditionalCertificateBean(UploadDef.MimeType mimeType, int needCount) {
    // fileIds must be non-null. Example: ids ["a", "", "b"] and needCount 2 give count 2; "a" and
    // "b" are moved out and this.fileIds keeps [""].
    int count = Math.min(fileIds.size(), needCount);
    List<String> fileIds = new ArrayList<>();
    List<String> otherFileIds = new ArrayList<>();
    List<String> attachFileIds = new ArrayList<>();

    Iterator<String> iterator = this.fileIds.iterator();
    while (iterator.hasNext() && count > 0) {
      String fileId = iterator.next();
      if (!TextUtils.isEmpty(fileId)) {
        fileIds.add(fileId);
        count--;
        iterator.remove();
      }
    }
    // Too few non-empty ids gives null, and the ids already taken are put back into this bean.
    if (count > 0) {
      this.fileIds.addAll(0, fileIds);
      return null;
    }
    if (mimeType == UploadDef.MimeType.AUDIO && this.otherFileIds != null) {
      // Other ids are taken only for audio, up to the number of file ids taken; running out of
      // them does not fail the call.
      count = Math.min(fileIds.size(), needCount);
      iterator = this.otherFileIds.iterator();
      while (iterator.hasNext() && count > 0) {
        String otherFileId = iterator.next();
        if (!TextUtils.isEmpty(otherFileId)) {
          otherFileIds.add(otherFileId);
          count--;
          iterator.remove();
        }
      }
    }
    // 取attachFileIds值
    if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
      count = Math.min(fileIds.size(), needCount);
      iterator = this.attachFileIds.iterator();
      while (iterator.hasNext() && count > 0) {
        String attachFileId = iterator.next();
        if (!TextUtils.isEmpty(attachFileId)) {
          attachFileIds.add(attachFileId);
          count--;
          iterator.remove();
        }
      }
      // Too few attach ids puts the ids from all three lists back at their fronts and returns
      // null.
      if (count > 0) {
        this.fileIds.addAll(0, fileIds);
        if (!otherFileIds.isEmpty()) {
          this.otherFileIds.addAll(0, otherFileIds);
        }
        this.attachFileIds.addAll(0, attachFileIds);
        return null;
      }
    }

    // The new bean gets fresh lists; otherFileIds is empty rather than null for video and image.
    AdditionalCertificateBean additionalCertificateBean =
        new AdditionalCertificateBean(
            mimeType,
            fileIds,
            otherFileIds,
            attachFileIds,
            this.expiredTime,
            this.serviceCertificates);
    return additionalCertificateBean;
  }

  public List<String> getAttachFileIds() {
    return attachFileIds;
  }

  public long getExpiredTime() {
    return expiredTime;
  }

  public List<String> getFileIds() {
    return fileIds;
  }

  public UploadDef.MimeType getMimeType() {
    return mimeType;
  }

  public List<String> getOtherFileIds() {
    return otherFileIds;
  }

  public List<? extends ServiceCertificate> getServiceCertificates() {
    return serviceCertificates;
  }
}
