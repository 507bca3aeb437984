/*
 * Contract for loading a model's bytes at a requested width and height, with hooks to cancel,
 * clean up, key and check whether a source can be handled.
 */
package com.dalveren.core.imageloader

interface DataFetcher<Model> {
    @Throws(Exception::class)
    fun loadData(source: Model, width: Int, height: Int): ByteArray
    fun cleanup()
    fun getKey(source: Model): String
    fun cancel()
    fun getDataSource(): DataSource?
    fun getDataClass(): Class<Model>
    fun canHandle(source: Model): Boolean
}
