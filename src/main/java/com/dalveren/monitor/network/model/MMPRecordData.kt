/*
 * Records one timed operation as PerformanceData, with its cost time, retry details, subtype and
 * foreground flag serialized under the annotated Gson names.
 */
package com.dalveren.monitor.network.model

import com.google.gson.annotations.SerializedName

data class MMPRecordData(
    @SerializedName("is_foreground")
    val isForeground: Boolean,
    @SerializedName("cost_time")
    val costTime: Long,
    @SerializedName("retry_info")
    val retryInfo: String,
    @SerializedName("sub_type")
    val subType: Int,
    @SerializedName("has_AF_Props")
    val hasAFProps: Boolean = false
) : PerformanceData() {
    /**
     * Shares type code 11 with the other models.
     */
    override fun getType(): Int {
        return 11
    }
}
