/*
 * Holds Gson-mapped regional sampling settings: ICMP and HTTP sampling rates plus ICMP target
 * URLs, defaulting to zero and empty.
 */
package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

data class ApmHttpLogic (
    @SerializedName("region_icmp_sampling_rate")
    var regionIcmpSamplingRate: Double = 0.0,
    @SerializedName("region_icmp_urls")
    var regionIcmpUrls: Set<String> = emptySet(),
    @SerializedName("region_http_sampling_rate")
    var regionHttpSamplingRate: Double = 0.0
)
