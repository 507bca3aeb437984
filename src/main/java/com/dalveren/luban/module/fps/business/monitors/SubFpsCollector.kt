/*
 * Runs FpsCollector for one scenario, with its controller as a sub monitor of the main collector's
 * FrameMonitorImpl, so it receives frames that monitor forwards. It shares the inherited
 * collectors list. The controller's main monitor is null without a main collector, or when that
 * collector's controller is not a FrameMonitorImpl.
 */
package com.dalveren.luban.module.fps.business.monitors

import com.dalveren.luban.common.fps.collectors.FrameListener
import app.fps.monitor.FpsMonitorBase

class SubFpsCollector(
    toggleOn: Boolean,
    sampleRate: Int,
    mainFpsCollector: FpsCollector?,
) : FpsCollector(toggleOn, sampleRate) {

    private var subFrameMonitor: FpsMonitorBase = SubFrameMonitor(mainFpsCollector, collectors)

    override fun getController(): FpsMonitorBase {
        return subFrameMonitor
    }

    private class SubFrameMonitor(
        mainFpsCollector: FpsCollector?,
        collectors: ArrayList<FrameListener>,
    ) : AbstractSubFrameMonitor(collectors) {

        override val mainFrameMonitor: FrameMonitorImpl? =
            mainFpsCollector?.getController() as? FrameMonitorImpl
    }
}
