package com.dalveren.mms.mmsgenericuploader.model.image;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import upload.Certificate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImageCertificate implements Certificate, Serializable {
    @SerializedName("img_ids")
    private List<String> imgIds;
    @SerializedName("expire")
    private long expire;
    @SerializedName("services")
    private List<ImageServiceCertificate> serviceCertificates;
    @SerializedName("fingerprint_infos")
    private List<ImageFingerprintInfo> fingerprintInfos;
    @SerializedName("additional_img_ids")
    private List<String> additionalImgIds;

    private long tokenStartTime;    // the start to use the token

    // remove the null or empty elements from additionalImgIds
    private void checkAdditionalImgIdValidity() {
        if (additionalImgIds != null) {
            Iterator<String> iterator = additionalImgIds.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
            // An empty list is normalized to null so callers need only a null check.
            if (additionalImgIds.size() <= 0) {
                additionalImgIds = null;
            }
        }
    }

    // normal fingerprint hits lower the required img id count; any invalid info drops all fingerprint infos
    private boolean checkFingerprintValidity(int imgNum) {
        if (fingerprintInfos != null && fingerprintInfos.size() > 0) {
            for (ImageFingerprintInfo info : fingerprintInfos) {
                if (info == null || !info.checkFingerprintValidity()) {     // there is null element or invalid element in list
                    fingerprintInfos = null;
                    break;
                }
                else if (info.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                    --imgNum;
                }
            }
        }
        return checkImgIdValidity(imgNum);
    }

    // remove empty img ids; valid if at least imgNum remain
    private boolean checkImgIdValidity(int imgNum) {
        if (imgIds == null) {
            return false;
        }
        Iterator<String> iterator = imgIds.iterator();
        while (iterator.hasNext()) {
            String imgId = iterator.next();
            if (TextUtils.isEmpty(imgId)) {
                iterator.remove();
            }
        }
        // A non-positive imgNum is satisfied even by an empty list, but a null list always fails.
        return imgIds.size() >= imgNum;
    }

    private boolean checkServiceCertificateValidity(String tokenKey) {
        if (serviceCertificates == null || serviceCertificates.size() == 0) {
            return false;
        }
        // decrypt the token and check whether the S3 certificate is valid, if the certificate is not available, remove it from the serviceCertificateList
        Iterator<ImageServiceCertificate> iterator = serviceCertificates.iterator();
        while (iterator.hasNext()) {
            ImageServiceCertificate serviceCertificate = iterator.next();
            // A null element in the list would throw here rather than be removed.
            if (!serviceCertificate.checkCertificateValidity(tokenKey)) {
                iterator.remove();
            }
        }

        return serviceCertificates.size() > 0;
    }

    private void setIndexForServiceCertificate() {
        for (int i = 0; i < serviceCertificates.size(); ++i) {
            ImageServiceCertificate serviceCertificate = serviceCertificates.get(i);
            serviceCertificate.setOriginalIndex(i);
        }
    }

    /**
     * Order matters: expire and service certificates are checked first, so a failure there leaves
     * img ids and fingerprint infos untouched. Validation mutates the lists and decrypts tokens in
     * place, so it must run once per certificate.
     */
    public boolean checkCertificateIsValid(String tokenKey, int imgNum) {
        if (expire <= 0) {
            return false;
        }
        if (!checkServiceCertificateValidity(tokenKey)) {
            return false;
        }

        checkAdditionalImgIdValidity();
        // Indexes are taken after invalid services are removed, so they reflect positions in the
        // filtered list, not the received one.
        setIndexForServiceCertificate();
        return checkFingerprintValidity(imgNum);
    }

    public List<String> getAdditionalImgIds() {
        return additionalImgIds;
    }

    /**
     * Only meaningful after setTokenStartTime; before that it returns just the expire duration.
     */
    public long getExpiredTime() {
        return tokenStartTime + expire;
    }

    public List<ImageFingerprintInfo> getFingerprintInfos() {
        return fingerprintInfos;
    }

    public List<String> getImgIds() {
        return imgIds;
    }

    public List<ImageServiceCertificate> getServiceCertificates() {
        return serviceCertificates;
    }

    @Override
    public UploadDef.MimeType getMimeType() {
        return UploadDef.MimeType.IMAGE;
    }

    public void setTokenStartTime(long tokenStartTime) {
        this.tokenStartTime = tokenStartTime;
    }

    @Override
    public String toString() {
        return "ImageCertificate{" +
                "imgIds=" + imgIds +
                ", expire=" + expire +
                ", \nserviceCertificates=" + serviceCertificates +
                ", \nfingerprintInfos=" + fingerprintInfos +
                ", \nadditionalImgIds=" + additionalImgIds +
                ", tokenStartTime=" + tokenStartTime +
                '}';
    }
}
