/*
 * Copies CopyInfoData.content to the clipboard on the main thread, hands isSensitive through to
 * SharingHelper, and reports success or an error as a ShareResult.
 */
package com.dalveren.sharing.copyinfo

import android.app.Activity
import com.dalveren.sharing.Share
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyInfoShare : Share<CopyInfoData>() {

    override fun getDataClass(): Class<CopyInfoData> = CopyInfoData::class.java

    /**
     * Null and empty content both fail, so "" is rejected here.
     */
    override fun isValid(data: CopyInfoData): Boolean = !data.content.isNullOrEmpty()

    override suspend fun doShare(activity: Activity, data: CopyInfoData): ShareResult =
        withContext(Dispatchers.Main) {
            val content = data.content
            // Nullable property needs its own check; an empty string still gets copied.
            if (content != null) {
                SharingHelper.copyToClipboard(activity, content, data.isSensitive)
                ShareResult.success()
            } else {
                ShareResult.unknownError("Param data.content is null.")
            }
        }
}
