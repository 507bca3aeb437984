/*
 * Decides whether a monitoring task reports and leaves the actual sampling and delivery to
 * subclasses. shouldReport first applies day-based sampling, then, for session-sampled tasks,
 * picks a scale from the config type and task name: per ten thousand, per mille or percent. Each
 * scale always passes at or above its full value, never passes at zero or below, and otherwise
 * draws a fresh random number.
 */
package sampling

import app.monitor2.ReportableEvent
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.ccms.ExtraSettings
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.utils.sample.SampledByDaysUtils
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.toggle.FeatureFlags
import java.util.Random

abstract class TaskSampler {
    /**
     * Given an event and a sample value, returns a delivery status paired with a string; either
     * may be null.
     */
    abstract suspend fun sampleAndDeliver(info: ReportableEvent?, sample: Int): Pair<DeliveryStatus?, String?>

    companion object {
        /**
         * Determines whether to report based on sampling.
         * @param property property to check
         * @return true if should report
         */
        @JvmStatic
        fun shouldReport(property: TaskProperty): Boolean {
             if (FeatureFlags.isDaysSamplingEnabled() && property.daysSample) {
                // On the day's first launch this result is skipped and the session rules below
                // decide; on any later launch the day-based result is final.
                if (!SampledByDaysUtils.isTodayFirstLaunchApp) return SampledByDaysUtils.isSampledByDays(property)
            }
            // Tasks without session sampling always report.
            if (!property.sessionSample) return true

            // Example: an ExtraSettings task named HTTP with sampleRate 5 reports about 5 in 1000
            // times, while another name with the same rate reports about 5 in 100; config types
            // other than the two below always report.
            return when {
                property.config is ExtraSettings -> {
                    when (property.name) {
                        "FRAME_GRAPH" -> sampleByPerTenThousand((property.config as ExtraSettings).sampleRate)
                        "HTTP" -> sampleByPerMille((property.config as ExtraSettings).sampleRate)
                        else -> sampleByPercent((property.config as ExtraSettings).sampleRate)
                    }
                }

                property.config is CcmsConfig.BugsnagMonitor -> {
                     // NON_FATAL is read per mille; every other name uses percent, with the rate
                     // chosen by sampleRateFor.
                     when (property.name) {
                         "NON_FATAL" -> sampleByPerMille(
                             (property.config as CcmsConfig.BugsnagMonitor).nonFatalRate
                         )
                         else -> sampleByPercent(
                             sampleRateFor(property.name, property.config as CcmsConfig.BugsnagMonitor)
                         )
                     }
                }
                else -> true
            }
        }

        @JvmStatic
        fun sampleRateFor(taskName: String, config: CcmsConfig.BugsnagMonitor): Int {
            // Names without a dedicated field get 100, which sampleByPercent treats as always
            // sampling.
            return when (taskName) {
                "ANR" -> config.anrSampleRate
                "JAVA_CRASH" -> config.javaSampleRate
                "NATIVE_CRASH" -> config.nativeSampleRate
                "NON_FATAL" -> config.nonFatalRate
                "RN_CRASH" -> config.rnSampleRate
                else -> 100
            }
        }

        /**
         * Sample by percentage value.
         * @param sampleRate sample rate
         * @return if is sampled
         */
        @JvmStatic
        fun sampleByPercent(sampleRate: Int): Boolean {
            if (sampleRate >= 100) { // 100 stands for 100%
                return true
            }
            if (sampleRate <= 0) // 0 stands for never sample
            {
                return false
            }
            // nextInt(100) yields 0 to 99, so a rate of 30 passes for 30 of the 100 possible
            // values.
            return Random().nextInt(100) < sampleRate
        }

        /**
         * Sampling method - different order of magnitude
         */
        @JvmStatic
        fun sampleByPerMille(sampleRate: Int): Boolean {
            if (sampleRate >= 1000) { // 1000 stands for 100%
                return true
            }
            if (sampleRate <= 0) // 0 stands for never sample
            {
                return false
            }
            // nextInt(1000) yields 0 to 999, so a rate of 5 passes 5 of 1000 values, that is 0.5%.
            return Random().nextInt(1_000) < sampleRate
        }

        // The percent and per-mille checks under the names the reporters call them by.
        @JvmStatic
        fun shouldSample(sampleRate: Int): Boolean = sampleByPercent(sampleRate)

        @JvmStatic
        fun hitSample(sampleRate: Int): Boolean = sampleByPercent(sampleRate)

        @JvmStatic
        fun hitThousandSample(sampleRate: Int): Boolean = sampleByPerMille(sampleRate)

        // Used for FRAME_GRAPH tasks; a rate of 1 passes one draw in 10000, that is 0.01%.
        @JvmStatic
        fun sampleByPerTenThousand(sampleRate: Int): Boolean {
            if (sampleRate >= 10000) { // 10000 stands for 100%
                return true
            }
            if (sampleRate <= 0) // 0 stands for never sample
            {
                return false
            }
            return Random().nextInt(10_000) < sampleRate
        }
    }
}
