/*
 * Makes a new RequestManager on every call; each shares this factory's engine and config item and
 * uses the given Context.
 */
package com.dalveren.core.imageloader

import android.content.Context
import app.config2.ConfigItem

class RequestManagerFactory(
    private val loaderEngine: ImageEngine,
    private val baseContext: ConfigItem
) {
    fun createRequestManager(context: Context): RequestManager {
        var manager = RequestManager(baseContext, context, loaderEngine)
        return manager
    }

}
