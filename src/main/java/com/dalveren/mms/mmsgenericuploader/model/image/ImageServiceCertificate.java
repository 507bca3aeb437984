package com.dalveren.mms.mmsgenericuploader.model.image;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.util.CryptoUtil;

import upload.ServiceCertificate;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImageServiceCertificate implements ServiceCertificate, Serializable {
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("play_domain")
    private String playDomain;
    @SerializedName("upload_domain")
    private String uploadDomain;
    @SerializedName("token")
    private String token;
    @SerializedName("bucket")
    private String bucket;
    @SerializedName("s3")
    private boolean useS3;
    @SerializedName("access_key")
    private String accessKey;
    @SerializedName("secret_key")
    private String secretKey;
    @SerializedName("break_notify")
    private boolean breakNotify;
    @SerializedName("s3_metadata")
    private HashMap<Object, Object> s3Metadata;
    @SerializedName("protocol")
    private String protocol;

    private int originalIndex;    // position of this certificate in the original service list

    /**
     * Decrypts token and access key in place on success, so calling it twice would try to decrypt
     * already decrypted values. A failure after the token step leaves the token decrypted while
     * the certificate is still rejected.
     */
    public boolean checkCertificateValidity(String tokenKey) {
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(playDomain)
                || TextUtils.isEmpty(uploadDomain) || TextUtils.isEmpty(token)) {
            return false;
        }
        String decryptToken = CryptoUtil.decryptAes(token, tokenKey);
        if (TextUtils.isEmpty(decryptToken)) {
            return false;
        }
        token = decryptToken;

        if (useS3) {
            // The secret key is required but, unlike the access key, kept as received without
            // decryption.
            if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)) {
                return false;
            }
            String decryptAccessKey = CryptoUtil.decryptAes(accessKey, tokenKey);
            if (TextUtils.isEmpty(decryptAccessKey)) {
                return false;
            }
            accessKey = decryptAccessKey;
            // Break notify is switched off when there is no S3 metadata to send with it.
            if (breakNotify && (s3Metadata == null || s3Metadata.size() == 0)) {
                breakNotify = false;
            }
        }
        return true;
    }

    @Override
    public String getAccessKey() {
        return accessKey;
    }

    @Override
    public String getBucket() {
        return bucket;
    }

    @Override
    public String getKeyFormat() {
        // Always empty for images.
        return "";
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

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUploadDomain() {
        return uploadDomain;
    }

    @Override
    public boolean isBreakNotify() {
        return breakNotify;
    }

    @Override
    public boolean isUseS3() {
        return useS3;
    }

    public void setOriginalIndex(int index) {
        this.originalIndex = index;
    }

    @Override
    public String toString() {
        return "ImageServiceCertificate{" +
                "serviceId='" + serviceId + '\'' +
                ", playDomain='" + playDomain + '\'' +
                ", \nuploadDomain='" + uploadDomain + '\'' +
                ", \ntoken='" + token + '\'' +
                ", bucket='" + bucket + '\'' +
                ", useS3=" + useS3 +
                ", \naccessKey='" + accessKey + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", \nbreakNotify=" + breakNotify +
                ", \ns3MetaData=" + s3Metadata +
                ", \nprotocol=" + protocol +
                '}';
    }
}
