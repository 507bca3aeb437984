/*
 * Carries one image's fingerprint result as Gson reads it from JSON: md5, file size, image id and
 * hit flags. With no setters, values come only from deserialization, and @Keep stops code
 * shrinking from removing the class.
 */
package com.dalveren.sz.picuploadsdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class FingerPrintInfo implements Serializable {

    @SerializedName("md5")
    private String md5;

    @SerializedName("fsize")
    private long fsize;

    @SerializedName("img_id")
    private String imgId;

    @SerializedName("hit")
    private boolean hit;

    /**
     * UploadSignatureInfo treats an entry as a hit when this is nonzero, not by the hit flag.
     */
    @SerializedName("hit_status")
    private int hitStatus;

    public String getMd5() {
        return md5;
    }

    public long getFsize() {
        return fsize;
    }

    public String getImgId() {
        return imgId;
    }

    public boolean isHit() {
        return hit;
    }

    public int getHitStatus() {
        return hitStatus;
    }

    @Override
    public String toString() {
        return "FingerPrintInfo{" +
                "md5='" + md5 + '\'' +
                ", fsize=" + fsize +
                ", imgId='" + imgId + '\'' +
                ", hit=" + hit +
                ", hitStatus" + hitStatus +
                '}';
    }
}
