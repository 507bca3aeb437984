/*
 * Serializable holder for a date range whose fields Gson maps to start_date and end_date.
 */
package com.dalveren.android.log.service.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class LogCollectMsg : Serializable {
    @SerializedName("start_date")
    var mBeginDate: String? = null

    @SerializedName("end_date")
    var mEndDate: String? = null
}
