/*
 * Sets up and starts the image loader in a fixed sequence: key-value storage, a debug flag, the
 * shared config, cloud config, region setup, then an ImageLoaderConfig built from cloud config
 * values, the reporter, the Glide engine and a request tracker. Cloud config is initialized before
 * any of its values are read, and the loader config is set before the engine is initialized. Any
 * Throwable thrown along the way stops the remaining steps and is logged, so the caller never sees
 * it.
 */
package app.imageloader

import android.app.Application
import app.device.MmsSdkUtils
import app.glide.monitor.GlideMonitor
import com.bumptech.glide.i_2
import com.bumptech.glide.p_2
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.DiskCacheInfo
import com.dalveren.core.imageloader.ErrorHandler
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageLoaderConfig2 as ImageLoaderConfig
import com.dalveren.core.imageloader.LoaderSettings
import com.dalveren.core.imageloader.glide.GlideEngineFactory
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2 as CloudConfig
import com.dalveren.sz.mmsimageloader.imagerescale.ImageUrlInterceptor
import com.dalveren.sz.mmsimageloader.utils.CommonUtil
import com.dalveren.sz.mmsimageloader.utils.ImageInfoReporterAdapter
import com.dalveren.sz.mmsimageloader.utils.ImageLoaderInitHelper
import com.dalveren.sz.mmsimageloader.utils.ImageLoaderLog
import com.dalveren.sz.mmsimageloader.utils.ImageLoaderSetup
import com.dalveren.sz.mmsimageloader.utils.MmkvStore
import com.dalveren.sz.mmsimageloader.utils.SourceUrlTracker
import imageloaderapi.ImageInfoListener as ImageReporter

object ImageLoaderInitializer {

    /**
     * Takes the application and a MonitorConfig whose providers and reporter feed the steps below.
     */
    fun initialize(context: Application, config: MonitorConfig) {
        try {
            val startTime = System.currentTimeMillis()
            // step 1. mmkv setup
            MmkvStore.init(context)

            // step 2. glide debug setup
            i_2.a = config.appInfoProvider.isDebug

            // step 3. save config
            CommonUtil.setConfig(config)

            // step 4. cloud config setup
            val cloudConfig = CloudConfig
            // Runs before every getConfig() call below, which read the decode, disk cache,
            // precheck and OkHttp cache settings.
            cloudConfig.init(context)

            // step 5. image loader setup
            ImageLoaderSetup.configureRegion(context, config.appInfoProvider.region)
            ImageLoaderSetup.setup(context)

            // step 6. setup loader settings
            val enabledGlideDecode = cloudConfig.getConfig().isGlideDecodeEnabled
            LoaderSettings.setEnabled(enabledGlideDecode)

            // step 7. setup image loader config
            val configBuilder = ImageLoaderConfig.Builder()
            // disk cache setup
            val diskCacheSizeInMB = cloudConfig.getConfig().imageDiskCacheSize
            // The cloud value is passed through unchanged as the disk cache size.
            configBuilder.diskCacheInfo(
                DiskCacheInfo.Builder().setDiskCacheSize(diskCacheSizeInMB).build()
            )
            // decode format setup
            if (cloudConfig.getConfig().enableGlideDefaultRgb565) {
                // Only applied when the cloud flag is on; otherwise no decode format is set on the
                // builder.
                configBuilder.decodeFormat(DecodeFormat.PREFER_RGB_565)
            }
            // step 7.1 ImageUrlInterceptor
            configBuilder.interceptor(ImageUrlInterceptor(context, config))
            // step 7.2 enable precheck disk cache
            configBuilder.enablePreCheckDiskCache(cloudConfig.getConfig().isPreCheckCacheEnable)
            // step 7.3 http client setup
            val okHttpClient = MmsSdkUtils.getHttpClient()
            configBuilder.okHttpClient(okHttpClient)
            // The built config is handed to ImageLoader before init below creates the engine.
            ImageLoader.setConfig(configBuilder.build())

            // step 8. setup reporter
            registerReporter(config.reporter)

            // step 9. init image loader
            val glideInfo = ImageLoaderInitHelper.getGlideInfo().createGlideConfig(cloudConfig.getConfig().disableOkHttpCache)
            // The cloud disableOkHttpCache flag goes into the Glide config that the engine factory
            // receives.
            ImageLoader.init(GlideEngineFactory(context, glideInfo))
            ImageLoader.setErrorHandler(ImageLoadErrorListener(config))

            // step 10. request tracker setup
            p_2.c().g(SourceUrlTracker(config.requestInfoProvider))

            // END. the cost message is built but not logged
            "init, cost time = ${System.currentTimeMillis() - startTime}"
        } catch (error: Throwable) {
            // Catches Throwable rather than only Exception, so errors such as a missing class in
            // any step are logged instead of propagating.
            ImageLoaderLog.logError("MMSImageLoaderSDK", "init", error)
        }
    }

    private fun registerReporter(reporter: ImageReporter) {
        // A disabled reporter skips the monitor entirely.
        if (reporter.isEnabled()) {
            try {
                GlideMonitor.install()
                GlideMonitor.registerListener(ImageInfoReporterAdapter(reporter))
            } catch (error: Throwable) {
                ImageLoaderLog.logDebug(
                    "MMSImageLoaderSDK",
                    "registerReporter, no lib: com.github.bumptech.glide:apms-image-monitor"
                )
            }
        }
    }

    /**
     * Forwards image load errors to the configured reporter, sampled by clock time.
     */
    private class ImageLoadErrorListener(private val config: MonitorConfig) : ErrorHandler {
        override fun onError(throwable: Throwable) {
            // Only errors whose millisecond timestamp is a multiple of 50000 are reported: a time
            // of 150000 gives remainder 0 and is sent, while 150001 gives 1 and is dropped.
            val rndNum = System.currentTimeMillis() % 50000
            if (rndNum == 0L) {
                config.reporter.onError(throwable)
            }
        }
    }
}
