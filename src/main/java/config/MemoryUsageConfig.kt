package config

import qm.c_2

/**
 * sampleInterval is in milliseconds, so the default of 2000 records memory every 2 seconds.
 */
data class MemoryUsageConfig(
    @c_2("enable") var toggleOn: Boolean = true,
    @c_2("record_interval") var sampleInterval: Long = 2000L, // 内存记录频率
    @c_2("report_sample_rate") var reportSampleRate: Int = 20, // 上报采样率
)
