/*
 * Exposes image reporting and image-callback registration, forwarding both to an ImageModuleApi
 * that api() looks up again on every call, with nothing cached. The lookup tries SpearRegistry2
 * first, then a creator from SpearRegistry, and finally builds a new ImageMonitor. Callers
 * therefore get a module unless strict mode throws.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import app.context.AppContextHolder
import com.dalveren.luban.api.image.IImageCallback
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import monitor.image.ImageInfo
import monitor.image.ImageMonitor

@Keep
class ImageApi : ModuleApiProvider<ImageModuleApi>() {

    @Keep
    fun report(data: ImageInfo) {
        this.api().report(data)
    }

    @Keep
    fun registerImageCallback(callback: IImageCallback) {
        // If the resolved module's imageObserver is null, addListener is skipped and the callback
        // is not registered.
        this.api().imageObserver?.addListener(callback)
    }

    @Keep
    internal override fun api(): ImageModuleApi {
        // Any Throwable from the first lookup counts as not found, so the creator path below runs.
        var moduleApi: Any? = try {
            SpearRegistry2.getService(ImageModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (moduleApi == null) {
            // With defaultEnabled, a missing creator, or a creator result that is not an
            // ImageModuleApi, throws. Otherwise the same lookup runs and every failure becomes
            // null.
            moduleApi = if (AppContextHolder.defaultEnabled) {
                // Strict mode: a missing module is an init error
                val creator = SpearRegistry.serviceCreators()[ImageModuleApi::class.java] as (() -> Any?)?
                creator?.invoke() as? ImageModuleApi ?: throw RuntimeException(
                    "get ${ImageModuleApi::class.java.name} before init, " +
                        "please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
            } else {
                try {
                    val creator = SpearRegistry.serviceCreators()[ImageModuleApi::class.java] as (() -> Any?)?
                    creator?.invoke() as? ImageModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        return moduleApi as ImageModuleApi? ?: ImageMonitor()
    }
}
