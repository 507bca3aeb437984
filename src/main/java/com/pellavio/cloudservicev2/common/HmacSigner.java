/*
 * Builds an HMAC-SHA256 request signature keyed with the app key from ApiSecretKeyConfigs. sign
 * joins the path, timestamp, app id, algorithm version, app version and device id into a message,
 * hashes it with a Mac cached per app id, and returns "signature " followed by lowercase hex.
 */
package com.pellavio.cloudservicev2.common;

import android.util.SparseArray;

import com.pellavio.app.ApiSecretKeyConfigs;
import com.pellavio.utils.StringChecks;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import appconfig2.AppConfig;

public class HmacSigner {

    /**
     * Entries are never removed, so a key that changes after its first use is not picked up until
     * the process restarts.
     */
    public static final SparseArray<Mac> macCache = new SparseArray<>();

    public static int getAlgorithmVersion() {
        return 4;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder buffer = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Formatter treats a negative Byte as unsigned here, so the byte -1 becomes "ff".
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    public static Mac getMac(Integer appId) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = macCache.get(appId);
        // sign calls this inside its synchronized block, so the lookup and insert share that lock;
        // callers from anywhere else do not get it.
        if (mac == null) {
            mac = Mac.getInstance("HmacSHA256");
            // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
            SecretKeySpec secret = new SecretKeySpec(ApiSecretKeyConfigs.getAppKey(appId).getBytes(), "HmacSHA256");
            mac.init(secret);
            macCache.put(appId, mac);
        }
        return mac;
    }

    public static String sign(Integer appId, String path, String timestamp, String body) throws NoSuchAlgorithmException, InvalidKeyException {
        StringBuilder stringBuilder = new StringBuilder();
        // With a blank path or timestamp the message stays empty, and the result is the HMAC of an
        // empty string. Otherwise it looks like "/v1/x|123|1004,4,1.2.0,dev-id|body", where a
        // blank body leaves the trailing pipe.
        if (!StringChecks.isBlank(path) && !StringChecks.isBlank(timestamp)) {
            stringBuilder.append(path);
            stringBuilder.append("|");
            stringBuilder.append(timestamp);
            stringBuilder.append("|");
            stringBuilder.append(appId);
            stringBuilder.append(",");
            stringBuilder.append(getAlgorithmVersion());
            stringBuilder.append(",");
            stringBuilder.append(AppConfig.getInstance().getBaseVersionName());
            stringBuilder.append(",");
            stringBuilder.append(DeviceInfo2.getDeviceId());
            stringBuilder.append("|");
            if (!StringChecks.isBlank(body)) {
                stringBuilder.append(body);
            }
        }

        byte[] sha256_HMAC;
        // Mac is not thread safe
        synchronized (macCache) {
            // doFinal resets the Mac afterwards, so the cached instance can be reused for the next
            // call.
            sha256_HMAC = getMac(appId).doFinal(stringBuilder.toString().getBytes(StandardCharsets.UTF_8));
        }

        return "signature " + toHex(sha256_HMAC);
    }

}
