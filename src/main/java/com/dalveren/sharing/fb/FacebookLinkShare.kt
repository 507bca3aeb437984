/*
 * Shares a web link through the Facebook SDK share dialog, building ShareLinkContent from
 * FacebookLinkData and adding a hashtag only when one is given.
 */
package com.dalveren.sharing.fb

import android.app.Activity
import android.net.Uri

import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.dalveren.sharing.Share
import com.dalveren.sharing.model.ShareResult

class FacebookLinkShare : Share<FacebookLinkData>() {

    override fun canShare(activity: Activity): Boolean = true

    override fun isValid(data: FacebookLinkData): Boolean {
        // Only contentUrl is required: a null or empty URL is rejected, while hashtag and quote
        // may be absent.
        return data.contentUrl.isNullOrEmpty().not()
    }

    override suspend fun doShare(activity: Activity, data: FacebookLinkData): ShareResult {
        val builder = ShareLinkContent
            .Builder()
            .setContentUrl(Uri.parse(data.contentUrl))
            .setQuote(data.quote)

        if (!data.quote.isNullOrEmpty()) {
            builder.setQuote(data.quote)
        }

        // A null or empty hashtag is skipped, so no blank ShareHashtag is attached.
        if (!data.hashTag.isNullOrEmpty()) {
            val hashTag = ShareHashtag
                .Builder()
                .setHashtag(data.hashTag)
                .build()

            builder.setShareHashtag(hashTag)
        }

        val content = builder.build()

        val shareDialog = ShareDialog(activity)
        // Success is returned as soon as the dialog is shown, without waiting for what the user
        // does in it; if the SDK cannot show link content, shareUnavailable is returned instead.
        return if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(content)
            ShareResult.success()
        } else {
            ShareResult.shareUnavailable()
        }
    }

    override fun getDataClass(): Class<FacebookLinkData> = FacebookLinkData::class.java
}
