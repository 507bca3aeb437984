/*
 * Pairs an image fetcher with its model; equality and hash use only the model and ignore which
 * fetcher it carries.
 */
package app.imageloader2

import com.dalveren.core.imageloader.DataFetcher as ImageDataFetcher

class LoaderWrapper constructor(val modelLoader:ImageDataFetcher<Any>,val model:Any){

    override fun equals(other: Any?): Boolean {
        return other is LoaderWrapper && other.model == model
    }

    override fun hashCode(): Int {
       return model.hashCode()
    }

}
