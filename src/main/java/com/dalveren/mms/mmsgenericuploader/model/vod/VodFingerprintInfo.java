/*
 * Holds the fingerprint lookup result inside a VOD certificate. checkFingerprintValidity must run
 * before getMediaUrl or getCoverUrl: those two values are not JSON fields but are parsed from the
 * extend string during that check.
 */
package com.dalveren.mms.mmsgenericuploader.model.vod;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

@Keep
public class VodFingerprintInfo {
    @SerializedName("fsize")
    private long fsize;
    @SerializedName("extend")
    private String extend;
    @SerializedName("md5")
    private String md5;
    @SerializedName("audio_id")
    private String audioId;
    @SerializedName("vid")
    private String vid;
    @SerializedName("img_id")
    private String imgId;
    @SerializedName("mid")
    private long mid;
    private String mediaUrl;
    private String coverUrl;
    @SerializedName("hit_status")
    private int hitStatus;

    /**
     * hit_status 1 gives a normal hit, 2 gives a black hit, and any other value gives no hit.
     */
    public UploadDef.FingerprintHitStatus getHitStatus() {
        switch (hitStatus) {
            case 1:
                return UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT;
            case 2:
                return UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT;
        }
        return UploadDef.FingerprintHitStatus.NO_HIT;
    }

    /**
     * Only a normal hit is checked; any other status returns true. Video needs vid, and audio
     * needs audioId or mid > 0. extend must parse as a JSON object with a non-empty media_url, and
     * any exception while parsing gives false.
     */
    public boolean checkFingerprintValidity(UploadDef.MimeType mimeType) {
        if (getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
            if (mimeType == UploadDef.MimeType.VIDEO) {
                if (TextUtils.isEmpty(vid)) {
                    return false;
                }
            } else if (mimeType == UploadDef.MimeType.AUDIO) {
                if (TextUtils.isEmpty(audioId) && mid <= 0) {
                    return false;
                }
            }
            try {
                JSONObject jsonObject = new JSONObject(extend);
                mediaUrl = jsonObject.optString("media_url");
                if (TextUtils.isEmpty(mediaUrl)) {
                    return false;
                }
                coverUrl = jsonObject.optString("cover_url");
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getFsize() {
        return fsize;
    }

    public String getImgId() {
        return imgId;
    }

    public String getMd5() {
        return md5;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * mid is returned as a decimal string, so an unset mid gives "0" rather than null.
     */
    public String getSmid() {
        return String.valueOf(mid);
    }

    public String getVid() {
        return vid;
    }
}
