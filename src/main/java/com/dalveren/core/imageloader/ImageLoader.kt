/*
 * Process-wide holder of one engine factory that hands out one cached RequestManagerFactory per
 * config item id. init must run before getLoader, whose check otherwise throws. A global config,
 * load listeners, an error handler and a URL resolver are also stored here.
 */
package com.dalveren.core.imageloader

import app.config2.ConfigItem
import app.config2.ConfigWrapper
import bw.UrlResolver
import java.util.concurrent.CopyOnWriteArrayList

object ImageLoader {
    @Volatile
    internal lateinit var engineFactory: EngineFactory
    internal val loaderCache = HashMap<String, RequestManagerFactory>()
    internal var config: ImageLoaderConfig2? = null
        private set
    internal val listeners = CopyOnWriteArrayList<LoadListener>()
    internal var errorHandler: ErrorHandler? = null
        private set
    internal var mmsStore: UrlResolver? = null

    @JvmStatic
    fun init(engineFactory: EngineFactory) {
        // Double-checked lock: only the first factory passed is kept, and later init calls do
        // nothing.
        if (!this::engineFactory.isInitialized) {
            synchronized(this) {
                if (!this::engineFactory.isInitialized) {
                    this.engineFactory = engineFactory
                }
            }
        }
    }

    // Returns the loader cached for the context's id, creating it on first use.
    @JvmStatic
    fun getLoader(context: ConfigItem): RequestManagerFactory {
        checkInitialized()
        return loaderCache[context.id] ?: synchronized(ImageLoader::class.java) {
            loaderCache[context.id] ?: let {
                // Falls back to a default-built config when fromContext returns null for this
                // context.
                val engineConfig = ImageLoaderConfig2.fromContext(context) ?: ImageLoaderConfig2.Builder().build().config
                val loaderEngine = engineFactory.createEngine(engineConfig, context)
                val copy = RequestManagerFactory(loaderEngine, context)
                loaderCache[context.id] = copy
                copy
            }
        }
    }

    fun checkInitialized() {
        // check throws IllegalStateException with this message if init has not run yet.
        check(this::engineFactory.isInitialized) { "ImageLoader need to initialize first" }
    }

    internal fun setConfig(configWrapper: ConfigWrapper<ImageLoaderConfig2>) {
        config = configWrapper.config
    }

    fun setErrorHandler(errorHandler: ErrorHandler?) {
        this.errorHandler = errorHandler
    }
}
