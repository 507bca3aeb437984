/*
 * Process-wide volatile slot for one ImageLoader, null until something assigns it.
 */
package image.loader

object ImageLoaderHolder {
    @Volatile
    var loader: ImageLoader? = null
}
