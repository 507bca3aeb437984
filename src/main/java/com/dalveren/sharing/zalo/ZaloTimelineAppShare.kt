/*
 * Shares a single url as text to Zalo (package com.zing.zalo), and treats data whose url is null
 * or empty as invalid.
 */
package com.dalveren.sharing.zalo

import android.app.Activity
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.ShareResult

class ZaloTimelineAppShare : PackageShare<ZaloTimelineAppShareData>("com.zing.zalo") {
    override fun getDataClass(): Class<ZaloTimelineAppShareData> {
        return ZaloTimelineAppShareData::class.java
    }

    override suspend fun doShare(
        activity: Activity,
        data: ZaloTimelineAppShareData,
    ): ShareResult {
        // Passes true as the last flag, where the message share passes false.
        return SharingHelper.shareTextToFeed(activity, packageName, data.url, true)
    }

    override fun isValid(data: ZaloTimelineAppShareData): Boolean {
        return !data.url.isNullOrEmpty()
    }
}
