/*
 * Carries one failure record as PerformanceData, using the Gson field names given by the
 * annotations; data is optional and defaults to null.
 */
package com.dalveren.monitor.network.model

import com.google.gson.annotations.SerializedName

data class ExceptionData(
    @SerializedName("is_foreground")
    val isForeground: Boolean,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("stack_trace")
    val stackTrace: String,
    @SerializedName("sub_type")
    val subType: Int,
    @SerializedName("data")
    val data: String? = null
) : PerformanceData() {
    /**
     * Type code 11 is shared with MMPRecordData and OverSizeData.
     */
    override fun getType(): Int {
        return 11
    }
}
