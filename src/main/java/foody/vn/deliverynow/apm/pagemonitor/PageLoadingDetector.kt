/*
 * Takes repeated screenshots of one activity and decides whether the page still looks blank, by
 * measuring how much of a middle band of each screenshot the dominant Palette swatch covers.
 * tryDetectPageLoading hands DetectRunnable to runOrRepeat, which uses its RepeatPolicy methods.
 * Each run requests a screenshot, and the analysis is launched on a separate task. The analysis
 * callback then updates the shared PageLoadingInfo while holding a lock. Once the stopped flag is
 * set, the next isRepeating call reports the collected data (unless the end type is 3 or 4) and
 * removes the page entry.
 */
package foody.vn.deliverynow.apm.pagemonitor

import android.app.Activity
import android.graphics.Bitmap
import android.os.SystemClock
import androidx.palette.graphics.Palette
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import core.ActivityTracker
import foody.vn.deliverynow.apm.pagemonitor.data.PageLoadingInfo
import foody.vn.deliverynow.apm.pagemonitor.data.ScreenDetectParam
import foody.vn.deliverynow.apm.pagemonitor.data.ScreenDetectResult
import foody.vn.deliverynow.apm.pagemonitor.data.SingleColorRatio
import foody.vn.deliverynow.apm.pagemonitor.utils.RepeatPolicy
import foody.vn.deliverynow.apm.pagemonitor.utils.SuspendRunnable
import foody.vn.deliverynow.apm.pagemonitor.utils.runOrRepeat
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.utils.ScreenUtils
import java.lang.ref.WeakReference
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class PageLoadingDetector(
    private val activityRef: WeakReference<Activity>,
    private val currentPageInfo: PageLoadingInfo
) {
    /**
     * Guards the analysis callback, because callbacks from overlapping runs can arrive together
     * and all of them mutate currentPageInfo.
     */
    private val pageLoadingLock = lazy { ReentrantLock() }
    /**
     * Built on first use, so mainColorThreshold is read from currentPageInfo only once, when the
     * first run starts.
     */
    private val detectParam = lazy {
        ScreenDetectParam(
            activityRef,
            currentPageInfo.mainColorThreshold
        )
    }
    private val detectRunnable = DetectRunnable()

    /**
     * Only sets the flag; reporting and removal of the page entry happen later, in isRepeating.
     */
    fun stopDetecting() {
        detectRunnable.stopDetecting()
    }

    fun tryDetectPageLoading() {
        launchTask {
            detectRunnable.runOrRepeat()
        }
    }

    inner class DetectRunnable : RepeatPolicy, SuspendRunnable {

        /**
         * Volatile because callbacks on launched tasks write the flag, while the repeat loop and
         * stopDetecting read or write it elsewhere.
         */
        @Volatile
        private var stopped = false

        /**
         * Also finalises the page when stopped: it logs, reports, and removes the entry from
         * PageLoadingTask.pageInfos.
         */
        override fun isRepeating(): Boolean {
            if (stopped) {
                LogManager.debug(TAG) {
                    "Finish detecting, report pageLoading data: $currentPageInfo"
                }
                // End types 3 and 4 are not reported, but the entry is still removed below.
                if (currentPageInfo.detectionEndType != 3 &&
                    currentPageInfo.detectionEndType != 4
                ) {
                    PageMonitorTMSReporter.reportLaunch(
                        currentPageInfo.pageId,
                        currentPageInfo
                    )
                }
                PageLoadingTask.pageInfos.remove(currentPageInfo.activityHash)
            }
            return !stopped
        }

        override fun isImmediate(): Boolean {
            return false
        }

        override fun getDelay() = detectIntervalMs

        /**
         * Returns as soon as the screenshot is requested, and the result arrives later in the
         * callback. A later run can therefore overlap an earlier analysis, which is why the body
         * takes the lock and rechecks stopped.
         */
        override suspend fun run() {
            parseScreenshotAsync(detectParam.value) {
                try {
                    pageLoadingLock.value.lock()
                    // Drops results that arrive after detection has already ended, so the end type
                    // is not overwritten.
                    if (stopped) {
                        return@parseScreenshotAsync
                    }
                    val activity = activityRef.get()
                    // The activity was garbage-collected, so detection stops with the end type
                    // left unchanged.
                    if (activity == null) {
                        stopped = true
                        return@parseScreenshotAsync
                    }
                    // Checked before the try limit, so a page that lost the top position gets its
                    // end type from checkPageExited.
                    if (checkPageExited(activity)) {
                        return@parseScreenshotAsync
                    }
                    // Checked before the increment. For example, with maxTryCount 3, three results
                    // are analysed and the fourth callback stops detection.
                    if (currentPageInfo.tryDetectCount >= currentPageInfo.maxTryCount ||
                        isActivityFinished(activity)
                    ) {
                        markActivityGone(activity)
                        return@parseScreenshotAsync
                    }
                    currentPageInfo.tryDetectCount++
                    currentPageInfo.mainColorRatio = it.mainColorRatio
                    currentPageInfo.numberOfColors = it.swatchCount.toDouble()
                    // A single non-blank frame ends detection; blank frames keep the loop going
                    // until some other stop condition applies.
                    if (!it.isBlank()) { // is not blank
                        markNonBlank()
                    } else {// is blank, do continue detecting
                        markBlank(it)
                    }
                } catch (t: Throwable) {
                    // Failures are only logged; the finally block still releases the lock.
                    LogManager.info(TAG) {
                        "parseScreenshotAsync() >>> failed, ${t.stackTraceToString()}"
                    }
                } finally {
                    pageLoadingLock.value.unlock()
                }
            }
        }

        fun stopDetecting() {
            stopped = true
        }

        private fun markBlank(it: ScreenDetectResult) {
            LogManager.warn(TAG) {
                "detectRunnable() >>> blank! continue the loop: ${currentPageInfo.tryDetectCount}"
            }
            // Does not stop detection. An analysis error records 4 instead of 1, and 4 is later
            // skipped by reporting.
            currentPageInfo.detectionEndType = if (it.hasError) 4 else 1
        }

        private fun markNonBlank() {
            // End type 0 means content was seen.
            currentPageInfo.detectionEndType = 0
            LogManager.warn(TAG) {
                "detectRunnable() >>> not blank, break the loop: ${currentPageInfo.tryDetectCount}"
            }
            stopped = true
        }

        private fun markActivityGone(activity: Activity) {
            // End type is set to 2 only if the activity is finishing or destroyed. When only the
            // try limit was hit, the last blank value (1, or 4 after an error) is kept.
            if (isActivityFinished(activity)) {
                currentPageInfo.detectionEndType = 2
            }
            stopped = true
        }

        private fun checkPageExited(activity: Activity): Boolean {
            val topActivity = ActivityTracker.topActivity
            // Compares by hashCode against ActivityTracker.topActivity. A null top also counts as
            // exited.
            if (topActivity == null || activity.hashCode() != topActivity.hashCode()) {
                LogManager.warn(TAG) {
                    "pageExits() >>> top is not same as current detecting page, " +
                        "top: ${topActivity?.let { ScreenNameResolver.resolve(topActivity) }}"
                }
                stopped = true
                // Converts a blank result (1) to 2 only while tries remain. Other end types, such
                // as 0 or 4, are left as they are.
                if (currentPageInfo.tryDetectCount < currentPageInfo.maxTryCount &&
                    currentPageInfo.detectionEndType == 1
                ) {
                    LogManager.debug(TAG) {
                        "pageExits() >>> detectingCounts: ${currentPageInfo.tryDetectCount}, mark IN_PROCESS"
                    }
                    currentPageInfo.detectionEndType = 2
                }
                return true
            }
            return false
        }
    }

    companion object {
        private const val TAG = "PageLoadingDetector"

        /**
         * Read from app config once, on first access, and then shared by every detector in the
         * process.
         */
        private val detectInterval =
            lazy { AppConfigHolder.getAppConfigManager().getCurrentConfig().pageMonitorConfig.detectionTimeInterval }

        /**
         * Holds the most recently analysed screenshot, shared across all detector instances.
         */
        var lastBitmap: Bitmap? = null

        val detectIntervalMs
            get() = detectInterval.value
    }

    fun calculateColorRatios(
        bitmap: Bitmap,
        widthSegmentCount: Int,
        heightSegmentCount: Int
    ): List<SingleColorRatio> {

        val list = arrayListOf<SingleColorRatio>()

        // Only sample the region between 20% and 90% of the bitmap height.
        val fromHeight = bitmap.height * 2 / 10 // 20% from top
        // Example: height 2000 gives fromHeight 400 and toHeight 1800, so one row spans 1400
        // pixels.
        val toHeight = bitmap.height * 9 / 10   // ~10% from bottom
        // One Palette builder is reused, and setRegion retargets it for each segment.
        val palette = Palette.from(bitmap).maximumColorCount(1024).clearFilters()
        // Integer division can leave the rightmost and bottom remainder pixels unsampled when the
        // counts do not divide evenly.
        val w = bitmap.width / widthSegmentCount
        val h = (toHeight - fromHeight) / heightSegmentCount
        for (rowIndex in 0 until heightSegmentCount) {
            for (colIndex in 0 until widthSegmentCount) {
                val timeStart = SystemClock.uptimeMillis()
                val left = colIndex * w
                val top = rowIndex * h + fromHeight
                val bottom = top + h
                val right = left + w
                val swatch = palette.setRegion(left, top, right, bottom).generate()
                val mainColor = swatch.dominantSwatch
                val mainColorValue = mainColor?.population?.toDouble() ?: 0.0
                var totalColorValue = 0.0
                for (swatchItem in swatch.swatches) {
                    totalColorValue += swatchItem.population.toDouble()
                }
                // Example: a dominant population of 9000 out of 10000 gives 0.9. With no swatches
                // this is 0.0/0.0, which is NaN and compares false against the threshold later.
                val colorMainRatio = mainColorValue / totalColorValue
                val colorCount = swatch.swatches.size
                LogManager.debug(TAG) {
                    "calculateColorRatio() >>> width = $w, height = $h, " +
                            "rowIndex = $rowIndex, colIndex = $colIndex, main_ratio=" +
                            "$colorMainRatio, dominant=$mainColorValue, total=$totalColorValue"
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                // Stores the time spent on this segment, plus its colour ratio, colour count and
                // segment size.
                list.add(
                    SingleColorRatio(
                        uptimeMillis - timeStart,
                        colorMainRatio,
                        colorCount,
                        w,
                        h,
                    )
                )
            }
        }
        return list
    }

    fun parseScreenBitmapAsync(
        bitmap: Bitmap?,
        callback: (ScreenDetectResult) -> Unit,
        screenshotTimeMs: Long,
        param: ScreenDetectParam
    ) {
        // A missing screenshot is reported as blank with hasError set, which markBlank records as
        // end type 4.
        if (bitmap == null) {
            callback(
                ScreenDetectResult(
                    true,
                    0.0,
                    0,
                    screenshotTimeMs,
                    "",
                    true
                )
            )
            LogManager.info(TAG) {
                "parseScreenBitmapAsync() >>> bitmap is null."
            }
            return
        }
        LogManager.debug(TAG) { "parseScreenBitmapAsync() >>> bitmap size: ${bitmap.byteCount / 1024.0f}KB" }
        // Kept in the companion, so later detectors can see the previous screenshot.
        lastBitmap = bitmap
        // A 1×1 grid yields exactly one entry covering the whole sampled band, which is why index
        // 0 is read next.
        val wholeColorRatioList = calculateColorRatios(bitmap, 1, 1)
        val data = wholeColorRatioList[0]
        processByOldAlgo(
            wholeColorRatioList,
            callback,
            screenshotTimeMs,
            data.mainColorRatio,
            param,
            data.colorCount,
        )
    }

    private fun parseScreenshotAsync(
        param: ScreenDetectParam,
        callback: (ScreenDetectResult) -> Unit
    ) {
        val activity = param.activityRef.get()
        if (activity != null) {
            // Analysis is launched on a separate task from the screenshot callback, with the
            // capture time passed through.
            ScreenUtils(82944.0).getScreenShot(activity) { bitmap, time ->
                launchTask {
                    parseScreenBitmapAsync(
                        bitmap,
                        callback,
                        time,
                        param
                    )
                }
            }
        } else {
            // Without an activity, an error result stamped with the current wall-clock time is
            // delivered synchronously.
            callback.invoke(
                ScreenDetectResult(
                    true,
                    0.0,
                    0,
                    System.currentTimeMillis(),
                    "",
                    true
                )
            )
            LogManager.error(TAG) {
                "Activity is null"
            }
        }
    }

    /**
     * Reports the screen as blank when the dominant color covers at least
     * the configured ratio of the sampled area.
     */
    fun processByOldAlgo(
        wholeColorRatio: List<SingleColorRatio>,
        callback: (ScreenDetectResult) -> Unit,
        screenshotTimeMs: Long,
        mainColorRatio: Double,
        param: ScreenDetectParam,
        swatchCount: Int
    ) {
        // An empty ratio list is treated the same as a missing bitmap: blank, with an error.
        if (wholeColorRatio.isEmpty()) {
            LogManager.info(TAG) { "processByOldAlgo() >>> calculateWholeColorRatio failed" }
            callback(
                ScreenDetectResult(
                    true,
                    0.0,
                    0,
                    screenshotTimeMs,
                    "",
                    true
                )
            )
        } else {
            LogManager.debug(TAG) { "processByOldAlgo() >>> oldDetectMethod calculateWholeColorRatio success" }
            // Example: a ratio of 0.92 against a threshold of 0.9 is blank, and 0.85 is not.
            val ret = ScreenDetectResult(
                isBlank = mainColorRatio >= param.mainColorRateThreshold,
                mainColorRatio = mainColorRatio,
                swatchCount = swatchCount,
                screenshotTimeInMs = screenshotTimeMs,
                screenshotFileName = "",
                hasError = false
            )
            callback.invoke(ret)
        }
    }

    /**
     * Either state counts as gone, for the try-limit check and for end type 2.
     */
    private fun isActivityFinished(activity: Activity): Boolean {
        return activity.isDestroyed || activity.isFinishing
    }
}
