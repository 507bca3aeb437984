/*
 * Implements CustomModuleApi with no behaviour: it offers no React package, ignores every flag and
 * sample rate passed to reportDataRate, and builds no events.
 */
package apm.custom

import com.dalveren.luban.api.custom.CustomModuleApi
import com.facebook.react.ReactPackage as r_2

class ApmCustomModuleImpl : CustomModuleApi {
    override fun provideCustomFeaturesReactPackage(): r_2? {
        return null
    }

    override fun reportDataRate(
        isLaunch: Boolean,
        isHotLaunch: Boolean,
        isJavaCrash: Boolean,
        javaCrashSampleRate: Int,
        isOOM: Boolean,
        isNativeCrash: Boolean,
        nativeCrashSampleRate: Int,
        isAnr: Boolean,
        anrSampleRate: Int,
        isLag: Boolean,
        lagSampleRate: Int,
        isIO: Boolean,
        ioSampleRate: Int,
        isRnError: Boolean,
        rnErrorSampleRate: Int,
        isLaunching: Boolean?
    ) {
    }

    /**
     * Always returns null, so callers must handle there being no ApmEventBuilder before they chain
     * calls.
     */
    override fun newEvent(eventType: Int): ApmEventBuilder? {
        return null
    }
}
