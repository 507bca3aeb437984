package com.pellavio.base.monitor

import com.dalveren.android.log.impl.LogManager
import com.pellavio.base.monitor.constant.BizName

/** Reports a business flow's result code ("0" success, others a failure step) to the monitor log. */
object BizNameExt {
    private const val TAG = "BizMonitor"

    @JvmStatic
    fun track(bizName: BizName, code: String, vararg extras: String?) {
        LogManager.info(TAG) { "biz=${bizName.value} code=$code extras=${extras.joinToString(",")}" }
    }
}
