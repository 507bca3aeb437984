package com.dalveren.sz.picuploadsdk.utils;

import app.upload.util.CdnSwitchUtils;

/**
 * Decrypts the upload tokens and access keys the signature service returns, with the uploader's
 * AES key.
 */
public final class TokenCipher {
    private TokenCipher() {
    }

    /**
     * Null when the content cannot be decrypted with the key.
     */
    public static String decrypt(String content, String key) throws Exception {
        return CdnSwitchUtils.decryptAes(content, key);
    }
}
