/*
 * Creates GlideEngine instances that share the context and optional listener given at
 * construction, passing each call's config and config item through. Constructing the factory also
 * sets process-wide state: Glide's view target tag id and the global RxJava error handler.
 */
package com.dalveren.core.imageloader.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.R
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.core.imageloader.EngineFactory
import com.dalveren.core.imageloader.ImageEngine
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageLoaderConfig2
import app.config2.ConfigItem
import io.reactivex.plugins.RxJavaPlugins
import com.bumptech.glide.request.target.ViewTarget

class GlideEngineFactory @JvmOverloads constructor(
        private val appContext: Context,
        private val apmGlideListener: ApmGlideListener?
) : EngineFactory() {

    init {
        // Glide rejects a tag id change once a target has used the tag, so the failure is caught
        // rather than stopping construction.
        try {
            // View targets keep their request under a dedicated view tag id.
            ViewTarget.setTagId(R.id.glide_view_target_tag)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        // Replaces any earlier global handler, so the most recently built factory wins.
        RxJavaPlugins.setErrorHandler { error -> reportError(error) }
    }

    override fun createEngine(config: ImageLoaderConfig2, context: ConfigItem): ImageEngine {
        return GlideEngine(appContext, apmGlideListener, config, context)
    }

    companion object {
        private fun reportError(e: Throwable) {
            DevAlert.reportError("GlideEngineFactory", e)
            // When ImageLoader.errorHandler is null, the error only goes to DevAlert.
            ImageLoader.errorHandler?.onError(e)
        }
    }
}
