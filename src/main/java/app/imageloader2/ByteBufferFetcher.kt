/*
 * Adapts an image-loader fetcher held in a LoaderWrapper to Glide's DataFetcher contract. Loading
 * runs the wrapped fetcher in the calling thread for the requested size and hands Glide the
 * returned bytes wrapped in a ByteBuffer. Cancel, cleanup and the data source are all delegated to
 * the wrapped fetcher.
 */
package app.imageloader2

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.dalveren.core.imageloader.DataFetcher as ImageDataFetcher
import com.dalveren.core.imageloader.glide.util.DataSourceMapper
import java.nio.ByteBuffer

internal class ByteBufferFetcher  constructor(private val modelLoaderWrapper:LoaderWrapper , private val width:Int,private val height:Int): DataFetcher<ByteBuffer> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val loader: ImageDataFetcher<Any> = modelLoaderWrapper.modelLoader
        try {
            // Any exception from the wrapped load or the wrap goes to onLoadFailed instead of
            // propagating to Glide.
            callback.onDataReady(ByteBuffer.wrap(loader.loadData(modelLoaderWrapper.model, width, height)))
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cancel() {
        modelLoaderWrapper.modelLoader.cancel()

    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun cleanup() {
        modelLoaderWrapper.modelLoader.cleanup()
    }

    override fun getDataSource(): DataSource {
        // The !! throws if the wrapped fetcher reports no data source.
        return DataSourceMapper.toGlideDataSource(modelLoaderWrapper.modelLoader.getDataSource()!!)
    }
}
