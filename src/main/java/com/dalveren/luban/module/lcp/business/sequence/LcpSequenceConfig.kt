/*
 * Keeps the latest LcpMonitor remote config and exposes it through getters that fall back to
 * defaults when no config is set or a field is null. Every getter reads the config at call time,
 * so values follow the most recent setConfig. Several getter names differ from the fields they
 * read; for example, sampleRate returns sequenceMaxCount. Sampling goes through isSampled, which
 * draws a fresh random number on each call.
 */
package com.dalveren.luban.module.lcp.business.sequence

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import java.util.Random

internal object LcpSequenceConfig {

    private var config: CcmsConfig.LcpMonitor? = null

    /**
     * With no config the whitelist is empty, so the result is false. A listed page still has to
     * pass sampling.
     */
    fun shouldTakeScreenShot(pageId: String): Boolean {
        val screenshotWhitelist = config?.sequenceScreenShotWhiteList ?: emptyList()
        if (!screenshotWhitelist.contains(pageId)) {
            LLog.logInfo(
                "LcpSequenceConfig",
                "Page[$pageId] is not in screenshot whitelist: $screenshotWhitelist"
            )
            return false
        }
        return isSampled { it.sequenceScreenShotSampleRate }
    }

    // The extracted rate is a percentage: 100 or more always passes, 0 or less never does
    private fun isSampled(defaultRate: Int = 0, extractor: (CcmsConfig.LcpMonitor) -> Int): Boolean {
        // The default applies only when config is null. Otherwise the extractor's value is used: a
        // rate of 30 passes when nextInt(100) gives 0 to 29, about 30% of calls.
        val rate = config?.let { extractor(it) } ?: defaultRate
        return when {
            rate >= 100 -> true
            rate <= 0 -> false
            else -> Random().nextInt(100) < rate
        }
    }

    val isDebugEnabled get() = config?.calOverlappingArea ?: false

    val periodInterval get() = config?.blankScreenTime ?: 5000L

    val sampleRate get() = config?.sequenceMaxCount ?: 100

    val minCount get() = config?.sequenceCollectInterval ?: 5L

    val maxDelay get() = config?.sequenceTimeInterval ?: 100L

    val timeout get() = config?.sequencePeriodInterval ?: 300L

    val isTextViewEnabled get() = config?.collectTextView ?: true

    val isSurfaceViewEnabled get() = config?.collectVideoView ?: true

    val isWebViewEnabled get() = config?.collectWebView ?: false

    val isRepeatEnabled get() = config?.forceCollectLastSequence ?: false

    val isOverlapEnabled get() = config?.notCollectSequenceRepeatedly ?: false

    /**
     * With no config, the default of 100 means every call is sampled. Once a config is set,
     * sequenceSampleRate decides.
     */
    val isSampleEnabled get() = isSampled(100){ it.sequenceSampleRate }

    /**
     * Passing null clears the config, and every getter returns to its default.
     */
    internal fun setConfig(v: CcmsConfig.LcpMonitor?) {
        config = v
    }
}
