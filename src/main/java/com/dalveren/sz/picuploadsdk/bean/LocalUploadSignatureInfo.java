/*
 * Keeps a batch of image ids together with their service signatures and the token's start time and
 * lifetime, so a caller can test whether the batch is still usable and order several batches by
 * when they run out.
 */
package com.dalveren.sz.picuploadsdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class LocalUploadSignatureInfo implements Serializable, Comparable<LocalUploadSignatureInfo> {

    @SerializedName("imgIds")
    private final List<String> imgIds;
    @SerializedName("services")
    private final List<SignatureBean> services;
    /**
     * token生效开始时间
     */
    private final long startTime;
    /**
     * token过期时长
     */
    private final long expireTime;

    public LocalUploadSignatureInfo(List<String> imgIds, List<SignatureBean> services, long startTime, long expireTime) {
        this.imgIds = imgIds;
        this.services = services;
        this.startTime = startTime;
        this.expireTime = expireTime;
    }

    /**
     * Usable only if the token has started, the clock is before start plus lifetime minus
     * runningMaxHours, and both lists are non-empty; e.g. startTime 1000, expireTime 5000,
     * runningMaxHours 200 fails once the clock passes 5800. Null lists throw.
     */
    public boolean checkIsAvailable(int runningMaxHours) {
        if (startTime > System.currentTimeMillis()) return false;
        if (System.currentTimeMillis() > (startTime + expireTime - runningMaxHours)) return false;
        if (imgIds.size() <= 0) return false;
        if (services.size() <= 0) return false;
        return true;
    }

    /**
     * Orders by end time, that is start plus lifetime; equal end times give -1 and 0 is never
     * returned, so a sort puts the batch that ends first at the front.
     */
    @Override
    public int compareTo(LocalUploadSignatureInfo info) {
        if (this.startTime + this.expireTime > info.startTime + info.expireTime) {
            return 1;
        }
        return -1;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<String> getImgIds() {
        return imgIds;
    }

    public List<SignatureBean> getServices() {
        return services;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "LocalUploadSignatureInfo{" +
                "imgIds=" + imgIds +
                ", services=" + services +
                ", startTime=" + startTime +
                ", expireTime=" + expireTime +
                '}';
    }
}
