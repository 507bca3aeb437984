/*
 * Samples this process's total PSS on a background coroutine while the lifecycle owner is started
 * and reports the highest value seen. onStart launches a loop that waits one interval, reads
 * Debug.MemoryInfo, raises peakTotalPss and repeats. onStop sets idle so the loop exits at its
 * next check; if the app is still in the foreground, it hands the peak to MemoReporter and resets
 * it to 0. The idle flag, shared by the callbacks and the loop, is the stop signal, and cancelling
 * the scope in onDestroy ends everything.
 */
package foody.vn.deliverynow.apm.memo

import android.os.Debug
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.ActivityTracker
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import config.MemoryUsageConfig
import foody.vn.deliverynow.global.config.AppConfigHolder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemoSampleTask : DefaultLifecycleObserver {

    private val scope = CoroutineScope(AppDispatchers.background())

    /**
     * Here true means no loop should run; startSample sets it to false, and the loop returns when
     * it sees true again.
     */
    private val idle: AtomicBoolean = AtomicBoolean(true)
    /**
     * Holds the peak in kB across samples until reportPeak resets it.
     */
    private var peakTotalPss = AtomicInteger(0)

    private var sampleJob: Job? = null

    private val reporter: MemoReporter by lazy { MemoReporter() }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startSample()
        LogManager.debug(TAG) { "onStart()" }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        scope.launch(AppDispatchers.main()) {
            idle.set(true)//take effect immediately

            // When the app went to the background, the peak is neither reported nor reset, so it
            // carries into the next foreground report.
            if (ActivityTracker.foreground.not()) {
                LogManager.debug(TAG) { "onStop() >>> background, ignore" }
                return@launch
            }

            LogManager.debug(TAG) { "onStop() >>> page switch, report." }

            reportPeak()
        }
    }


    fun startSample() {
        if (!idle.get()) {
            LogManager.error(TAG) { "startSample() >>> already sampling..." }
            return
        }

        idle.set(false)

        // Cancels an older loop still sleeping in delay so it does not keep sampling beside the
        // new one.
        sampleJob?.cancel("restart...")

        sampleJob = scope.launch {
            if (idle.get()) {
                return@launch
            }
            //first sample after `getMemoSamplingInterval()`
            delay(getMemoSamplingInterval())

            while (true) {
                if (idle.get()) {
                    return@launch
                }

                val memoryInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(memoryInfo)
                val totalPss = memoryInfo.totalPss/*kb*/

                LogManager.debug(TAG) { "sample memo >>> $totalPss kb" }

                // Example: samples of 80000, 95000 and 90000 kB leave the peak at 95000.
                if (totalPss > peakTotalPss.get()) {
                    peakTotalPss.set(totalPss)
                }

                // Rechecks after the read so a stop that arrived during sampling ends the loop
                // before another full sleep.
                if (idle.get()) {
                    return@launch
                }

                delay(getMemoSamplingInterval())
            }
        }
    }

    private fun reportPeak() {
        scope.launch {
            // The peak is reset even when MemoReporter drops the report through its sampling
            // check.
            reporter.reportMemory(peakTotalPss.get())
            peakTotalPss.set(0)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        idle.set(true)
        // The scope is never recreated, so after this any later launch from startSample or
        // reportPeak does not run.
        scope.cancel()
    }

    companion object {
        private const val TAG = "MemoSampleTask"
        /**
         * Reads the current app config on first use only; later config changes are not seen by
         * this process.
         */
        private val memoConfig: Lazy<MemoryUsageConfig> = lazy {
            AppConfigHolder.getAppConfigManager().getCurrentConfig().memoMonitorConfig
        }
        fun getMemoConfig(): MemoryUsageConfig {
            return memoConfig.value
        }

        private val taskEnable: Lazy<Boolean> = lazy { getMemoConfig().toggleOn }
        fun isTaskEnabled(): Boolean {
            return taskEnable.value
        }

        private val memoSamplingInterval: Lazy<Long> =
            lazy { getMemoConfig().sampleInterval }
        fun getMemoSamplingInterval(): Long {
            return memoSamplingInterval.value
        }

        private val reportSampleRate: Lazy<Int> = lazy { getMemoConfig().reportSampleRate }
        fun getReportSampleRate(): Int {
            return reportSampleRate.value
        }
    }
}
