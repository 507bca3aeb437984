/*
 * Holds the metadata sent with an uploaded log file. LogReporter fills it, and Gson serializes it
 * under the annotated keys into the uploadRequestDto form part.
 */
package com.dalveren.luban.report.reporter_log

import com.google.gson.annotations.SerializedName

data class LogParam(
    @SerializedName("eventUuid")
    private val eventUuid: String,

    @SerializedName("eventCategory")
    private val eventCategory: String,

    @SerializedName("buildUuid")
    private val buildUuid: String,

    @SerializedName("appVersion")
    private val appVersion: String,

    @SerializedName("osVersion")
    private val osVersion: String,

    @SerializedName("deviceType")
    private val deviceType: String,

    @SerializedName("appRegion")
    private val appRegion: String,

    @SerializedName("deAppId")
    private val deAppId: Int,
)
