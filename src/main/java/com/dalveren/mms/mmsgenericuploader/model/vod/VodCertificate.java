/*
 * Holds a VOD upload certificate decoded from JSON: media ids, optional fingerprint result, extra
 * id lists and a list of per-service credentials. checkCertificateIsValid must run before the
 * services are used. It rejects certificates with no expiry or no services, checks the fingerprint
 * or the required ids, and drops every service whose credentials fail to validate or decrypt with
 * optKey. It then renumbers the remaining services. getExpiredTime depends on setTokenStartTime
 * having been called.
 */
package com.dalveren.mms.mmsgenericuploader.model.vod;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import certificate.Certificate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class VodCertificate implements Serializable, Certificate {
    @SerializedName("services")
    private List<VodServiceCertificate> services;

    @SerializedName("audio_id")
    private String audioId;

    @SerializedName("img_id")
    private String imgId;

    @SerializedName("smid")
    private String smid;

    @SerializedName("mid")
    private long mid;

    @SerializedName("vid")
    private String vid;

    @SerializedName("mediatype")
    private int mediaType;

    @SerializedName("biz")
    private int biz;

    @SerializedName("expire")
    private long expire;

    @SerializedName("fingerprint_info")
    private VodFingerprintInfo fingerprintInfo;

    @SerializedName("additional_ids")
    private AdditionalIds additionalIds;

    /**
     * Not read from the JSON keys above; the caller sets it, and getExpiredTime adds expire to it.
     */
    private long tokenStartTime;

    /**
     * originalIndex becomes the position in the list after invalid services were removed.
     */
    private void setIndexForServiceCertificate() {
        for (int i = 0; i < services.size(); i++) {
            services.get(i).setOriginalIndex(i);
        }
    }

    /**
     * tokenStartTimeSecs is not read here.
     */
    public boolean checkCertificateIsValid(String optKey, int tokenStartTimeSecs) {
        if (expire <= 0) {
            return false;
        }
        if (services == null || services.size() == 0) {
            return false;
        }
        // An invalid fingerprint is discarded and the certificate falls back to the id check, with
        // a non-empty smid accepted in place of an audio id. A valid non-normal hit also runs the
        // id check, but with mid > 0 in that role. A normal hit skips the id check entirely.
        if (null != fingerprintInfo) {
            if (!fingerprintInfo.checkFingerprintValidity(getMimeType())) {
                fingerprintInfo = null;
                if (!checkCertIfNeedGetIdOnline(!TextUtils.isEmpty(smid))) {
                    return false;
                }
            } else if (fingerprintInfo.getHitStatus() != UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                if (!checkCertIfNeedGetIdOnline(mid > 0)) {
                    return false;
                }
            }
        } else {
            if (!checkCertIfNeedGetIdOnline(!TextUtils.isEmpty(smid))) {
                return false;
            }
        }

        // checkCertificateValidity replaces token or accessKey with the decrypted value, so the
        // services that remain hold decrypted credentials.
        Iterator<VodServiceCertificate> iterator = services.iterator();
        while (iterator.hasNext()) {
            VodServiceCertificate service = iterator.next();
            if (!service.checkCertificateValidity(optKey)) {
                iterator.remove();
            }
        }
        setIndexForServiceCertificate();
        return services.size() > 0;
    }

    // Checks that the ids needed for the media type are present; hasSmid stands in for the sm id when there is no audio id
    private boolean checkCertIfNeedGetIdOnline(boolean hasSmid) {
        // imgId is required for every media type, and a mediaType other than 0, 1 or 2 always
        // fails.
        if (TextUtils.isEmpty(imgId)) {
            return false;
        }
        if (mediaType == 0 || mediaType == 1) {
            if (TextUtils.isEmpty(vid)) {
                return false;
            }
        } else if (mediaType == 2) {
            if (TextUtils.isEmpty(audioId) && !hasSmid) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public String getAudioId() {
        return audioId;
    }

    /**
     * The sum uses whatever unit the caller passed to setTokenStartTime, together with the expire
     * value from the JSON.
     */
    public long getExpiredTime() {
        return this.tokenStartTime + expire;
    }

    public VodFingerprintInfo getFingerprintInfo() {
        return fingerprintInfo;
    }

    public String getImgId() {
        return imgId;
    }

    public List<VodServiceCertificate> getServiceCertificate() {
        return services;
    }

    public String getSmid() {
        return smid;
    }

    public String getVid() {
        return vid;
    }

    public void setTokenStartTime(long tokenStartTime) {
        this.tokenStartTime = tokenStartTime;
    }

    /**
     * Any mediaType other than 2 reports VIDEO, although checkCertIfNeedGetIdOnline accepts only
     * 0, 1 and 2.
     */
    @Override
    public UploadDef.MimeType getMimeType() {
        if (mediaType == 0 || mediaType == 1) {
            return UploadDef.MimeType.VIDEO;
        } else if (mediaType == 2) {
            return UploadDef.MimeType.AUDIO;
        }
        return UploadDef.MimeType.VIDEO;
    }

    /**
     * Returns null unless image ids are present and at least one of the video, audio or sm id
     * lists is non-empty.
     */
    public AdditionalIds getAdditionalIds() {
        if (additionalIds == null) {
            return null;
        }
        if (additionalIds.imageIds == null
                || additionalIds.imageIds.size() <= 0) {
            return null;
        }
        if ((additionalIds.videoIds == null
                || additionalIds.videoIds.size() <= 0)
                && (additionalIds.audioIds == null
                || additionalIds.audioIds.size() <= 0)
                && (additionalIds.smIds == null
                || additionalIds.smIds.size() <= 0)) {
            return null;
        }

        return additionalIds;
    }

    public static class AdditionalIds {
        @SerializedName("img_ids")
        public List<String> imageIds;
        @SerializedName("vids")
        public List<String> videoIds;
        @SerializedName("audio_ids")
        public List<String> audioIds;
        @SerializedName("smids")
        public List<String> smIds;
    }
}
