/*
 * Gson-mapped memory-recording settings; the JSON keys differ from the property names, so "enable"
 * fills toggleOn.
 */
package config

import com.google.gson.annotations.SerializedName

data class MemoryUsageConfig(
    @SerializedName("enable") var toggleOn: Boolean = true,
    @SerializedName("record_interval") var sampleInterval: Long = 2000L, // 内存记录频率
    @SerializedName("report_sample_rate") var reportSampleRate: Int = 20, // 上报采样率
)
