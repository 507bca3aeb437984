/*
 * Gson-mapped settings carrying a moment sequence, an interval, enable, overlap and repeat flags,
 * and a first render time; the fields default to empty, zero or false.
 */
package com.dalveren.luban.module.lcp.business.sequence

import com.google.gson.annotations.SerializedName

class LcpSequenceSettings {

    @SerializedName("sequence")
    var sequence: List<LcpMoment> = emptyList()

    @SerializedName("interval")
    var interval: Long = 0

    @SerializedName("is_enable")
    var enabled: Boolean = false

    @SerializedName("first_render_time")
    var firstRenderTime: Long = 0

    @SerializedName("is_overlap")
    var overlap = false

    @SerializedName("is_repeat")
    var repeat = false

}
