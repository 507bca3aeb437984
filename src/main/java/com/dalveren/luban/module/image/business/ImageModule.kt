/*
 * Implements the image module API. It provides the observer list that ApmImageEventListener sends
 * download and decode events to, the task factory that configures ImageReporter, and a reporting
 * path for builds that are not internal.
 */
package com.dalveren.luban.module.image.business

import com.dalveren.luban.api.image.IImageCallback
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.observer.CallbackObserver
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import app.image.GlideApmImageEventListener
import monitor.image.ImageEventListener
import monitor.image.ImageInfo
import task.factory.TaskFactoryProvider

class ImageModule : ImageModuleApi, TaskFactoryProvider {
    override val imageObserver = CallbackObserver<IImageCallback>()

    /**
     * Complements ApmImageEventListener.reportImage, which reports only internal builds. A null
     * provider makes this check false, so both paths then report.
     */
    override fun report(imageInfo: ImageInfo) {
        if (AppUtils.getAppInfoProvider()?.isInternalBuild() == true) {
            LLog.vv(TAG, "Image Monitor is in inner reporting model")
            return
        }
        ImageReporter.report(imageInfo)
    }

    override fun taskFactory(): TaskHolder {
        // A new factory is built on each call, reading the feature flag and the remote image
        // config at that moment.
        return ImageTaskFactory(FeatureFlags.isImageEnabled(), CcmsConfig.imageMonitor)
    }

    override val imageEventListener: ImageEventListener
        get() = GlideApmImageEventListener

    override fun install() {
        LLog.vv(TAG, "ImageModule install")
    }

    companion object {
        private const val TAG = "IMAGE_Module"
    }
}
