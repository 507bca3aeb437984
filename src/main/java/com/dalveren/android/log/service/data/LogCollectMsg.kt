package com.dalveren.android.log.service.data

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

open class LogCollectMsg : Serializable {
    @c_2("start_date")
    var mBeginDate: String? = null

    @c_2("end_date")
    var mEndDate: String? = null
}
