/*
 * Holds shared option keys and extra keys for the image loading pipeline, exposed to Java as
 * static fields through @JvmField. The three Option.memory keys are memory options, so Glide
 * leaves them out of the cache key. The extra keys are created by name with an empty-string
 * default.
 */
package app.glide.monitor

import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.core.imageloader.ExtraKey
import com.bumptech.glide.load.Option as MemoryValue

internal class ImageLoaderKeys {
  companion object {
    @JvmField
    val urlCacheKey = MemoryValue.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.URL", "")

    @JvmField
    val sourceUrlCacheKey = MemoryValue.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.SOURCE_URL", "")

    /**
     * The default is a single ExtraInfo instance, shared by every lookup that falls back to it.
     */
    @JvmField
    val extraInfoCacheKey = MemoryValue.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.EXTRA_INFO", ExtraInfo())

    // extra keys
    @JvmField
    val moduleNameKey = ExtraKey.create("module_name", "", true)

    @JvmField
    val pageNameKey = ExtraKey.create("page_name", "", true)

    @JvmField
    val componentNameKey = ExtraKey.create("component_name", "", true)

    @JvmField
    val xmlFileNameKey = ExtraKey.create("xml_file_name", "", true)

    @JvmField
    val imageSourceNameKey = ExtraKey.create("image_source_name", "", true)
  }
}
