/*
 * Describes one QUIC routing entry from the quicPathRules list: a host and port, an alternative
 * port, and path rules read from pathRules.
 */
package com.dalveren.android.cronet.service

import com.google.gson.annotations.SerializedName

data class QuicPath(
    @SerializedName("host")
    var host: String,
    @SerializedName("port")
    var port: String,
    @SerializedName("altPort")
    var altPort: String,
    @SerializedName("pathRules")
    var path: List<String>
)
