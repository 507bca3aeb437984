/*
 * Lets the host choose, for each monitor category, whether data is sourced OUT or INNER; every
 * default answers INNER.
 */
package com.dalveren.luban.provider

import androidx.annotation.Keep

@Keep
interface ReportTypeProvider {

    enum class DataSourceType {
        OUT,
        INNER,
    }

    fun imageMonitor(): DataSourceType {
        return DataSourceType.INNER
    }

    fun networkMonitor(): DataSourceType {
        return DataSourceType.INNER
    }

    fun default(): DataSourceType {
        return DataSourceType.INNER
    }
}
