/*
 * Gson-serializable holder for a blocked stack trace and its record time. recycle resets every
 * field to its default so the instance can be reused, and getCompareTime returns recordTime.
 */
package app.looper

import com.dalveren.luban.common.looper.CacheCleaner
import com.dalveren.luban.common.looper.GlobalMonitorConfig
import com.google.gson.annotations.SerializedName

public data class BlockStackTrace(
    @SerializedName("rawTrace")
    private var rawTrace: String = "",
    @SerializedName("stackTrace")
    private var stackTrace: List<StackTraceElement> = emptyList(),
    @SerializedName("recordTime")
    private var recordTime: Long = -1L
) : CacheCleaner, GlobalMonitorConfig {

    override fun recycle() {
        rawTrace = ""
        stackTrace = emptyList()
        recordTime = -1L
    }

    override fun getCompareTime(): Long = recordTime
}
