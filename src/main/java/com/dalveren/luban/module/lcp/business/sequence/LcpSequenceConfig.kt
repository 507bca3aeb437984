package com.dalveren.luban.module.lcp.business.sequence

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import java.util.Random

internal object LcpSequenceConfig {

    private var config: CcmsConfig.LcpMonitor? = null

    fun shouldTakeScreenShot(pageId: String): Boolean {
        // A missing config gives an empty whitelist, so no page takes a screenshot until a config
        // is set.
        val screenshotWhitelist = config?.screenshotWhitelist() ?: emptyList()
        if (!screenshotWhitelist.contains(pageId)) {
            LLog.logInfo(
                "LcpSequenceConfig",
                "Page[$pageId] is not in screenshot whitelist: $screenshotWhitelist"
            )
            return false
        }
        // Whitelisting alone is not enough; the page must also pass the screenshot sampling rate.
        return isSampled { it.screenShotEnabled() }
    }

    // The extracted rate is a percentage: 100 or more always passes, 0 or less never does
    private fun isSampled(defaultRate: Int = 0, extractor: (CcmsConfig.LcpMonitor) -> Int): Boolean {
        // A null config uses the default rate, so sampling is off by default unless a caller
        // passes 100.
        val rate = config?.let { extractor(it) } ?: defaultRate
        return when {
            rate >= 100 -> true
            rate <= 0 -> false
            else -> Random().nextInt(100) < rate
        }
    }

    val isDebugEnabled get() = config?.debugEnabled() ?: false

    val periodInterval get() = config?.periodInterval() ?: 5000L

    val sampleRate get() = config?.sampleRate() ?: 100

    val minCount get() = config?.minCount() ?: 5L

    val maxDelay get() = config?.maxDelay() ?: 100L

    val timeout get() = config?.timeout() ?: 300L

    val isTextViewEnabled get() = config?.textViewEnabled() ?: true

    val isSurfaceViewEnabled get() = config?.surfaceViewEnabled() ?: true

    val isWebViewEnabled get() = config?.webViewEnabled() ?: false

    val isRepeatEnabled get() = config?.repeatEnabled() ?: false

    val isOverlapEnabled get() = config?.overlapEnabled() ?: false

    /**
     * Defaults to 100, so with no config every session is sampled.
     */
    val isSampleEnabled get() = isSampled(100){ it.sampleEnabled() }

    /**
     * Getters read the config on each call, so replacing it takes effect on the next read.
     */
    internal fun setConfig(v: CcmsConfig.LcpMonitor?) {
        config = v
    }
}
