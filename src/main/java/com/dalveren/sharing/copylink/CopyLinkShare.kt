/*
 * Puts CopyLinkData.link on the clipboard from the main thread, forwarding the sensitivity flag to
 * SharingHelper and returning a ShareResult.
 */
package com.dalveren.sharing.copylink

import android.app.Activity
import com.dalveren.sharing.Share
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyLinkShare : Share<CopyLinkData>() {

    override fun getDataClass(): Class<CopyLinkData> = CopyLinkData::class.java

    /**
     * Null or empty links are invalid, so "" does not pass.
     */
    override fun isValid(data: CopyLinkData): Boolean = !data.link.isNullOrEmpty()

    override suspend fun doShare(activity: Activity, data: CopyLinkData): ShareResult =
        withContext(Dispatchers.Main) {
            val link = data.link
            // Null yields an error result; an empty link would still be copied.
            if (link != null) {
                SharingHelper.copyToClipboard(activity, link, data.isSensitive)
                ShareResult.success()
            } else {
                ShareResult.unknownError("Param data.link is null.")
            }
        }

}
