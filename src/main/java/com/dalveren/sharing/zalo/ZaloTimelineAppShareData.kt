/*
 * Input for a Zalo timeline share: just a nullable url.
 */
package com.dalveren.sharing.zalo

import androidx.annotation.Keep

@Keep
data class ZaloTimelineAppShareData(
    val url: String?,
)
