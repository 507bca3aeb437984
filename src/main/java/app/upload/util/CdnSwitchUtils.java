/*
 * Provides two string helpers: AES-CBC decryption of Base64 text, and zero-padding a numeric id
 * after a fixed prefix.
 */
package app.upload.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CdnSwitchUtils {
    public static String decryptAes(String content, String key) throws Exception {
        try {
            // The key's UTF-8 bytes are used as the AES key directly, so a key that isn't 16, 24
            // or 32 bytes makes init throw. That failure, like any failure in decoding or doFinal,
            // returns null.
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec sks = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec("1234567887654321".getBytes()));
            byte[] encrypted1 = Base64.decode(content.getBytes(), Base64.DEFAULT);// 先用base64解密
            try {
                byte[] encrypted2 = cipher.doFinal(encrypted1);
                return new String(encrypted2);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String buildVodName(int vuid) {
        String vuidStr = vuid + "";
        // Pads the number to five characters after the 11-character prefix. For example, vuid 42
        // gets three zeros, and a six-digit vuid gets none.
        int fill = 16 - vuidStr.length() - 11;
        String prefix = "shopee_vod_";
        for (int i = 0; i < fill; i++) {
            prefix += "0";
        }
        prefix += vuid;
        return prefix;
    }
}
