/*
 * Sets up the image loader only once by building a MonitorConfig and passing it, with the
 * application, to ImageLoaderInitializer. The config wires in a reporter that logs each image info
 * and forwards ImageInfo objects to LuBanMulSDK. It also adds an app-info provider for region and
 * debug state, and a request-info provider that tags requests with the current page id.
 * isInitialized exposes the flag so callers can check whether init has completed.
 */
package foody.vn.deliverynow.mms.imageloader

import imageloaderapi.BaseContextIdResolver
import imageloaderapi.ImageInfoListener
import imageloaderapi.ImageLoaderSettings
import android.app.Application
import app.imageloader.ImageLoaderInitializer
import app.imageloader.MonitorConfig
import com.dalveren.android.log.impl.LogManager
import com.dalveren.luban.LuBanMulSDK
import core.AppContextHolder
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.mms.MmsRegionType
import app.albedor.PageTrackingInitializer
import monitor.image.ImageInfo

/**
 * Delivery Now MMS Image Loader Manager
 */
object MmsImageLoaderManager {
    private var initialized = false

    /**
     * Initialize the image loader with its monitor config
     * @param application Application
     */
    fun init(application: Application) {
        if (initialized) {
            return
        }
        val monitorConfig = MonitorConfig.Builder()
            .setReporter(object : ImageInfoListener {
                override fun onGetImageInfo(any: Any?) {
                    LogManager.debug("MmsImageLoaderManager") {
                        "onGetImageInfo, imageInfo = $any"
                    }
                    // Payloads that are not ImageInfo, including null, are logged but not
                    // reported.
                    if (any is ImageInfo) {
                        LuBanMulSDK.image().report(any)
                    }
                }

                /**
                 * 上报错误信息
                 *
                 * @param error 错误信息
                 */
                override fun onError(error: Throwable) {

                }

                /**
                 * 是否启用 Monitor
                 *
                 * @return 返回 true 则启用
                 */
                override fun isEnabled(): Boolean {
                    return true
                }
            })
            .setAppInfoProvider(ImageLoaderConfig2())
            .setRequestInfoProvider(PageIdProvider())
            .build()
        ImageLoaderInitializer.initialize(application, monitorConfig)
        // The flag is set only after initialize returns, so if initialize throws, a later init
        // call tries again.
        initialized = true

    }

    class ImageLoaderConfig2 : ImageLoaderSettings {
        override fun getRegion(): String {
            return when (ServerUrls.getCountry()) {
                "vn" -> MmsRegionType.COUNTRY_VN.value
                else -> MmsRegionType.COUNTRY_VN.value
            }
        }

        override fun isDebug(): Boolean {
            return AppContextHolder.isDebug()
        }

    }

    class PageIdProvider : BaseContextIdResolver {
        /**
         * baseContextId is not used. The id is the page tracker's current page, and any Exception
         * while reading it yields an empty string.
         */
        override fun getPageId(baseContextId: String): String {
            return try {
                PageTrackingInitializer.getPageInfoProvider().pageId
            }catch (ignored : Exception){
                ""
            }
        }

    }

    /**
     * 是否已初始化
     *
     * @return 是否已初始化
     */
    val isInitialized: Boolean
        get() = initialized
}
