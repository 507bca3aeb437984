/*
 * Measures how long the current page and the sections on it stay visible, using the
 * elapsed-realtime clock, and reports each total as a tracking event when it ends. The public
 * track and enter methods check their input and read the clock and foreground state on the calling
 * thread. They then queue a matching run method on ExecutorsManager.dataService, which changes the
 * shared state: pageId, pageModel, sectionMap and isInBackground. Starting another page or ending
 * the current one reports and clears every open duration through endAll, and going to background
 * writes each open model to the cache.
 */
package com.dalveren.shopeetracker.duration

import android.os.SystemClock
import android.util.Log

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheHelper
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.duration.model.DurationDatabaseModel
import com.dalveren.shopeetracker.duration.model.DurationModel
import com.dalveren.shopeetracker.duration.model.DurationSectionCommonInterface
import com.dalveren.shopeetracker.duration.model.PageEndModel
import com.dalveren.shopeetracker.duration.model.PageStartModel
import com.dalveren.shopeetracker.duration.model.PageUpdateModel
import com.dalveren.shopeetracker.duration.model.SectionHiddenModel
import com.dalveren.shopeetracker.duration.model.SectionShowModel
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.EventDataSource
import com.dalveren.shopeetracker.utils.Logger

import app.tracking2.TrackingEvent2

object DurationManager {
    private const val TAG = "TRACK_DURATION"
    /**
     * Limits the number of distinct sections per page: runSectionShow refuses a new uid once the
     * map holds this many, but sections already in the map can still resume.
     */
    private const val sectionMaxCount = 50

    /**
     * Current page id
     */
    private var pageId: String = ""

    /**
     * Page model
     */
    private var pageModel: DurationModel? = null

    /**
     * Section Map
     * key should be uid
     * value should be DurationModel
     */
    private val sectionMap = mutableMapOf<String, DurationModel>()

    /**
     * True between runEnterBackground and runEnterForeground
     */
    private var isInBackground = false

    /**
     * Runs on the caller's thread, not on dataService. Each cached duration returned for this time
     * is reported with is_relaunch set, and all their uids are then removed from the cache in one
     * call.
     */
    fun deleteLegacyDuration(currentElapsedRealTime: Long) {
        // query all
        val durations = CacheManager.queryAllDuration(currentElapsedRealTime)
        val deleteUIds = mutableSetOf<String>()
        durations.forEach {
            deleteUIds.add(it.uid)
            log(it, true)
        }
        CacheManager.removeDurationByUIds(deleteUIds)
    }

    /**
     * Accepted only in foreground. The clock is read here so the start time is the moment of the
     * call, not the moment the executor reaches the task.
     */
    fun trackPageStart(pageStart: PageStartModel) {
        if (!ShopeeTracker.getInstance().isForeground) {
            Logger.error("Don't use this function in background")
            return
        }
        if (pageStart.pageId.isEmpty()) {
            Logger.error("Page Id should not be empty")
            return
        }
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        ExecutorsManager.dataService.execute { runPageStart(pageStart, currentElapsedRealTime) }
    }

    /**
     * Takes no timestamp because an update only replaces target properties and never touches
     * timing.
     */
    fun trackPageUpdate(update: PageUpdateModel) {
        if (update.pageId.isEmpty()) {
            Logger.error("Page Id should not be empty")
            return
        }
        ExecutorsManager.dataService.execute { runPageUpdate(update) }
    }

    /**
     * The foreground state at call time becomes useCurrentTime in endAll. When the page ends from
     * background, running models are not paused again, so the time banked by runEnterBackground is
     * the total reported.
     */
    fun trackPageEnd(end: PageEndModel) {
        if (end.pageId.isEmpty()) {
            Logger.error("Page Id should not be empty")
            return
        }
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        val isForeground = ShopeeTracker.getInstance().isForeground
        ExecutorsManager.dataService.execute { runPageEnd(end, currentElapsedRealTime, isForeground) }
    }

    fun trackSectionShow(show: SectionShowModel) {
        if (!ShopeeTracker.getInstance().isForeground) {
            Logger.error("Don't use this function in background")
            return
        }
        if (show.pageId.isEmpty()) {
            Logger.error("Page Id should not be empty")
            return
        }
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        ExecutorsManager.dataService.execute { runSectionShow(show, currentElapsedRealTime) }
    }

    /**
     * Unlike show, this is allowed in background; pause then sets the flag without adding time.
     */
    fun trackSectionHidden(hidden: SectionHiddenModel) {
        if (hidden.pageId.isEmpty()) {
            Logger.error("Page Id should not be empty")
            return
        }
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        ExecutorsManager.dataService.execute { runSectionHidden(hidden, currentElapsedRealTime) }
    }

    /**
     * The transition time is captured before queuing, so the queued work banks time up to this
     * moment.
     */
    fun enterBackground() {
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        Logger.debug(TAG, "enterBackground: current elapsedRealtime $currentElapsedRealTime")
        ExecutorsManager.dataService.execute { runEnterBackground(currentElapsedRealTime) }
    }

    fun enterForeground() {
        val currentElapsedRealTime = SystemClock.elapsedRealtime()
        Logger.debug(TAG, "enterForeground: current elapsedRealtime $currentElapsedRealTime")
        ExecutorsManager.dataService.execute { runEnterForeground(currentElapsedRealTime) }
    }

    /**
     * A repeated start for the current page is ignored so its timers are not reset. Otherwise the
     * previous page's durations are reported and cleared first. pageId is set even when
     * shouldReport is false, so sections of that page can still be tracked while no page duration
     * exists.
     */
    private fun runPageStart(model: PageStartModel, currentElapsedRealTime: Long) {
        if (model.pageId == pageId) {
            Logger.error("Page ID is same as previous page id")
            return
        }
        Logger.debug(TAG, "trackPageStart: current elapsedRealtime = $currentElapsedRealTime, model = $model")
        endAll(currentElapsedRealTime)
        pageId = model.pageId
        if (!model.shouldReport) {
            return
        }
        // type 0 marks a page duration
        pageModel = DurationModel(
                uid = model.pageId,
                type = 0,
                startTime = currentElapsedRealTime,
                databaseModel = DurationDatabaseModel(
                        positionId = model.positionId,
                        trackerId = model.trackerId,
                        pageType = model.pageType,
                        pageSection = model.pageSection,
                        targetType = model.targetType,
                        targetTypeExt = model.targetTypeExt,
                        targetProperty = model.targetProperty,
                        targetPropertyExt = model.targetPropertyExt,
                        data = model.data
                )
        )
    }

    /**
     * Needs both the matching page id and an existing page model; the next report carries the
     * replaced targetProperty and targetPropertyExt.
     */
    private fun runPageUpdate(model: PageUpdateModel) {
        if (model.pageId != pageId) {
            Logger.error("Only update same page id from page start")
            return
        }
        if (pageModel == null) {
            Logger.error("Can not update data which should report is false")
            return
        }
        Logger.debug(TAG, "trackPageUpdate:  model = $model")
        pageModel?.databaseModel?.targetProperty = model.targetProperty
        pageModel?.databaseModel?.targetPropertyExt = model.targetPropertyExt
    }

    private fun runPageEnd(model: PageEndModel, currentElapsedRealTime: Long, isFromForeground: Boolean) {
        if (model.pageId != pageId) {
            Logger.error("Can only end same page id from page start")
            return
        }
        Logger.debug(TAG, "trackPageEnd: current elapsedRealtime = $currentElapsedRealTime, model = $model")
        endAll(currentElapsedRealTime, isFromForeground)
    }

    /**
     * Showing a known section resumes it and adds to its total instead of starting over.
     */
    private fun runSectionShow(model: SectionShowModel, currentElapsedRealTime: Long) {
        if (model.pageId != pageId) {
            Logger.error("Page Id should be as same as current page id")
            return
        }
        Logger.debug(TAG, "trackSectionShow: current elapsedRealtime $currentElapsedRealTime, model = $model")
        val uid = generateSectionUid(model)
        val section = sectionMap[uid]
        if (section != null) {
            resume(section, currentElapsedRealTime)
        } else {
            // Example: with 50 uids already in the map, a 51st distinct section is dropped, while
            // any of the 50 can still be shown again.
            if (sectionMap.count() >= sectionMaxCount) {
                Logger.error("Section count max less than 50")
                return
            }
            // type 1 marks a section duration
            val newSection = DurationModel(
                uid = uid,
                type = 1,
                startTime = currentElapsedRealTime,
                databaseModel = DurationDatabaseModel(
                        positionId = model.positionId,
                        trackerId = model.trackerId,
                        pageType = model.pageType,
                        pageSection = model.pageSection,
                        targetType = model.targetType,
                        targetTypeExt = model.targetTypeExt,
                        targetProperty = model.targetProperty,
                        targetPropertyExt = model.targetPropertyExt,
                        data = model.data
                )
            )
            sectionMap[uid] = newSection
        }
    }

    /**
     * A hidden section stays in the map, paused, so a later show with the same uid resumes it.
     */
    private fun runSectionHidden(model: SectionHiddenModel, currentElapsedRealTime: Long) {
        if (model.pageId != pageId) {
            Log.e("Duration", "Only update same page id from page start")
            return
        }
        Logger.debug(TAG, "trackSectionHidden: current elapsedRealtime $currentElapsedRealTime, model = $model")
        val uid = generateSectionUid(model)
        // get from section map by uid
        val section = sectionMap[uid]
        if (section != null) {
            pause(section, currentElapsedRealTime)
        } else {
            Log.e("Duration", "Can not find this section!")
        }
    }

    /**
     * The flag is set first, so a pause queued while in background adds no time. Then each model,
     * page and sections alike, banks its running time and is written to the cache.
     */
    private fun runEnterBackground(currentElapsedRealTime: Long) {
        isInBackground = true
        pageModel?.let {
            enterBackground(it, currentElapsedRealTime)
        }

        sectionMap.values.forEach {
            enterBackground(it, currentElapsedRealTime)
        }
    }

    /**
     * Running models restart their clock at the return time. Paused models keep their old
     * startTime, and resume resets it before they count again.
     */
    private fun runEnterForeground(currentElapsedRealTime: Long) {
        isInBackground = false
        pageModel?.let {
            enterForeground(it, currentElapsedRealTime)
        }

        sectionMap.values.forEach {
            enterForeground(it, currentElapsedRealTime)
        }
    }

    /**
     * Null fields become empty strings and the parts are joined with "-". Two sections that differ
     * only in fields left out here, such as targetProperty or data, share one uid and one
     * duration.
     */
    private fun generateSectionUid(model: DurationSectionCommonInterface): String {
        val strings = listOf(
                "pageID: $pageId",
                "trackerId: ${model.trackerId ?: ""}",
                "positionId: ${model.positionId ?: ""}",
                "sectionId: ${model.sectionId ?: ""}",
                "pageType: ${model.pageType ?: ""}",
                "pageSection: ${model.pageSection ?: ""}",
                "targetType: ${model.targetType ?: ""}",
                "targetTypeExt: ${model.targetTypeExt ?: ""}"
        )
        return strings.joinToString("-")
    }

    /**
     * Example: with startTime 1000 and background at 4000, durationTime grows by 3000. A paused
     * model has already banked its time and is only written.
     */
    private fun enterBackground(model: DurationModel, currentElapsedRealTime: Long) {
        if (!model.isPause) {
            model.durationTime += currentElapsedRealTime - model.startTime
        }
        // write to database
        CacheManager.addOrUpdate(CacheHelper.convert(model))
    }

    /**
     * Example: background at 4000 and foreground at 9000 set startTime to 9000, so the 5000 spent
     * in background never counts.
     */
    private fun enterForeground(model: DurationModel, currentElapsedRealTime: Long) {
        if (!model.isPause) {
            model.startTime = currentElapsedRealTime
        }
    }

    /**
     * Repeated pauses do nothing. In background only the flag is set, because runEnterBackground
     * already banked the time up to that moment.
     */
    private fun pause(model: DurationModel, currentElapsedRealTime: Long) {
        if (model.isPause) {
            return
        }
        model.isPause = true
        if (!isInBackground) {
            model.durationTime += currentElapsedRealTime - model.startTime
        }
    }

    /**
     * Calling this on a running model does nothing. Otherwise the model restarts at now, so time
     * spent paused is left out.
     */
    private fun resume(model: DurationModel, currentElapsedRealTime: Long) {
        if (!model.isPause) {
            return
        }
        model.isPause = false
        model.startTime = currentElapsedRealTime
    }

    /**
     * Reports the page and then every section. It clears the in-memory state and then removes
     * their uids from the cache, dropping any copies written on entering background.
     */
    private fun endAll(currentElapsedRealTime: Long, useCurrentTime: Boolean = true) {
        val deleteUIds = mutableSetOf<String>()
        pageModel?.let {
            deleteUIds.add(it.uid)
            log(it, currentElapsedRealTime, useCurrentTime)
        }
        sectionMap.values.forEach {
            deleteUIds.add(it.uid)
            log(it, currentElapsedRealTime, useCurrentTime)
        }
        clear()
        CacheManager.removeDurationByUIds(deleteUIds)
    }

    /**
     * Resets state without reporting anything or touching the cache.
     */
    fun clear() {
        sectionMap.clear()
        pageId = ""
        pageModel = null
    }

    /**
     * When useCurrentTime is true, a running model is paused first, which closes its current
     * interval before the total is reported.
     */
    private fun log(model: DurationModel, currentElapsedRealTime: Long, useCurrentTime: Boolean) {
        if (!model.isPause && useCurrentTime) {
            pause(model, currentElapsedRealTime)
        }
        log(model, false)
    }

    /**
     * Nothing is reported when EventLogger.validateStrategy(6) fails. Type 0 maps to stay_view and
     * any other type to stay_impression. targetProperty is copied with toMutableMap, so adding
     * duration and is_relaunch leaves the model's own map unchanged. duration holds milliseconds
     * from the elapsed-realtime clock.
     */
    private fun log(model: DurationModel, isFromCache: Boolean) {
        if (!EventLogger.validateStrategy(6)) {
            return
        }
        val tp = if (model.type == 0) "stay_view" else "stay_impression"
        val targetProperty: MutableMap<String, Any> = model.databaseModel.targetProperty?.toMutableMap() ?: mutableMapOf()
        targetProperty["duration"] = model.durationTime
        if (isFromCache) {
            targetProperty["is_relaunch"] = true
        }
        val dataSource = EventDataSource().apply {
            operation = tp
            position_id = model.databaseModel.positionId
            page_type = model.databaseModel.pageType
            page_section = model.databaseModel.pageSection
            tracker_id = model.databaseModel.trackerId
            target_type = model.databaseModel.targetType
            target_type_ext = model.databaseModel.targetTypeExt
            target_property = targetProperty
            target_property_ext = model.databaseModel.targetPropertyExt
            data = model.databaseModel.data
        }
        Logger.debug(TAG, "Duration Log: dataSource = $dataSource")
        EventLogger.syncLogUserBehaviorBuilder(TrackingEvent2().apply { updateFrom(dataSource) })
    }
}
