/*
 * Exposes engineFactory of the bound ImageLoaderManager through the reference's get and set, each
 * forwarding straight to the property.
 */
package com.dalveren.core.imageloader

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ImageLoaderManagerInit1(receiver: ImageLoaderManager) :
    MutablePropertyReference0Impl(receiver, ImageLoaderManager::class.java, "engineFactory", "getEngineFactory()Lcom/dalveren/core/imageloader/LoaderEngineFactory;", 0) {
    /**
     * Reads the property on every call, so a value set elsewhere after construction is what comes
     * back.
     */
    override fun get(): Any? {
        return (receiver as ImageLoaderManager).engineFactory
    }

    override fun set(value: Any?) {
        (receiver as ImageLoaderManager).engineFactory = value as LoaderEngineFactory
    }
}
