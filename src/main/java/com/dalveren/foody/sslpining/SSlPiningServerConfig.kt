/*
 * Holds server-delivered pinning config, where sslInfo is a Base64 payload that is both signed and
 * RSA-encrypted. parse verifies the signature over the decoded bytes and only then decrypts them.
 * It reads the UTF-8 JSON as SSLPiningLocalConfig and returns null if any step fails.
 */
package com.dalveren.foody.sslpining

import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.android.base.common.gson.safelyFromJson
import java.nio.charset.Charset

@Keep
data class SSlPiningServerConfig(
    @SerializedName("ssl_info")
    val sslInfo: String? = null,
    @SerializedName("sign")
    val sign: String? = null,
) {
    fun parse(): SSLPiningLocalConfig? {
        if (sign == null) return null
        val keyByteArray = Base64.decode(sslInfo, Base64.DEFAULT)
        if (!RsaUtils.verify(keyByteArray, sign)) {
            return null
        }
        val dataByte = RsaUtils.decrypt(keyByteArray) ?: return null
        return dataByte.let { SSLPiningGlobals.gson.safelyFromJson(String(it, Charset.forName("UTF-8")), SSLPiningLocalConfig::class.java) }
    }
}
