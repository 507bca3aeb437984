/*
 * Holds the upload credentials and settings for one VOD service, decoded from JSON.
 * checkCertificateValidity checks the required fields and decrypts in place with optKey through
 * CryptoUtil.decryptAes: the token when useS3 is false, the accessKey when it is true. It also
 * fills in defaults and clears breakNotify when there is no S3 metadata. VodCertificate calls it
 * and then sets originalIndex on the services that pass.
 */
package com.dalveren.mms.mmsgenericuploader.model.vod;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.util.CryptoUtil;

import certificate.ServiceCertificate;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/***
 *  vod upload auth info
 */
@Keep
public class VodServiceCertificate implements Serializable, ServiceCertificate {
    @SerializedName("serviceid")
    private String serviceId;
    @SerializedName("access_key")
    private String accessKey;
    @SerializedName("secret_key")
    private String secretKey;
    @SerializedName("token")
    private String token;
    @SerializedName("covertoken")
    private String coverToken;
    @SerializedName("domain")
    private String playDomain;
    @SerializedName("uploaddomain")
    private String uploadDomain;
    @SerializedName("coveruploaddomain")
    private String coverUploadDomain;
    @SerializedName("protocol")
    private String protocol;
    @SerializedName("bucket")
    private String bucket;
    @SerializedName("keyformat")
    private String keyFormat;
    @SerializedName("urlformat")
    private String urlFormat;
    @SerializedName("coverformat")
    private String coverFormat;
    @SerializedName("s3")
    private boolean useS3;
    @SerializedName("break_notify")
    private boolean breakNotify;
    @SerializedName("s3_metadata")
    private HashMap<Object, Object> s3Metadata;
    @SerializedName("mode")
    private int mode;
    @SerializedName("slicesize")
    private int sliceSize;
    @SerializedName("androidpoolsize")
    private int androidPoolSize;


    /**
     * Set through setOriginalIndex by VodCertificate after invalid services are filtered out.
     */
    private int originalIndex;

    @Override
    public String getAccessKey() {
        return accessKey;
    }

    public int getAndroidPoolSize() {
        return androidPoolSize;
    }

    @Override
    public String getBucket() {
        return bucket;
    }

    public String getCoverFormat() {
        return coverFormat;
    }

    public String getCoverToken() {
        return coverToken;
    }

    public String getCoverUploadDomain() {
        return coverUploadDomain;
    }

    @Override
    public String getKeyFormat() {
        return keyFormat;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getOriginalIndex() {
        return originalIndex;
    }

    @Override
    public String getPlayDomain() {
        return playDomain;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    /**
     * No field backs this getter; it always returns null.
     */
    public String getQuicUploadDomain() {
        return null;
    }

    @Override
    public HashMap<Object, Object> getS3Metadata() {
        return s3Metadata;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUploadDomain() {
        return uploadDomain;
    }

    public String getUrlFormat() {
        return urlFormat;
    }

    @Override
    public String toString() {
        return "VodSignature{" +
                "serviceId='" + serviceId + '\'' +
                ", accessKey='" + accessKey + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", token='" + token + '\'' +
                ", coverToken='" + coverToken + '\'' +
                ", playDomain='" + playDomain + '\'' +
                ", uploadDomain='" + uploadDomain + '\'' +
                ", coverUploadDomain='" + coverUploadDomain + '\'' +
                ", bucket='" + bucket + '\'' +
                ", urlFormat='" + urlFormat + '\'' +
                ", coverFormat='" + coverFormat + '\'' +
                ", useS3=" + useS3 +
                ", breakNotify=" + breakNotify +
                ", s3MetaData=" + s3Metadata +
                ", mode=" + mode +
                ", sliceSize=" + sliceSize +
                ", androidPoolSize=" + androidPoolSize +
                '}';
    }

    @Override
    public boolean isBreakNotify() {
        return breakNotify;
    }

    @Override
    public boolean isUseS3() {
        return useS3;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    /**
     * On success this overwrites token or accessKey with the decrypted text, and may change
     * breakNotify and coverUploadDomain. serviceId, playDomain and uploadDomain are required on
     * both paths.
     */
    public boolean checkCertificateValidity(String optKey) {
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(playDomain)
                || TextUtils.isEmpty(uploadDomain)) {
            return false;
        }

        // The non-S3 path needs only the token; the S3 path requires both keys but decrypts only
        // accessKey.
        if (!useS3) {
            if (TextUtils.isEmpty(token)) {
                return false;
            }
            String decrypt = CryptoUtil.decryptAes(token, optKey);
            if (TextUtils.isEmpty(decrypt)) {
                return false;
            }
            token = decrypt;
        } else {
            if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)) {
                return false;
            }
            String decrypt = CryptoUtil.decryptAes(accessKey, optKey);
            if (TextUtils.isEmpty(decrypt)) {
                return false;
            }
            accessKey = decrypt;
            // breakNotify stays on only when there is S3 metadata to go with it.
            if (breakNotify) {
                if (s3Metadata == null || s3Metadata.size() == 0) {
                    breakNotify = false;
                }
            }
        }
        // An empty cover upload domain falls back to the main upload domain.
        if (TextUtils.isEmpty(coverUploadDomain)) {
            coverUploadDomain = uploadDomain;
        }
        // These two serviceId values also require a non-empty bucket.
        if (TextUtils.equals(serviceId, "shopeeuss") || TextUtils.equals(serviceId, "txcloud")) {
            if (TextUtils.isEmpty(bucket)) {
                return false;
            }
        }
        return true;
    }
}
