package com.dalveren.luban.module.lcp.business.sequence

import com.google.gson.annotations.SerializedName as c_2

/**
 * Serialized settings block that goes with a reported moment sequence.
 */
class LcpSequenceSettings {

    @c_2("sequence")
    var sequence: List<LcpMoment> = emptyList()

    @c_2("interval")
    var interval: Long = 0

    @c_2("is_enable")
    var enabled: Boolean = false

    @c_2("first_render_time")
    var firstRenderTime: Long = 0

    @c_2("is_overlap")
    var overlap = false

    @c_2("is_repeat")
    var repeat = false

}
