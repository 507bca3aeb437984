/*
 * Registers PageUtils and PageManager lifecycle tracking, each in its own try so one failure does
 * not skip the other, and picks the page-info provider by feature flag.
 */
package app.albedor

import com.dalveren.luban.toggle.FeatureFlags

object PageTrackingInitializer {

    fun initialize() {
        try {
            PageUtils.register()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        try {
            PageManager.registerLifecycleCallback()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun getPageInfoProvider(): PageInfoProvider {
        return if (FeatureFlags.usePageManager()) {
            PageManager
        } else {
            PageUtils
        }
    }
}
