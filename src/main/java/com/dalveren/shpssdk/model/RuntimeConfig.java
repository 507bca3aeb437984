/*
 * Reads a timeout from the SDK result for code 62 and loads four stored strings from
 * EncryptedPrefs into fields. The two constants are decoded once, when the class is initialised.
 */
package com.dalveren.shpssdk.model;

import android.text.TextUtils;

import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.annotation.RenamedMember;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.EncryptedPrefs;

public class RuntimeConfig {

    private static final long DEFAULT_TIMEOUT_MS = 3000;

    public static final String ENCODED_KEY = StringCodec.decodeXor("44373432473236323533344245344647", "uvvvuvwwv");
    private static final String ENCODED_PREFIX = StringCodec.decodeXor("2532", "wwvvwvwuv");

    @RenamedMember(name = "RE")
    private String reKey;
    @RenamedMember(name = "JO")
    private String joKey;
    @RenamedMember(name = "RC")
    private String rcKey;
    @RenamedMember(name = "DR")
    private String drKey;

    /**
     * Falls back to 3000 ms unless the result has status 1 and a non-empty detail that parses as a
     * long. A detail of "5000" gives 5000, while "abc" keeps 3000.
     */
    public static long getTimeoutMillis() {
        ShpsResult result = ShpsSdk.fromCode(62);
        long timeoutMs = DEFAULT_TIMEOUT_MS;
        if (result.status == 1 && !TextUtils.isEmpty(result.detail)) {
            try {
                timeoutMs = Long.parseLong(result.detail);
            } catch (Throwable ex) {
                // keep the default timeout
            }
        }
        return timeoutMs;
    }

    /**
     * Each lookup uses a decoded preference name and defaults to an empty string. Returning this
     * lets a caller write new RuntimeConfig().load().
     */
    public RuntimeConfig load() {
        drKey = EncryptedPrefs.getStringValue(StringCodec.decodeXor("443734324431363035333442453745473124", "uvvvvuwuv"), "");
        joKey = EncryptedPrefs.getStringValue(StringCodec.decodeXor("463737314531373034313441463645463F38", "wvuuwuvuw"), "");
        rcKey = EncryptedPrefs.getStringValue(StringCodec.decodeXor("463435334531343335313743443645452435", "wuwwwuuvv"), "");
        reKey = EncryptedPrefs.getStringValue(StringCodec.decodeXor("443734314533373034333442463647462732", "uvvuwwvuw"), "");
        return this;
    }
}
