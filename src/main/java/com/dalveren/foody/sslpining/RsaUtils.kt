/*
 * Decodes a Base64 X.509 RSA public key and uses it either to decrypt data in fixed-size blocks or
 * to check an MD5withRSA signature. Both operations use defaultPublicKey unless given a key, and
 * SSLPiningService.updateConfig overwrites that default, so calls made after it use the configured
 * signing key. Neither operation throws: decrypt returns null on failure and verify returns false.
 */
package com.dalveren.foody.sslpining

import android.util.Base64
import android.util.Log
import core.AppContextHolder
import app.error2.ExceptionReporterHub
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtils {
    /**
     * Replaced at runtime by SSLPiningService.updateConfig with the signKey from the supplied
     * parameters.
     */
    var defaultPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvUHMgrQO8u7ZjETORAK2YCdS+rqtByNYMB9wG\n" +
            "    o0CxUw7CmWja98Y3e5NKXTGceHNbWrjCmj4JQ0MVq7BXg5tDU4aoB1AkDBgSpNGfovGkQoY4sino\n" +
            "    2krkBl7YdpUC6ScX6uXOhW90hBDQDROQaWhpgZnxloDHiZE7inb4WWvp2QIDAQAB"

    @JvmOverloads
    fun decrypt(encryptedData: ByteArray, publicKey: String = defaultPublicKey): ByteArray? {
        // Input is decrypted in 128-byte blocks, each passed to its own doFinal call. For example,
        // 300 bytes give blocks of 128, 128 and 44, and their outputs are concatenated in order.
        val MAX_DECRYPT_BLOCK = 128
        val out = ByteArrayOutputStream()
        var bb: ByteArray? = null
        try {
            val keyBytes: ByteArray =
                Base64.decode(publicKey.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
            val x509KeySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicK = keyFactory.generatePublic(x509KeySpec)
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, publicK)
            val inputLen = encryptedData.size
            var offset = 0
            var i = 0
            while (inputLen - offset > 0) {
                val cache: ByteArray = if (inputLen - offset > MAX_DECRYPT_BLOCK) {
                    cipher.doFinal(encryptedData, offset, MAX_DECRYPT_BLOCK)
                } else {
                    cipher.doFinal(encryptedData, offset, inputLen - offset)
                }
                out.write(cache, 0, cache.size)
                i++
                offset = i * MAX_DECRYPT_BLOCK
            }
            bb = out.toByteArray()
        } catch (e: Throwable) {
            if (AppContextHolder.isDebug()) Log.d("RSA", "block:${e.message}")
            ExceptionReporterHub.reportNonFatal(e, "safelyUse block fail")
        } finally {
            try {
                out.close()
            } catch (e: Throwable) {
                if (AppContextHolder.isDebug()) Log.d("RSA", "close:${e.message}")
            }
        }
        return bb
    }

    /**
     * Returns true only when the Base64-decoded sign matches data under the key. A malformed key,
     * bad signature text or any other exception is logged and gives false.
     */
    fun verify(data: ByteArray?, sign: String, publicKey: String = defaultPublicKey): Boolean {
        try {
            val keyBytes: ByteArray =
                Base64.decode(publicKey.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val pubKey = keyFactory.generatePublic(keySpec)
            val signature = Signature.getInstance("MD5withRSA")
            signature.initVerify(pubKey)
            signature.update(data)
            return signature.verify(
                Base64.decode(
                    sign.toByteArray(Charset.forName("UTF-8")),
                    Base64.DEFAULT
                )
            )
        } catch (e: Exception) {
            SSLPiningGlobals.logger?.e("RSAUtils", Log.getStackTraceString(e))
        }
        return false
    }
}
