/*
 * Gson-mapped settings for timed-out network requests: sample rate, record count and an on/off
 * switch.
 */
package config

import com.google.gson.annotations.SerializedName

data class TimeoutNetworkConfig(
    @SerializedName("report_sample_rate") var sampleRate: Int = 20,
    @SerializedName("record_count") var recordCount: Int = 50,
    @SerializedName("enable") var enable: Boolean = true,
)
