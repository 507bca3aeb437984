/*
 * Binds a mutable reference to one ImageLoaderManager's engineFactory, where get and set pass
 * through to that property with no caching.
 */
package com.dalveren.core.imageloader

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ImageLoaderManagerInit21(receiver: ImageLoaderManager) :
    MutablePropertyReference0Impl(receiver, ImageLoaderManager::class.java, "engineFactory", "getEngineFactory()Lcom/dalveren/core/imageloader/LoaderEngineFactory;", 0) {
    override fun get(): Any? {
        return (receiver as ImageLoaderManager).engineFactory
    }

    /**
     * The receiver cast succeeds because the constructor takes an ImageLoaderManager, so only the
     * value cast can fail.
     */
    override fun set(value: Any?) {
        (receiver as ImageLoaderManager).engineFactory = value as LoaderEngineFactory
    }
}
