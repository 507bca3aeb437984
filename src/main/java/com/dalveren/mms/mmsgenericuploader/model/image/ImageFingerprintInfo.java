/*
 * Describes one Gson-parsed fingerprint match result for an image and judges whether it is usable.
 * An md5 is always required, and any hit status other than no-hit also needs an image id.
 * getHitStatus turns the raw hit_status integer into the enum that ImageCertificate uses to count
 * normal hits.
 */
package com.dalveren.mms.mmsgenericuploader.model.image;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImageFingerprintInfo implements Serializable {
    @SerializedName("md5")
    private String md5;
    @SerializedName("fsize")
    private long fileSize;
    @SerializedName("img_id")
    private String imgId;
    @SerializedName("hit_status") //0:not hit, 1:normal, 2:black
    private int hitStatus;


    public boolean checkFingerprintValidity() {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        // For example, status 2 with an empty img_id fails, while status 0 passes with only an
        // md5.
        if (getHitStatus() != UploadDef.FingerprintHitStatus.NO_HIT) {
            return !TextUtils.isEmpty(imgId);
        }
        return true;
    }

    public UploadDef.FingerprintHitStatus getHitStatus() {
        switch (hitStatus) {
            case 0:
                return UploadDef.FingerprintHitStatus.NO_HIT;
            case 1:
                return UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT;
            case 2:
                return UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT;
        }
        // Codes outside 0 to 2 fall back to NO_HIT. An unknown code therefore passes validation
        // with just an md5 and never lowers the img id count.
        return UploadDef.FingerprintHitStatus.NO_HIT;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getImgId() {
        return imgId;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        return "ImageFingerprintInfo{" +
                "md5='" + md5 + '\'' +
                ", totalFileSize=" + fileSize +
                ", imgId='" + imgId + '\'' +
                ", hitStatus=" + hitStatus +
                '}';
    }
}
