/*
 * Wraps one ImageLoaderManager's engineFactory property as a mutable property reference, so
 * generic code can read and replace it.
 */
package com.dalveren.core.imageloader

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ImageLoaderManagerCheckInitialized1(receiver: ImageLoaderManager) :
    MutablePropertyReference0Impl(receiver, ImageLoaderManager::class.java, "engineFactory", "getEngineFactory()Lcom/dalveren/core/imageloader/LoaderEngineFactory;", 0) {
    override fun get(): Any? {
        return (receiver as ImageLoaderManager).engineFactory
    }

    /**
     * Casts before assigning, so null or a value that is not a LoaderEngineFactory throws instead
     * of being stored.
     */
    override fun set(value: Any?) {
        (receiver as ImageLoaderManager).engineFactory = value as LoaderEngineFactory
    }
}
