/*
 * Keeps named scenario collectors, each a SubFpsCollector attached to the main collector. Scene
 * creation and the stop-and-clear work are posted to FpsHandler's handler, so those mutations run
 * in order there. setMainCollector must come first, because scenes created earlier get a null main
 * collector.
 */
package com.dalveren.luban.module.fps.business.monitors

import com.dalveren.luban.base.logger.LLog
import app.fps.monitor.FpsHandler
import app.albedor.PageTrackingInitializer
import java.util.concurrent.ConcurrentHashMap

object SceneMonitor {
    private const val TAG = "FPS_SceneMonitor"
    private val scenes = ConcurrentHashMap<String, SubFpsCollector>()
    /**
     * Read when each scene is created, so changing it later does not move scenes that already
     * exist.
     */
    private var mainCollector: FpsCollector? = null

    fun setMainCollector(collector: FpsCollector?) {
        mainCollector = collector
    }

    fun enableSceneAsync(scenario: String, toggleOn: Boolean, sampleRate: Int, disableAutoUpload: Boolean) {
        FpsHandler.postToHandler {
            // The check is size > 10, so an eleventh scene is still accepted. With eleven scenes
            // present, the next request is refused.
            if (scenes.size > 10) {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "Do not enable scene $scenario, because the number of scenes monitored at the same time exceeds 10")
                }
                return@postToHandler
            }
            // A scene is stored only after startMonitor is called, whatever startMonitor returns.
            if (!scenes.containsKey(scenario)) {
                val monitor = SubFpsCollector(toggleOn, sampleRate, mainCollector)
                monitor.sceneMonitor = disableAutoUpload
                monitor.startMonitor(null, scenario)
                scenes[scenario] = monitor
            } else {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "Scene $scenario is on already")
                }
            }
        }
    }

    fun disableAllScenesAsync() {
        // The emptiness check and fromPage are evaluated on the caller's thread, before posting.
        if (scenes.size > 0) {
            val fromPage = PageTrackingInitializer.getPageInfoProvider().pageId
            // Each scene is stopped, then its shared collector list emptied, then the map cleared,
            // so the next enable for a name builds a new collector.
            FpsHandler.postToHandler {
                scenes.entries.forEach { it: MutableMap.MutableEntry<String, SubFpsCollector> ->
                    it.value.stopMonitor(null, null, it.key, fromPage)
                    it.value.clearCollectors()
                }
                scenes.clear()
            }
        }
    }

    fun disableSceneAsync(scenario: String) {
        // fromPage is captured when the call is made, not when the handler runs.
        val fromPage = PageTrackingInitializer.getPageInfoProvider().pageId
        FpsHandler.postToHandler {
            if (scenes.containsKey(scenario)) {
                scenes.remove(scenario)?.let {
                    it.sceneMonitor = false
                    it.stopMonitor(null, null, scenario, fromPage)
                    it.clearCollectors()
                }
            }
        }
    }
}
