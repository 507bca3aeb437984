/*
 * Glide ModelLoader that accepts every LoaderWrapper. It builds load data cached under the wrapped
 * fetcher's key for the model and fetched by a ByteBufferFetcher for the given size.
 */
package app.imageloader2

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class ByteBufferLoaderFactory : ModelLoader<LoaderWrapper,ByteBuffer>{
    override fun buildLoadData(wrapper: LoaderWrapper, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> {
        val loaderKey = wrapper.modelLoader.getKey(wrapper.model)
        return ModelLoader.LoadData<ByteBuffer>(ObjectKey(loaderKey),ByteBufferFetcher(wrapper,width,height))
    }

    override fun handles(wrapper: LoaderWrapper): Boolean {
        return true
    }

}
