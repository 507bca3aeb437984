/*
 * Describes one oversized tracked event as PerformanceData. Every field is a nullable var that
 * defaults to null, so an instance can be created empty and filled in step by step before it is
 * serialized under the annotated Gson names.
 */
package com.dalveren.monitor.network.model

import com.google.gson.annotations.SerializedName

data class OverSizeData(
    @SerializedName("operation")
    var operation: String? = null,
    @SerializedName("page_type")
    var pageType: String? = null,
    @SerializedName("page_section")
    var pageSection: String? = null,
    @SerializedName("target_type")
    var targetType: String? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("sequence_id")
    var sequenceId: Int? = null,
    @SerializedName("sub_type")
    var subType: Int? = null,
    @SerializedName("event_type")
    var eventType: String? = null
) : PerformanceData() {
    override fun getType(): Int {
        return 11
    }
}
