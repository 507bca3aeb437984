/*
 * Describes one upload service as Gson reads it: its id, play, upload and QUIC domains, bucket,
 * whether it uses the S3 protocol, its credentials, a break-notify flag and S3 metadata. token and
 * bucket have no @SerializedName, so they match JSON keys with those exact names.
 * UploadSignatureInfo.decrypt reads token and accessKey and writes the decrypted results back
 * through the setters, so after that call those two fields hold decrypted values or null.
 */
package com.dalveren.sz.picuploadsdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@Keep
public class SignatureBean implements Serializable {
    @SerializedName("service_id")
    private String serviceid;
    @SerializedName("play_domain")
    private String playdomain;
    @SerializedName("upload_domain")
    private String uploaddomain;
    @SerializedName("quic_domain")
    private String quicdomain;
    private String token;

    private String bucket;
    @SerializedName("s3")
    private boolean isStorageProtocolS3;
    @SerializedName("access_key")
    private String accessKey;
    @SerializedName("secret_key")
    private String secretKey;
    /**
     * This flag and s3Metadata are the only fields without setters, so only deserialization sets
     * them.
     */
    @SerializedName("break_notify")
    private boolean isBreakNotify;
    @SerializedName("s3_metadata")
    private HashMap<Object, Object> s3Metadata;

    public String getAccessKey() {
        return accessKey;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPlaydomain() {
        return playdomain;
    }

    public String getQuicdomain() {
        return quicdomain;
    }

    public HashMap<Object, Object> getS3Metadata() {
        return s3Metadata;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getToken() {
        return token;
    }

    public String getUploaddomain() {
        return uploaddomain;
    }

    public boolean isBreakNotify() {
        return isBreakNotify;
    }

    public boolean isStorageProtocolS3() {
        return isStorageProtocolS3;
    }

    /**
     * UploadSignatureInfo.decrypt writes the decrypted access key back here, or null when
     * decryption gives nothing.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setPlaydomain(String playdomain) {
        this.playdomain = playdomain;
    }

    public void setQuicdomain(String quicdomain) {
        this.quicdomain = quicdomain;
    }

    /**
     * secretKey is not passed through UploadSignatureInfo.decrypt, so it keeps whatever value it
     * was deserialized or set with.
     */
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setStorageProtocolS3(boolean storageProtocolS3) {
        isStorageProtocolS3 = storageProtocolS3;
    }

    /**
     * decrypt passes the TokenCipher result straight in, so a token that fails to decrypt leaves
     * this null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUploaddomain(String uploaddomain) {
        this.uploaddomain = uploaddomain;
    }

    @Override
    public String toString() {
        return "SignatureBean{" +
                "serviceid='" + serviceid + '\'' +
                ", playdomain='" + playdomain + '\'' +
                ", uploaddomain='" + uploaddomain + '\'' +
                ", quicdomain='" + quicdomain + '\'' +
                ", token='" + token + '\'' +
                ", bucket='" + bucket + '\'' +
                ", isStorageProtocolS3=" + isStorageProtocolS3 +
                ", accessKey='" + accessKey + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", isBreakNotify=" + isBreakNotify +
                ", s3Metadata=" + s3Metadata +
                '}';
    }
}
