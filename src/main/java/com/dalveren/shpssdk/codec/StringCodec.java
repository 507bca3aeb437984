/*
 * Converts hex text to bytes and XORs those bytes against a repeating text key, so decodeXor turns
 * a hex literal plus a key into a readable string; isOversized is a separate length check.
 */
package com.dalveren.shpssdk.codec;

import java.io.UnsupportedEncodingException;

public class StringCodec {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Each pair of hex digits becomes one byte, high digit first: "A3" gives (10 << 4) + 3 = 163,
     * stored as byte -93. An odd-length input throws when the missing second digit is read.
     */
    public static byte[] hexToBytes(String hex) {
        int hexLength = hex.length();
        byte[] output = new byte[hexLength / 2];
        for (int i = 0; i < hexLength; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            output[i / 2] = (byte) ((high << 4) + low);
        }
        return output;
    }

    private static final String UTF8_NAME = "UTF-8";

    /**
     * Null is never oversized; 32767 chars gives 65534 and passes, while 32768 gives 65536 and is
     * flagged.
     */
    public static boolean isOversized(String payload, String key) {
        return payload != null
                && payload.length() * 2 >= 65535;
    }

    /**
     * Changes data in place and cycles the key: a 3-char key over 5 bytes uses key positions 0, 1,
     * 2, 0, 1. Only the low 8 bits of each key char survive the byte cast. An empty key with
     * non-empty data throws at charAt(0).
     */
    private static byte[] xorWithKey(byte[] data, String key) {
        int dataLength = data.length;
        int keyLength = key.length();
        for (int dataIdx = 0, keyIdx = 0; dataIdx < dataLength; dataIdx++, keyIdx++) {
            if (keyIdx >= keyLength) {
                keyIdx = 0;
            }
            data[dataIdx] = (byte) (data[dataIdx] ^ key.charAt(keyIdx));
        }
        return data;
    }

    public static String decodeXor(String hexIv, String key) {
        try {
            // If the UTF-8 lookup throws, the same bytes are decoded with the platform default
            // charset instead.
            return new String(xorWithKey(hexToBytes(hexIv), key), UTF8_NAME);
        } catch (UnsupportedEncodingException e) {
            return new String(xorWithKey(hexToBytes(hexIv), key));
        }
    }
}
