/*
 * Read access to navigation state: from, to and current page ids, top activity hash, stack dumps,
 * and per-activity lookups.
 */
package app.albedor

import android.app.Activity

interface PageInfoProvider {

    val fromPageId: String

    val toPageId: String

    val activityHash: Int

    val pageStackIds: String

    val pageStackNames: String

    fun isTransparent(activity: Activity): Boolean?

    val pageId: String

    fun getPageIdFor(activity: Activity?): String
}
