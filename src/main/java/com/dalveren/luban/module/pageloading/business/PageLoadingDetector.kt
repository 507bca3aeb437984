/*
 * Measures how long a page takes to show content by repeatedly taking screenshots of an activity
 * and judging from colour statistics whether the screen is still blank. tryDetectPageLoading
 * starts detectRunnable on the IO dispatcher. Each run captures a screenshot, analyses it in a
 * separate coroutine and waits for the result, then updates the shared PageLoadingInfo under
 * pageLoadingLock. The stop flag is set when the screen has content, the attempts run out, or the
 * activity is gone or no longer the tracked one; triggerDetect also sets it from outside. Once
 * isRunOnce sees the flag, it computes the load times, reports the info and drops it from the
 * pending map, also under the lock.
 */
package com.dalveren.luban.module.pageloading.business

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Base64
import androidx.palette.graphics.Palette
import com.google.gson.Gson
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.common.utils.screen.ScreenUtils
import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import com.dalveren.luban.module.pageloading.data.ScreenDetectCallback
import com.dalveren.luban.module.pageloading.data.ScreenDetectParam
import com.dalveren.luban.module.pageloading.data.SingleColorRatio
import com.dalveren.luban.threads.RepeatableTask
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.SuspendTask
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.runOrRepeat
import com.dalveren.luban.toggle.FeatureFlags
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import app.lazy.lazySync
import app.albedor.PageTrackingInitializer
import sampling.TaskSampler

/**
 * Owns one detection session for one activity and one PageLoadingInfo. The activity is held weakly
 * so a pending detection does not keep a destroyed screen alive.
 */
@Suppress("TooGenericExceptionCaught", "LongMethod", "TooGenericExceptionThrown")
class PageLoadingDetector(
    private val activityRef: WeakReference<Activity>,
    private val currentPageInfo: PageLoadingInfo
) {
    /**
     * Built on first access from the page's thresholds and grid sizes. isNewDetectMethod is read
     * from the shared PageLoadingInfo setting, not from this page, so all detectors switch method
     * together.
     */
    val detectParam: ScreenDetectParam by lazySync {
        ScreenDetectParam(
            activityRef = activityRef,
            mainColorRateThreshold = currentPageInfo.mainColorThreshold,
            isNewDetectMethod = PageLoadingInfo.isNewDetectMethod,
            widthSegCount = currentPageInfo.widthSegCount,
            heightSegCount = currentPageInfo.heightSegCount,
            miniValidCount = currentPageInfo.miniValidCount
        )
    }

    /**
     * Serialises the result callback in run with the final report in isRunOnce, so a report never
     * sees a half-written attempt.
     */
    val pageLoadingLock: Lock by lazySync { ReentrantLock() }

    private val detectRunnable = object : RepeatableTask, SuspendTask {
        // Volatile because the flag is written from the screenshot callback coroutine and from
        // triggerDetect, and read by the repeating task.
        @Volatile
        private var shouldStop = false

        // Only sets the flag. The actual finalisation happens the next time isRunOnce is called.
        fun requestStop() {
            shouldStop = true
        }

        @Suppress("MagicNumber")
        override fun getDelayMs(): Long {
            // Falls back to the interval of a freshly constructed default PageMonitor config when
            // no remote config has been loaded.
            val ccmsConfig = PageLoadingInfo.ccmsConfig
            return ccmsConfig?.detectionTimeInterval ?: CcmsConfig.PageMonitor().detectionTimeInterval
        }

        override fun hasDelay(): Boolean {
            return false
        }

        override fun isRunOnce(): Boolean {
            // Once stopped, this call finalises the session and returns false; until then it only
            // returns true.
            if (shouldStop) {
                pageLoadingLock.lock()
                try {
                // Example: bizStartTime 0, techStartTime 1000, bizEndTime 1500 gives a biz load
                // time of 500, measured from the tech start.
                currentPageInfo.bizBizLoadTime = if (currentPageInfo.bizEndTime > 0) {
                    currentPageInfo.bizEndTime - if (currentPageInfo.bizStartTime > 0) currentPageInfo.bizStartTime else currentPageInfo.techStartTime
                } else {
                    0
                }
                // The biz load time is measured from the biz start when one was recorded, and
                // otherwise from the tech start. The tech load time is measured from the tech
                // start. The biz load time above stays 0 when no detection
                // ever set bizEndTime.
                currentPageInfo.bizTechLoadTime =
                    currentPageInfo.techEndTime - currentPageInfo.techStartTime
                // Adds 100 for the new method, so end type 1 is reported as 101 and the two
                // algorithms can be told apart.
                currentPageInfo.detectionEndType = adjustDetectType(currentPageInfo.detectionEndType)
                currentPageInfo.imageDetectionAlgorithm = if (PageLoadingInfo.isNewDetectMethod) {
                    1
                } else {
                    0
                }
                currentPageInfo.rnError = RnMessageCollector.errorMessages
                PageLoadingMetrics.report(currentPageInfo)
                // Removing the entry by the page's hashCode ends tracking of this page in
                // PageLoadingTask.
                PageLoadingTask.pageInfoMap.remove(currentPageInfo.hashCode)
                try {
                    // Failures of the debug cache are only printed, so the lock is still released
                    // through the finally below.
                    if (FeatureFlags.isCacheSaveEnabled()) {
                        DebugView.api?.saveCache("PAGE_LOADING", currentPageInfo)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                } finally {
                    pageLoadingLock.unlock()
                }
            }
            return !shouldStop
        }

        override suspend fun run() {
            // The lambda runs on the IO coroutine that parseScreenshotAsync launches, while run
            // suspends until it has finished.
            parseScreenshotAsync(detectParam) { detectCallback ->
                pageLoadingLock.lock()
                try {
                    // A result that arrives after triggerDetect or an earlier stop is discarded,
                    // so the values being reported are not overwritten.
                    if (shouldStop) return@parseScreenshotAsync
                    val activity = activityRef.get()
                    // Pages whose screenshots were not sampled stop at once without recording any
                    // attempt.
                    if (activity == null || !currentPageInfo.screenshotIsSampled) {
                        shouldStop = true
                        return@parseScreenshotAsync
                    }
                    // Compares against the activity hash held by the page-tracking provider; any
                    // mismatch ends the loop.
                    if (activity.hashCode() != PageTrackingInitializer.getPageInfoProvider().activityHash) {
                        LLog.logError(
                            "PAGE_LOADING_PageLoadingDetector", "activity is not shown to user so break loop, " +
                                "current activity is ${PageTrackingInitializer.getPageInfoProvider().pageId}"
                        )
                        shouldStop = true
                        return@parseScreenshotAsync
                    }
                    // Example: with maxTryCount 5, attempts 1 to 5 are analysed. A sixth result
                    // takes the else branch, which only records the end time and stops.
                    val needRepeat = currentPageInfo.tryDetectCount < currentPageInfo.maxTryCount
                    if (needRepeat && !activity.isFinishing) {
                        currentPageInfo.tryDetectCount++
                        currentPageInfo.mainColorRatio = detectCallback.mainColorRatio
                        currentPageInfo.numberOfColors = detectCallback.swatchCount.toDouble()
                        if (PageLoadingInfo.isNewDetectMethod) {
                            currentPageInfo.detectionData = detectCallback.detectData
                        }
                        currentPageInfo.bizEndTime = detectCallback.detectTime
                        if (!detectCallback.isBlank) {
                            // End types: 1 means content appeared, 2 means still blank, 0 means
                            // blank because analysis failed, and 4 is set below when the activity
                            // is finishing.
                            currentPageInfo.detectionEndType = 1
                            LLog.logError(
                                "PAGE_LOADING_PageLoadingDetector",
                                "Screenshot not blank! and break the loop: ${currentPageInfo.tryDetectCount}"
                            )
                            shouldStop = true
                        } else {
                            LLog.logError(
                                "PAGE_LOADING_PageLoadingDetector",
                                "Screenshot blank! and continue the loop: ${currentPageInfo.tryDetectCount}"
                            )
                            currentPageInfo.detectionEndType = if (detectCallback.hasError) {
                                0
                            } else {
                                2
                            }
                        }
                    } else {
                        // Reached when attempts are exhausted or the activity is finishing. The
                        // last screenshot time becomes the end time even if the screen was still
                        // blank.
                        currentPageInfo.bizEndTime = detectCallback.detectTime
                        // 如果是 activity 销毁，标识出来
                        if (activity.isFinishing) {
                            currentPageInfo.detectionEndType = 4
                        }
                        // A missing config gives a rate of 0. The image is attached only when the
                        // sampler passes and the page id is on the whitelist.
                        val sampleRate = PageLoadingInfo.ccmsConfig?.sampleRate ?: 0
                        if (TaskSampler.sampleByPercent(sampleRate)) {
                            val canSampleImage = PageLoadingInfo.ccmsConfig?.sampleWhiteList?.contains(
                                currentPageInfo.pageId
                            ) ?: false
                            if (canSampleImage) {
                                // latestBitmap is the companion's shared bitmap, i.e. the last
                                // screenshot analysed by any detector instance.
                                currentPageInfo.originalImage = encodeBitmapToBase64(latestBitmap)
                            }
                        }
                        shouldStop = true
                    }
                } catch (t: Throwable) {
                    LLog.logException("PAGE_LOADING_PageLoadingDetector", t, "parseScreenshotAsync failed ")
                } finally {
                    pageLoadingLock.unlock()
                }
            }
        }
    }

    /**
     * Example: 2 becomes 102 under the new method and stays 2 under the old one.
     */
    private fun adjustDetectType(detectType: Int): Int {
        return if (PageLoadingInfo.isNewDetectMethod) {
            detectType.plus(100)
        } else {
            detectType
        }
    }

    fun triggerDetect() {
        detectRunnable.requestStop()
    }

    fun tryDetectPageLoading() {
        SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
            detectRunnable.runOrRepeat()
        }
    }

    /**
     * 异步解析截屏的 bitmap，回调返回检测结果
     * @param callback 检测结果
     */
    private suspend fun parseScreenshotAsync(
        detectParam: ScreenDetectParam,
        callback: (ScreenDetectCallback) -> Unit
    ) {
        // When the activity has been collected, a blank error result is delivered straight away
        // with the current time, and the run's callback then stops the loop.
        val activity = detectParam.activityRef.get()
        if (activity != null) {
            // Analysis is moved onto the IO dispatcher, and this waits until the callback has
            // executed.
            val detectDone = CompletableDeferred<Unit>()
            // The capture callback only launches the analysis. detectDone is completed in finally,
            // so the await below also returns when the analysis throws.
            captureScreenshot(activity) { bitmap, screenshotTimeMs ->
                SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
                    try {
                        detectPageLoading(bitmap, callback, screenshotTimeMs, detectParam)
                    } finally {
                        detectDone.complete(Unit)
                    }
                }
            }
            detectDone.await()
            return
        }
        callback(ScreenDetectCallback(true, 0.0, 0, System.currentTimeMillis(), "", true))
        LLog.logWarn("PAGE_LOADING_PageLoadingDetector", "Activity is null")
    }

    private suspend fun captureScreenshot(
        activity: Activity?,
        callback: (Bitmap?, Long) -> Unit
    ) {
        val screenUtils = ScreenUtils(82944.0)
        screenUtils.captureScreenShot(activity ?: return, callback)
    }

    /**
     * @param bitmap 截屏的bitmap
     * @param callback 检测的回调，参数有 isBlank 是否是空白截屏，mainColorRate 主色占比， screenshotTime 截屏时间戳
     */
    private suspend fun detectPageLoading(
        bitmap: Bitmap?,
        callback: (ScreenDetectCallback) -> Unit,
        screenshotTimeMs: Long,
        detectParam: ScreenDetectParam
    ) {
        if (bitmap != null) {
            LLog.logInfo(
                "PAGE_LOADING_PageLoadingDetector",
                "bitmap size: ${bitmap.byteCount / (1024.0f * 1024.0f)}MB"
            )
            // Kept so that a blank screen's image can be encoded and reported later in run.
            latestBitmap = bitmap
            // A 1 by 1 grid yields a single entry covering the whole analysed band. Its ratio and
            // colour count are reported by both methods.
            val wholeColorRatios = calculateColorRatios(bitmap, 1, 1)
            val wholeRatio = wholeColorRatios[0].mainColorRatio
            val wholeCount = wholeColorRatios[0].colorCount

            if (!detectParam.isNewDetectMethod) { // 使用旧方法识别
                // 旧方法失败，置空并回调
                if (wholeColorRatios.isEmpty()) {
                    LLog.logError("PAGE_LOADING_PageLoadingDetector", "oldDetectMethod calculateWholeColorRatio failed")
                    callback(ScreenDetectCallback(true, 0.0, 0, screenshotTimeMs, "", true))
                    return
                }
                LLog.logInfo("PAGE_LOADING_PageLoadingDetector", "oldDetectMethod calculateWholeColorRatio success")
                // Old rule: blank when one colour dominates. Example: with threshold 0.9, a ratio
                // of 0.95 is blank and 0.6 is not. A NaN ratio compares false, so it counts as not
                // blank.
                val isBlank = wholeRatio >= detectParam.mainColorRateThreshold
                callback(ScreenDetectCallback(isBlank, wholeRatio, wholeCount, screenshotTimeMs, "", false))
            } else { // 使用新方法识别
                val childColorRatios =
                    calculateColorRatios(
                        bitmap,
                        detectParam.widthSegCount,
                        detectParam.heightSegCount
                    )
                // 新方法失败，置空并回调
                if (childColorRatios.isEmpty()) {
                    LLog.logError("PAGE_LOADING_PageLoadingDetector", "newDetectMethod calculateChildColorRatio failed")
                    callback(ScreenDetectCallback(true, 0.0, 0, screenshotTimeMs, "", true))
                    return
                }
                // Counts cells that are below the threshold, i.e. cells that are not dominated by
                // one colour. A NaN ratio is not counted.
                val blankParts =
                    childColorRatios.count { it.mainColorRatio < detectParam.mainColorRateThreshold }
                val json = Gson().toJson(mapOf("data" to childColorRatios))

                // New rule: with a 3 by 4 grid (12 cells) and miniValidCount 6, five varied cells
                // mean blank and six mean content.
                val isBlank = blankParts < detectParam.miniValidCount
                // The per-cell list is serialised as {"data": [...]} and stored as detectionData
                // for the new method.
                callback(ScreenDetectCallback(isBlank, wholeRatio, wholeCount, screenshotTimeMs, json, false))
            }
        } else {
            callback(ScreenDetectCallback(true, 0.0, 0, screenshotTimeMs, "", true))
            LLog.logError("PAGE_LOADING_PageLoadingDetector", "Failed to get screenshot")
        }
    }

    /**
     * 计算传入的 bitmap 在指定宽高分块下的颜色占比
     * @param bitmap 要计算的 bitmap
     * @param widthSegmentCount 传入 bitmap 要进行宽度分块的数量
     * @param heightSegmentCount 传入 bitmap 要进行高度分块的数量
     * @return List[SingleColorRatio]
     */
    @Suppress("ForbiddenComment", "TooGenericExceptionCaught")
    private fun calculateColorRatios(
        bitmap: Bitmap,
        widthSegmentCount: Int,
        heightSegmentCount: Int
    ): List<SingleColorRatio> {
        val colorRatios =
            mutableListOf<SingleColorRatio>()
        // Only the band from 20% to 90% of the height is analysed. Example: height 2000 gives top
        // 400 and bottom 1800, a 1400-pixel band.
        val top: Int = bitmap.height * 2 / 10 // 从 h 的 1/5 处开始计算
        val bottom: Int = bitmap.height * 9 / 10 // 到 h 的 9/10 处结束
        // One builder is reused for every cell; each cell only changes the region before generate.
        val builder = Palette.from(bitmap)
            .maximumColorCount(1024) // 设置最大颜色数量
            .clearFilters() // 清除过滤器
        // Integer division: with width 1080 and 7 columns each cell is 154 wide, and the last 2
        // pixels are never analysed. A segment count of 0 throws ArithmeticException.
        val width = bitmap.width / widthSegmentCount
        // Continuing the example with 4 rows gives cells 350 high, at tops 400, 750, 1100 and
        // 1450.
        val height = (bottom - top) / heightSegmentCount // 计算每个矩形区域的高度
        for (rowIndex in 0 until heightSegmentCount) {
            for (colIndex in 0 until widthSegmentCount) {
                val startTimeMs = SystemClock.uptimeMillis()
                val left = colIndex * width // 左边界
                val topRect = top + rowIndex * height // 顶部边界
                val right = left + width // 右边界
                val bottomRect = topRect + height // 底部边界
                val palette = builder
                    .setRegion(left, topRect, right, bottomRect) // 设置要取色的区域
                    .generate()
                val dominantPopulation = palette.dominantSwatch?.population?.toDouble() ?: 0.0
                val totalPopulation = palette.swatches.fold(0.0) { sum, swatch -> sum + swatch.population }
                // Share of the cell held by the dominant swatch. With no swatches this is 0.0/0.0,
                // which is NaN.
                val singleColorRatio = dominantPopulation / totalPopulation
                val colorCount = palette.swatches.size
                LLog.logVerbose(
                    "PAGE_LOADING_PageLoadingDetector",
                    "calculateColorRatio: width = $width, height = $height, rowIndex = $rowIndex, colIndex = $colIndex, " +
                        "main_ratio=$singleColorRatio, dominant=$dominantPopulation, total=$totalPopulation"
                )
                colorRatios.add(
                    SingleColorRatio(
                        mainColorRatio = singleColorRatio,
                        colorCount = colorCount,
                        imgWidth = width,
                        imgHeight = height,
                        duration = SystemClock.uptimeMillis() - startTimeMs
                    )
                )
            }
        }

        return colorRatios
    }

    /**
     * Returns a downscaled JPEG as Base64 without line breaks. It returns an empty string for a
     * null bitmap, for any exception, or when the text is over the size limit.
     */
    fun encodeBitmapToBase64(bitmap: Bitmap?): String {
        bitmap ?: return ""
        var result = ""
        var baos: ByteArrayOutputStream? = null
        try {
            LLog.logVerbose(
                "PAGE_LOADING_PageLoadingDetector",
                "bitmap size: ${bitmap.byteCount / 1024.0f}KB"
            )
            // Scale and quality come from remote config, with defaults of half size and quality
            // 50. Example: 1080x2400 is scaled to 540x1200.
            val percent = PageLoadingInfo.ccmsConfig?.compressSize ?: 0.5f
            val quality = PageLoadingInfo.ccmsConfig?.compressQuality ?: 50
            val matrix = Matrix()
            matrix.setScale(percent, percent)
            val resultBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            baos = ByteArrayOutputStream()
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

            val base64Bytes = baos.toByteArray()
            val tempResult = Base64.encodeToString(base64Bytes, Base64.NO_WRAP)
            LLog.logVerbose(
                "PAGE_LOADING_PageLoadingDetector",
                "after compress bitmap size: ${resultBitmap.byteCount / 1024.0f}KB"
            )
            // Base64 output is ASCII, so the UTF-8 byte count equals the string length.
            val bytes = tempResult.toByteArray(Charset.forName("utf-8"))
            LLog.logVerbose("PAGE_LOADING_PageLoadingDetector", "to base64 size: ${bytes.size / 1024.0f}KB")
            // The limit is 102400 bytes. Larger results are only logged and are replaced with an
            // empty string.
            if (bytes.size > 100 * 1024) {
                LLog.logWarn("PAGE_LOADING_PageLoadingDetector", "the after compress size also too large")
            } else {
                result = tempResult
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return result
    }

    companion object {
        /**
         * Held in the companion, so every PageLoadingDetector instance shares one slot and the
         * latest screenshot from any page replaces it.
         */
        private var latestBitmap: Bitmap? = null
    }
}
