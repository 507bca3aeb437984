/*
 * Glide factory that builds a new ByteBufferLoaderFactory on each build call; teardown does
 * nothing because the factory holds no fields.
 */
package app.imageloader2

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class ByteBufferLoaderFactoryProvider :ModelLoaderFactory<LoaderWrapper,ByteBuffer>{
    override fun teardown() {
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<LoaderWrapper, ByteBuffer> {
        return ByteBufferLoaderFactory()
    }
}
