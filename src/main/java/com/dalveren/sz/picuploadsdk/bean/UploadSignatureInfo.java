/*
 * Holds an upload signature response: image ids, extra image ids, fingerprint results for each
 * image, and the services that carry upload tokens, plus the token's lifetime and start time.
 * decrypt rewrites each service's token and access key in place with their decrypted values.
 * generateLocalEntity turns the extra ids and the services into a LocalUploadSignatureInfo, and
 * getHitFingerPrintInfoHashMap indexes fingerprint hits by md5.
 */
package com.dalveren.sz.picuploadsdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.sz.picuploadsdk.utils.TokenCipher;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import logging.Logger2;

@Keep
public class UploadSignatureInfo implements Serializable {

    private static final String TAG = "UploadSignatureInfo";

    @SerializedName("fingerprint_infos")
    private final List<FingerPrintInfo> fingerPrintInfos;
    @SerializedName("additional_img_ids")
    private final String[] additionalImgIds;
    @SerializedName("img_ids")
    private final String[] mImgIds;
    private final List<SignatureBean> services;
    private final long expire;
    private long tokenStartTime;

    private HashMap<String, FingerPrintInfo> hitFingerPrintInfoHashMap;

    /**
     * Sets fingerprints and extra ids to null, so instances built here get null from
     * generateLocalEntity and getHitFingerPrintInfoHashMap; only deserialization fills those
     * fields.
     */
    public UploadSignatureInfo(String[] imgIds, List<SignatureBean> services, long expire, long tokenStartTime) {
        this.mImgIds = imgIds;
        this.services = services;
        this.expire = expire;
        this.tokenStartTime = tokenStartTime;
        this.additionalImgIds = null;
        this.fingerPrintInfos = null;
    }

    /**
     * 解密token
     */
    public boolean decrypt(String keyStr) throws Exception {
        // Returns false if any token decrypts to null; a null access key does not affect the
        // result. An exception from TokenCipher leaves earlier services already rewritten, and
        // because values are replaced in place, a second call would pass decrypted values back
        // into TokenCipher.
        boolean flag = true;
        for (int i = 0; i < services.size(); i++) {
            //token 解密
            String token = services.get(i).getToken();
            Logger2.debug(TAG,"TOKEN: " + (token == null ? "null" : "<redacted>"));
            String newToken = TokenCipher.decrypt(token, keyStr);
            Logger2.debug(TAG,"TOKEN new: " + (newToken == null ? "null" : "<redacted>"));
            if (newToken == null) flag = false;
            services.get(i).setToken(newToken);

            //s3 accessKey 解密
            String s3AccessKey = services.get(i).getAccessKey();
            String decodedS3AccessKey = TokenCipher.decrypt(s3AccessKey,keyStr);
            Logger2.info(TAG,"s3 accessKey: " + (s3AccessKey == null ? "null" : "<redacted>")
                    + ", after decrypt: " + (decodedS3AccessKey == null ? "null" : "<redacted>"));
            services.get(i).setAccessKey(decodedS3AccessKey);
        }
        return flag;
    }

    public LocalUploadSignatureInfo generateLocalEntity() {
        if (additionalImgIds == null || additionalImgIds.length <= 0 || services == null || services.size() <= 0)
            return null;
        // The entity shares this object's services list and wraps additionalImgIds with
        // Arrays.asList, using tokenStartTime as its start and expire as its lifetime.
        return new LocalUploadSignatureInfo(Arrays.asList(additionalImgIds), services, tokenStartTime, expire);
    }

    public HashMap<String, FingerPrintInfo> getHitFingerPrintInfoHashMap() {
        if (fingerPrintInfos == null || fingerPrintInfos.isEmpty()) {
            return null;
        }
        // The map is built once and then cached; if no entry qualifies it stays null, so every
        // later call scans the list again and returns null.
        if (hitFingerPrintInfoHashMap == null) {
            for (int i = 0; i < fingerPrintInfos.size(); i++) {
                FingerPrintInfo fingerPrintInfo = fingerPrintInfos.get(i);
                if (fingerPrintInfo == null) continue;
                // A hitStatus of 0 means not a hit, and the hit boolean is never read. An entry
                // also needs a non-empty md5 and image id to count.
                if (fingerPrintInfo.getHitStatus() == 0) continue;
                if (TextUtils.isEmpty(fingerPrintInfo.getMd5()) || TextUtils.isEmpty(fingerPrintInfo.getImgId()))
                    continue;
                if (hitFingerPrintInfoHashMap == null) {
                    hitFingerPrintInfoHashMap = new HashMap<>();
                }
                // If two entries share an md5, the later one replaces the earlier.
                hitFingerPrintInfoHashMap.put(fingerPrintInfos.get(i).getMd5(), fingerPrintInfos.get(i));
            }
        }
        return hitFingerPrintInfoHashMap;
    }

    @Override
    public String toString() {
        return "UploadSignatureInfo{" +
                "mImgIds=" + Arrays.toString(mImgIds) +
                ", services=" + services +
                ", expire=" + expire +
                ", tokenStartTime=" + tokenStartTime +
                '}';
    }

    public long getExpire() {
        return expire;
    }

    public List<SignatureBean> getServices() {
        return services;
    }

    public long getTokenStartTime() {
        return tokenStartTime;
    }

    public String[] getmImgIds() {
        return mImgIds;
    }

    /**
     * Changing this before calling generateLocalEntity changes the start time the local entity
     * uses.
     */
    public void setTokenStartTime(long tokenStartTime) {
        this.tokenStartTime = tokenStartTime;
    }
}
