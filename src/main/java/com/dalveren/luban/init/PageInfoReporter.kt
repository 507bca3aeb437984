/*
 * Forwards a context's page tracking data straight to PageTrackingDispatcher.updatePageInfo
 * through an entry point that is internal to this module.
 */
package com.dalveren.luban.init

import android.content.Context
import app.albedor.PageTrackingDispatcher
import app.albedor.PageTrackingProvider

object PageInfoReporter {
    const val TAG = "PageInfo"

    internal fun reportPage(context: Context, pageTracking: PageTrackingProvider) {
        PageTrackingDispatcher.updatePageInfo(context, pageTracking)
    }
}
