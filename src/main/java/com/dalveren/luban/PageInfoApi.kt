/*
 * Exposes read-only page-tracking data. Each property queries PageTrackingInitializer's page info
 * provider anew on every read, and the session id comes from SessionIdStore instead.
 */
package com.dalveren.luban

import android.app.Activity
import androidx.annotation.Keep
import app.albedor.PageTrackingInitializer
import app.session.SessionIdStore

@Keep
class PageInfoApi : ModuleApiProvider<Any>() {
    /**
     * Always throws, so this provider offers no module object; callers use the properties and
     * methods below.
     */
    override fun api(): Any {
        throw RuntimeException("Not yet implemented")
    }

    /**
     * JvmName keeps the Java getter as getUIStack instead of getUiStack.
     */
    val uiStack
        @Keep @JvmName("getUIStack") get() = PageTrackingInitializer.getPageInfoProvider().pageStackIds


    val pageId
        @Keep get() = PageTrackingInitializer.getPageInfoProvider().pageId

    @Keep
    fun getPageId(activity: Activity?): String? {
        return PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
    }

    val uiStackDetailInfo
        @Keep @JvmName("getUIStackDetailInfo") get() = PageTrackingInitializer.getPageInfoProvider().pageStackNames

    val fromPage
        @Keep get() = PageTrackingInitializer.getPageInfoProvider().fromPageId

    val toPage
        @Keep get() = PageTrackingInitializer.getPageInfoProvider().toPageId

    /**
     * Returns the provider's answer unchanged, which may be null.
     */
    @Keep
    fun isActivityTransparent(activity: Activity): Boolean? {
        return PageTrackingInitializer.getPageInfoProvider().isTransparent(activity)
    }

    val mainProcessSessionId
        @Keep get() = SessionIdStore.getSessionId()

}
