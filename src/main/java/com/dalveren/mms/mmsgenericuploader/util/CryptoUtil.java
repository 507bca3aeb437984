/*
 * Two unrelated static helpers: AES/CBC/PKCS5 decryption of a Base64 string into text, and
 * building a zero-padded file name from an integer id.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Base64-decodes the input, whatever the parameter name says, then decrypts it. The AES key is
     * the UTF-8 bytes of keyStr and the IV is fixed in the code. Any failure, including a key that
     * is not 16, 24 or 32 bytes long, is printed and returns null.
     */
    public static String decryptAes(String hexString, String keyStr) {
        try {
            byte[] key = keyStr.getBytes("utf-8");
            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("1234567887654321".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skey, iv);
            byte[] content = hexString.getBytes();
            byte[] crypt = Base64.decode(content, Base64.DEFAULT);//使用android.util.Base64进行解码
            try {
                byte[] ciphertext = cipher.doFinal(crypt);
                return new String(ciphertext);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件名总长度固定16，fileId 不足的左边填充0
     **/
    public static String buildVodFileName(int fileId) {
        String fileName = "market_vod_";
        String fileId2String = "" + fileId;
        // The 11-character prefix leaves room for a 5-digit id. For fileId 42 this gives 16 - 2 -
        // 11 = 3 zeros, so "market_vod_00042". Ids of five or more digits get no padding.
        int count = 16 - fileId2String.length() - fileName.length();
        for (int i = 0; i < count; i++) {
            fileName += "0";
        }
        fileName += fileId2String;
        return fileName;
    }

}
