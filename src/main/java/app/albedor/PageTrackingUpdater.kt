/*
 * Receives manual page id updates from a page tracking provider.
 */
package app.albedor

import android.content.Context

interface PageTrackingUpdater {
    fun updatePageInfo(context: Context, pageTracking: PageTrackingProvider)
}
