/*
 * Holds Cronet and QUIC rollout settings parsed by Gson from JSON. The @SerializedName keys must
 * match the payload, not the property names: quicPathConfig reads quicPathRules and cacheSize
 * reads httpCacheMaxSize.
 */
package com.dalveren.android.cronet.service

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps it: 0 percentages, null lists, and a 20 *
 * 1024 * 1024 = 20971520 byte cache.
 */
data class CronetConfig(
    @SerializedName("cronetGrayscalePercent")
    var cronetGrayscalePercent: Int = 0,
    @SerializedName("cronetHosts")
    var cronetHosts: MutableList<String>? = null,
    @SerializedName("quicGrayscalePercent")
    var quicGrayscalePercent: Int = 0,
    @SerializedName("quicPathRules")
    var quicPathConfig: List<QuicPath>? = null,
    @SerializedName("httpCacheMaxSize")
    var cacheSize: Long = 20 * 1024 * 1024,
    @SerializedName("multipleAddressEnable")
    var multipleAddressEnable: Boolean = false,
    @SerializedName("connectTimeoutRetryIntervals")
    var connectTimeoutRetryIntervals: List<Int>? = null,
)
