/*
 * Holds one domain and its pinned public keys as read by Gson, and checks whether another entry
 * matches it.
 */
package com.dalveren.foody.sslpining

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PiningInfo(
    /**
     * 域名
     */
    @SerializedName("domain")
    val domain:String="",
    /**
     * 公鑰
     */
    @SerializedName("publicKey")
    var publicKey: Set<String>?=null
) {

    /**
     * Example: own keys {a,b} against the other entry's {b} give true; own keys null give false
     * unless the other entry's set is also null.
     */
    fun contains(info: PiningInfo?): Boolean {
        // A null argument yields a null domain, which never equals the non-null domain, so the
        // result is false.
        if (info?.domain != domain) {
            return false
        }
        val map = info?.publicKey

        // no keys given matches; an empty set matches nothing
        val containAnyPublicKey = if (map == null) {
            true
        } else {
            map.any {
                publicKey?.contains(it) ?: false
            }
        }

        return containAnyPublicKey

    }
}
