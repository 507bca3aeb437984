/*
 * Builds the URLs and IDs for the upload service. getApiDomainConfig parses the "upload" endpoint
 * JSON from ConfigCenter into an API domain list and an A/B tag. Callers pass that pair and a
 * domain index to getPreUploadUrl or getNotifyUrl. Both go through getSignalingUrl, which falls
 * back to a region-built URL when no domain is found. generateUploadId joins a random token with
 * an MD5 hex digest from md5Hex, and getHost takes the host part out of a full URL.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.UploadCloudConfig;

import mmc.endpoint.ConfigCenter;
import app.device.RegionDomains;
import logging.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class SignalingUrlUtils {

    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    @Nullable
    public static Pair<UploadCloudConfig.APIDomain,String> getApiDomainConfig() {
        // Any failure, from a missing model to malformed JSON, is logged and ends in a null
        // result, the same as a config with no API domain.
        try {
            String uploadCloudData = ConfigCenter.getInstance().getEndpointModel("upload");
            UploadCloudConfig uploadCloudConfig = new Gson().fromJson(uploadCloudData, UploadCloudConfig.class);
            if (uploadCloudConfig != null && uploadCloudConfig.hasAPIDomain()) {
                // first is the domain list that getDomain later indexes; second carries the
                // config's abTest value.
                return new Pair<>(uploadCloudConfig.data.apiDomain, uploadCloudConfig.abTest);
            }
        } catch (Throwable t) {
            Logger.getInstance().log("error", "MMSGU_SignalingUrlUtils", "SignalingUtils", "getPreUploadUrl",
                    "getApiDomainConfig error: " + t, Thread.currentThread().getName());
        }
        return null;
    }

    /**
     * Returns null when no config or domain list is present. How an out-of-range index is handled
     * is left to APIDomain.getDomain.
     */
    @Nullable
    public static UploadCloudConfig.Domain getDomain(@Nullable Pair<UploadCloudConfig.APIDomain,String> apiDomainConfig, int apiDomainIndex) {
        if (apiDomainConfig != null && apiDomainConfig.first != null) {
            return apiDomainConfig.first.getDomain(apiDomainIndex);
        }
        return null;
    }

    /**
     * Draws each character uniformly from 36 digits and lowercase letters, so length 6 has 36^6
     * possible outcomes. Length 0 gives an empty string, and a negative length throws from the
     * StringBuilder constructor.
     */
    public static String generateRandomString(int length) {
        Random random = new Random();
        String alphabet = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(alphabet.length());
            builder.append(alphabet.charAt(index));
        }
        return builder.toString();
    }


    /**
     * Returns (url, ip), where ip is set only when the chosen domain has a headerHost. In that
     * case the URL is built on headerHost and domain.domain is returned separately in second. Step
     * 1 appends the preupload path and step 2 the report or notify path. Any other step, or a mime
     * type other than VIDEO, AUDIO or IMAGE, returns the bare base URL.
     */
    public static Pair<String, String> getSignalingUrl(int stepIndex, UploadDef.MimeType mimeType,
                                                       @Nullable Pair<UploadCloudConfig.APIDomain,String> apiDomainConfig,
                                                       int apiDomainIndex) {

        String baseUrl, ip = null;
        UploadCloudConfig.Domain domain = getDomain(apiDomainConfig, apiDomainIndex);
        // A null config, a null domain list or a null result from getDomain all fall back to the
        // region-built api.mms URL, with ip left null.
        if (domain == null) {
            baseUrl = RegionDomains.buildApiUrl("api.mms");
        } else {
            if (TextUtils.isEmpty(domain.headerHost)) {
                baseUrl = "https://" + domain.domain + "/";
            } else {
                baseUrl = "https://" + domain.headerHost + "/";
                ip = domain.domain;
            }

        }
        Logger.getInstance().log("info", "MMSGU_SignalingUrlUtils", "SignalingUtils", "getSignalingUrl-" + stepIndex,
                "BaseUrl: " + baseUrl + ", apiDomainConfig: " + apiDomainConfig + ", apiDomainIndex: " + apiDomainIndex, Thread.currentThread().getName());
        // Paths are appended with no separator, so the base must end in '/', as both https forms
        // above do.
        String signalingUrl = baseUrl;

        if (stepIndex == 1) {
            if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
                signalingUrl += "uploadapi/api/v1/vod/preupload";
            } else if (mimeType == UploadDef.MimeType.IMAGE) {
                signalingUrl += "uploadapi/api/v1/image/preupload";
            }
        } else if (stepIndex == 2) {
            if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
                signalingUrl += "uploadapi/api/v1/vod/reportupload";
            } else if (mimeType == UploadDef.MimeType.IMAGE) {
                signalingUrl += "uploadapi/api/v1/image/notify";
            }
        }
        Logger.getInstance().log("info", "MMSGU_SignalingUrlUtils", "SignalingUtils", "getSignalingUrl-" + stepIndex,
                "SignalingUrl: " + signalingUrl + ", ip: " + ip, Thread.currentThread().getName());
        return new Pair<>(signalingUrl, ip);
    }

    /**
     * Returns "" for null or empty input and when MD5 is unavailable. Otherwise it returns 32
     * lowercase hex characters, two for each of the 16 digest bytes.
     */
    public static String md5Hex(String originString) {
        if (TextUtils.isEmpty(originString)) {
            return "";
        }
        byte[] btInput;
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            btInput = originString.getBytes();
            byte[] md = mdInst.digest(btInput);
            String resultStr = "";
            for (byte b : md) {
                // Masking with 0xFF turns a signed byte into 0..255. For example, byte -1 becomes
                // 255 and prints "ff", and byte 10 prints "a", which is padded to "0a" below.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                resultStr += hex;
            }
            return resultStr.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces "<6 random chars>-<32 hex MD5>-<recordId>"; for example, token a1b2c3 and recordId
     * 42 give "a1b2c3-" + 32 hex + "-42". The digest input joins the token, method, hashcode, a
     * fixed tag and recordId with '@'. Because the token is random, the same record gets a
     * different ID on each call.
     */
    public static String generateUploadId(long recordId, int hashcode, String method) {
        String uploadIdRandomNumber = generateRandomString(6);

        String uploadIdMd5HexSuffix = md5Hex(uploadIdRandomNumber
                + "@" + method
                + "@" + hashcode
                + "@shopee@" + recordId);

        String uploadId = uploadIdRandomNumber + "-" + uploadIdMd5HexSuffix;
        uploadId += "-" + recordId;
        return uploadId;
    }

    @Nullable
    public static String getHost(String url) {
        try {
            return url.substring(
                    url.indexOf("://") + 3,
                    url.indexOf("/", url.indexOf("://") + 3));
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Step 1 of getSignalingUrl: the preupload endpoint for the mime type.
     */
    public static Pair<String, String> getPreUploadUrl(UploadDef.MimeType mimeType,
                                                       @Nullable Pair<UploadCloudConfig.APIDomain,String> apiDomainConfig,
                                                       int apiDomainIndex) {
        return getSignalingUrl(1, mimeType, apiDomainConfig, apiDomainIndex);
    }

    /**
     * Step 2 of getSignalingUrl: reportupload for video and audio, notify for images.
     */
    public static Pair<String, String> getNotifyUrl(UploadDef.MimeType mimeType,
                                                    @Nullable Pair<UploadCloudConfig.APIDomain,String> apiDomainConfig,
                                                    int apiDomainIndex)  {
        return getSignalingUrl(2, mimeType, apiDomainConfig, apiDomainIndex);
    }

}
