/*
 * Local pinning settings read by Gson: whether pinning is on by default, and the pinned PiningInfo
 * entries, which default to an empty CopyOnWriteArraySet when the key is absent.
 */
package com.dalveren.foody.sslpining

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArraySet

@Keep
data class SSLPiningLocalConfig(
        /**
         * 默认情况下是否开启 ssl minning
         */
        @SerializedName("use_ssl_pining")
        val defaultUse: Boolean = false,
        /**
         * 本地的 publicKey
         */
        @SerializedName("public_key")
        val piningInfoSet: MutableSet<PiningInfo> = CopyOnWriteArraySet(),
)
