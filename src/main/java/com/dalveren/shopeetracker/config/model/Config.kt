/*
 * Holds tracker settings read from JSON by Gson, with each field bound to a snake_case key through
 * @SerializedName. Keys that are missing leave the nullable strategy, flag and period fields as
 * null. The batch size, the period and the header and URL sets start from fixed defaults instead.
 */
package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Gson can
 * use that constructor, so keys missing from the JSON keep these defaults; for example,
 * globalBatchSize stays 50 and globalPeriod stays 40. All fields are var, so values can still be
 * changed after parsing.
 */
data class Config(
    @SerializedName("global_batch_size")
    var globalBatchSize: Int = 50,
    @SerializedName("global_period")
    var globalPeriod: Long = 40,
    @SerializedName("apm_strategy")
    var apmStrategy: HttpSendStrategy? = null,
    @SerializedName("datapoint_strategy")
    var datapointStrategy: HttpSendStrategy? = null,
    @SerializedName("apms_strategy")
    var apmsStrategy: HttpSendStrategy? = null,
    @SerializedName("realtime_strategy")
    var realtimeStrategy: HttpSendStrategy? = null,
    @SerializedName("ubt_v4_strategy")
    var ubtV4Strategy: HttpSendStrategy? = null,
    @SerializedName("ads_strategy")
    var adsStrategy: HttpSendStrategy? = null,
    @SerializedName("apm_http_header_keys")
    var apmHttpHeaderKeys: Set<String> = setOf(),
    @SerializedName("apm_http_logic")
    var apmHttpLogic: ApmHttpLogic? = null,
    @SerializedName("apm_pinglist_url")
    var apmPinglistUrl: Set<String> = setOf(),
    @SerializedName("apm_ping_metrics_enable")
    var apmPingMetricsEnable: Boolean? = null,
    @SerializedName("apm_http_metrics_enable")
    var apmHttpMetricsEnable: Boolean? = null,
    @SerializedName("apm_whitelist_url")
    var apmWhitelistUrl: Set<String> = setOf(),
    @SerializedName("global_fetch_remote_period")
    var fetchRemotePeriod: Int? = null,
    @SerializedName("global_fetch_blacklist_period")
    var fetchBlackListPeriod: Int? = null,
    @SerializedName("ddl_whitelist")
    var ddlWhitelist: Set<String> = setOf(),
    @SerializedName("ddl_percentage")
    var ddlPercentage: Int? = null,
)
