package config

import qm.c_2

/**
 * By default the last 50 records are kept, with a report sample rate of 20.
 */
data class TimeoutNetworkConfig(
    @c_2("report_sample_rate") var sampleRate: Int = 20,
    @c_2("record_count") var recordCount: Int = 50,
    @c_2("enable") var enable: Boolean = true,
)
