/*
 * Handles a signed token in three steps: fetchRiskToken builds a request packet and caches the
 * downloaded bytes in memory under keyId; saveSignedToken decrypts the signed token with that
 * cached key and stores it in EncryptedPrefs, re-encrypted with a key derived from id;
 * getTokenData reads it back, wraps it with a time value through ShpsSdk and adds the device
 * fingerprint. fetchRiskToken must run in the same process before saveSignedToken, and
 * getTokenData takes the value given as id, not keyId, to saveSignedToken. Failures yield false or
 * an empty string.
 */
package com.dalveren.shpssdk.device;

import android.text.TextUtils;

import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsSdk;

import java.util.HashMap;

import org.json.JSONObject;

public class TokenHelper {
    private static final String CACHE_KEY_PREFIX;
    private static final String PADDING_SEED;
    /**
     * Plain static map that lasts only as long as the process; a second fetch with the same keyId
     * replaces the earlier key.
     */
    private static final HashMap<String, String> tokenCache;

    static {
        CACHE_KEY_PREFIX = StringCodec.decodeXor("", "");
        PADDING_SEED = StringCodec.decodeXor("", "");
        tokenCache = new HashMap<>();
    }

    public static boolean saveSignedToken(final String id, final String keyId, final String signedToken) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(signedToken)) {
            try {
                final String decryptedToken = tokenCache.get(keyId);
                if (TextUtils.isEmpty(decryptedToken)) {
                    return false;
                }
                final String aesDecrypt = CryptoUtils.aesDecrypt(signedToken, decryptedToken);
                // The key is id cut or padded to 32 characters with PADDING_SEED, so for an ASCII
                // id the cipher gets 32 key bytes and a 16-byte IV; getTokenData derives the same
                // key.
                EncryptedPrefs.putString(TokenHelper.CACHE_KEY_PREFIX + id, CryptoUtils.aesEncrypt(aesDecrypt, CryptoUtils.base64Encode(CryptoUtils.expandKeyBytes(id, TokenHelper.PADDING_SEED, 32))));
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public static String getTokenData(String keyId) {
        if (TextUtils.isEmpty(keyId))
            return "";
        try {
            String encrypted = EncryptedPrefs.getStringValue(CACHE_KEY_PREFIX + keyId, "");
            if (TextUtils.isEmpty(encrypted))
                return "";
            JSONObject keyJson = new JSONObject();
            String expandedKeyBase64 = CryptoUtils.base64Encode(CryptoUtils.expandKeyBytes(keyId, TokenHelper.PADDING_SEED, 32));
            keyJson.put(StringCodec.decodeXor("", ""), CryptoUtils.aesDecrypt(encrypted, expandedKeyBase64));
            // Clock.now() divided by 3000 in hex, so a reading of 3000000 gives 1000 and the
            // string 3e8.
            keyJson.put(StringCodec.decodeXor("", ""), Long.toHexString(Clock.now() / 3000L));
            keyJson.put(StringCodec.decodeXor("", ""), 6);
            ShpsResult tokenResult = ShpsSdk.createStringResult(20481, keyJson.toString());
            // Only status 1 with non-empty detail continues; anything else gives an empty string.
            if (tokenResult.status != 1 || TextUtils.isEmpty(tokenResult.detail))
                return "";
            JSONObject resultWrapper = new JSONObject();
            resultWrapper.put(StringCodec.decodeXor("", ""), SpsManager.getInstance().getDeviceFingerprint(RiskTokenManager2.getInstance().getContext()));
            resultWrapper.put(StringCodec.decodeXor("", ""), tokenResult.detail);
            return CryptoUtils.base64Encode(resultWrapper.toString().getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String fetchRiskToken(String keyId) {
        if (TextUtils.isEmpty(keyId))
            return "";
        try {
            ShpsResult downloadResult = ShpsSdk.fromCode(20480);
            // Both ShpsSdk steps must report status 3 with non-empty bytes, otherwise an empty
            // string returns before anything is cached.
            if (downloadResult.status != 3)
                return "";
            byte[] downloadData = downloadResult.responseData;
            if (downloadData == null || downloadData.length <= 0)
                return "";
            ShpsResult createResult = ShpsSdk.createBytesResult(20482, downloadData);
            if (createResult.status != 3)
                return "";
            byte[] tokenData = createResult.responseData;
            if (tokenData == null || tokenData.length <= 0)
                return "";
            JSONObject jsonPacket = new JSONObject();
            jsonPacket.put(StringCodec.decodeXor("", ""), SpsManager.getInstance().getDeviceFingerprint(RiskTokenManager2.getInstance().getContext()));
            jsonPacket.put(StringCodec.decodeXor("", ""), CryptoUtils.base64Encode(createResult.responseData));
            jsonPacket.put(StringCodec.decodeXor("", ""), StringCodec.decodeXor("", ""));
            // Cached only after the packet is built, so an earlier failure leaves any previous key
            // for keyId in place.
            tokenCache.put(keyId, CryptoUtils.base64Encode(downloadData));
            return CryptoUtils.base64Encode(jsonPacket.toString().getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
