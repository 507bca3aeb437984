/*
 * Provides static helpers for symmetric encryption, Base64, hashing to hex text and a small XOR
 * string decoder, with every algorithm, transformation and charset name taken from
 * StringCodec.decodeXor at the time of the call. aesEncrypt and aesDecrypt reverse each other:
 * both take the IV from the first half of the decoded key bytes, and text is UTF-8 inside the
 * cipher and Base64 outside it. hashString and publicKeyHash feed bytes to a MessageDigest and
 * render the digest through bytesToHex. expandKeyBytes turns any string into a fixed-length key,
 * which TokenHelper Base64-encodes before passing it to the cipher methods.
 */
package com.dalveren.shpssdk.device;

import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.shpssdk.codec.StringCodec;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String aesEncrypt(String data, String base64Key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // An empty or null data or key returns an empty string without touching the cipher, so an
        // empty input and an empty result look the same to callers.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(base64Key))
            return "";
        byte[] decodedKey = base64Decode(base64Key);
        SecretKeySpec publicKeySpecial = new SecretKeySpec(decodedKey, StringCodec.decodeXor("", ""));
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        // The IV is the leading half of the key bytes, so a 32-byte key gives a 16-byte IV made of
        // key bytes 0 to 15.
        byte[] iv = new byte[decodedKey.length / 2];
        System.arraycopy(decodedKey, 0, iv, 0, decodedKey.length / 2);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher aesCipher = Cipher.getInstance(StringCodec.decodeXor("", ""));
        aesCipher.init(Cipher.ENCRYPT_MODE, publicKeySpecial, ivSpec);
        byte[] output = aesCipher.doFinal(input);
        return base64Encode(output);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String encoded) {
        // Base64.DEFAULT decoding also accepts the unwrapped output of base64Encode.
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    public static String hashString(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                // Any failure, such as an unsupported charset name, is printed and turns into an
                // empty string, the same result as empty input.
                return hashHex(input.getBytes(StringCodec.decodeXor("", "")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String hashHex(byte[] input) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance(StringCodec.decodeXor("", ""));
            sha256.update(input);
            return bytesToHex(sha256.digest());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1..-128 to 255..128; byte -1 becomes 255
            // and is written as ff.
            int value = bytes[i];
            if (value < 0) value += 256;
            // Integer.toHexString gives a single digit for values below 16, so a decoded prefix is
            // appended first; a byte of 10 thus contributes that prefix followed by a.
            if (value < 16) sb.append(StringCodec.decodeXor("", ""));
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toLowerCase();
    }

    public static String aesDecrypt(String data, String base64Key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(base64Key))
            return "";
        byte[] decodedKey = base64Decode(base64Key);
        SecretKeySpec publicKeySpecial = new SecretKeySpec(decodedKey, StringCodec.decodeXor("", ""));
        // Here the input is Base64 ciphertext, decoded before the cipher runs; malformed Base64
        // makes Base64.decode throw IllegalArgumentException, which is not among the declared
        // exceptions.
        byte[] input = base64Decode(data);
        byte[] iv = new byte[decodedKey.length / 2];
        System.arraycopy(decodedKey, 0, iv, 0, decodedKey.length / 2);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher aesCipher = Cipher.getInstance(StringCodec.decodeXor("", ""));
        aesCipher.init(Cipher.DECRYPT_MODE, publicKeySpecial, ivSpec);
        byte[] output = aesCipher.doFinal(input);
        return new String(output, StandardCharsets.UTF_8);
    }

    /**
     * Returns null for empty cipherStr; otherwise cuts or pads it to exactly length characters, so
     * cipherStr "abc", padStr "xy" and length 7 give "abcxyxy", and a 40-character cipherStr with
     * length 32 keeps its first 32 characters.
     */
    public static byte[] expandKeyBytes(String cipherStr, String padStr, int length) {
        String keyStr;
        if (TextUtils.isEmpty(cipherStr))
            return null;
        if (cipherStr.length() >= length) {
            keyStr = cipherStr.substring(0, length);
        } else {
            if (TextUtils.isEmpty(padStr))
                padStr = StringCodec.decodeXor("", "");
            int padStrLength = padStr.length();
            StringBuilder builder = new StringBuilder(cipherStr);
            int padIndex = 0;
            // padIndex starts at 0, so padding always begins with the first pad character and
            // cycles through padStr.
            for (int position = cipherStr.length(); position < length; position++) {
                builder.append(padStr.charAt(padIndex % padStrLength));
                padIndex++;
            }
            keyStr = builder.toString();
        }
        // getBytes uses the platform default charset, so the byte count equals length only when
        // each character encodes to one byte.
        return keyStr.getBytes();
    }

    /**
     * Reverses a chained XOR: after Base64 decoding, bytes from the last down to index 1 are each
     * XORed with the byte before them, and byte 0 with the character at index of a decoded key
     * string, so [b0, b1, b2] becomes [b0^k, b1^b0, b2^b1].
     */
    public static String xorDecode(String str, int index) {
        try {
            String encKeys = StringCodec.decodeXor("", "");
            byte[] decoded = Base64.decode(str, Base64.NO_WRAP);
            int length = decoded.length;
            char decodeKeyChar = encKeys.charAt(index);
            // Walking backwards matters because each step needs its neighbour's original value,
            // which the loop has not changed yet.
            for (int i = length - 1; i > 0; i--) {
                decoded[i] = (byte) (decoded[i] ^ decoded[i - 1]);
            }
            decoded[0] = (byte) (decoded[0] ^ decodeKeyChar);
            return new String(decoded, StringCodec.decodeXor("", ""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any failure, such as an index past the key string or an empty decoded array, returns
        // null rather than an empty string.
        return null;
    }

    /**
     * Returns an empty string for a null certificate, an encoding shorter than 25 bytes or a
     * digest lookup failure.
     */
    public static String publicKeyHash(X509Certificate cert) {
        if (cert == null)
            return "";

        byte[] encodedPublicKey = cert.getPublicKey().getEncoded();
        if (encodedPublicKey == null || encodedPublicKey.length < 25)
            return "";

        // Drops the first 24 bytes; a 294-byte encoding gives a 270-byte array holding bytes 24 to
        // 293.
        byte[] publicKeyCore = new byte[encodedPublicKey.length - 24];
        int index = 0;
        for (int i = 24; i < encodedPublicKey.length; i++) {
            publicKeyCore[index++] = encodedPublicKey[i];
        }

        MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance(StringCodec.decodeXor("", ""));
            sha256.update(publicKeyCore);
        } catch (Throwable e) {
            return "";
        }

        return CryptoUtils.bytesToHex(sha256.digest());
    }
}
