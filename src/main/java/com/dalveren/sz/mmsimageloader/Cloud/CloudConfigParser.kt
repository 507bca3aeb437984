/*
 * Turns the image loader config JSON into a DataConfig by streaming it through Gson's JsonReader.
 * parse wraps the string in a reader and calls parseRoot, which walks the top-level object and
 * hands the data object to parseConfig. Each loop iteration reads one name and must consume
 * exactly one value, otherwise the reader falls out of step with the JSON. Unknown names are
 * skipped with skipValue, absent keys keep the defaults of the new objects, and a value of the
 * wrong JSON type makes the reader throw an exception that CloudConfig2 catches.
 */
package com.dalveren.sz.mmsimageloader.Cloud

import com.google.gson.stream.JsonReader
import java.io.StringReader

internal object CloudConfigParser {

    fun parse(json: String): DataConfig {
        return parseRoot(JsonReader(StringReader(json)))
    }

    /**
     * Expects the reader to sit before a JSON object; keys may come in any order and a repeated
     * key overwrites the earlier value. Anything after the closing brace is never read.
     */
    fun parseRoot(reader: JsonReader): DataConfig {
        return DataConfig().also {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "ab_test" ->  it.abTest = reader.nextString()
                    "data" ->  it.data = parseConfig(reader)
                    "status" ->  it.status = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
    }

    /**
     * Starts from a fresh ImageLoaderConfig, so any key missing from the data object keeps the
     * class default; for example, no image_size_presets key leaves the 15 default preset sizes.
     */
    fun parseConfig(reader: JsonReader): ImageLoaderConfig {
        return ImageLoaderConfig().also {
            reader.beginObject()
            while (reader.hasNext()) {
                // The image_size_* keys fill differently named properties, such as
                // image_size_white_list into abExpWhitelistPages; isGlideDecodeEnabled and the two
                // rescale lists have no key and are never set here.
                when (reader.nextName()) {
                    "glideMaxDecodeFactor" -> it.glideMaxDecodeFactor = reader.nextInt()
                    "enableLimitDecodeSize" -> it.enableLimitDecodeSize = reader.nextBoolean()
                    "downgradeAVIF" -> it.downgradeAVIF = reader.nextBoolean()
                    "isAddDelayImage" -> it.isAddDelayImage = reader.nextBoolean()
                    "glideForcibleDelay" -> it.glideForcibleDelay = reader.nextInt()
                    "enableAdjustAvifThreadPriority" -> it.enableAdjustAvifThreadPriority = reader.nextInt()
                    "avifThreadPriority" -> it.avifThreadPriority = reader.nextInt()
                    "isAvifBitmapFormatFixToggleOn" -> it.isAvifBitmapFormatFixToggleOn = reader.nextBoolean()
                    "disableOkHttpCache" -> it.disableOkHttpCache = reader.nextBoolean()
                    "imageDiskCacheSize" -> it.imageDiskCacheSize = reader.nextLong()
                    "enableGlideDefaultRgb565" -> it.enableGlideDefaultRgb565 = reader.nextBoolean()
                    "enableCollectMachineStatus" -> it.enableCollectMachineStatus = reader.nextBoolean()
                    "isAddImageQualityParam" -> it.isAddImageQualityParam = reader.nextBoolean()
                    "isPreCheckCacheEnable" -> it.isPreCheckCacheEnable = reader.nextBoolean()
                    "image_size_presets" -> {
                        // Sizes are stored as read and clamped only later; nextInt throws on a
                        // fractional number such as 1.5, which aborts the whole parse.
                        val items = mutableListOf<Int>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            items.add(reader.nextInt())
                        }
                        reader.endArray()
                        it.presetSizes = items
                    }
                    "image_size_white_list" -> {
                        // An empty array replaces the default with an empty list rather than
                        // keeping it.
                        reader.beginArray()
                        val items = mutableListOf<String>()
                        while (reader.hasNext()) {
                            items.add(reader.nextString())
                        }
                        reader.endArray()
                        it.abExpWhitelistPages = items
                    }
                    "image_size_black_list" -> {
                        reader.beginArray()
                        val items = mutableListOf<String>()
                        while (reader.hasNext()) {
                            items.add(reader.nextString())
                        }
                        reader.endArray()
                        it.abExpBlacklistPages = items
                    }
                    "image_size_greyscale_white_list" -> {
                        reader.beginArray()
                        val items = mutableListOf<String>()
                        while (reader.hasNext()) {
                            items.add(reader.nextString())
                        }
                        reader.endArray()
                        it.grayscaleWhitelistPages = items
                    }
                    "image_size_greyscale_black_list" -> {
                        reader.beginArray()
                        val items = mutableListOf<String>()
                        while (reader.hasNext()) {
                            items.add(reader.nextString())
                        }
                        reader.endArray()
                        it.grayscaleBlacklistPages = items
                    }
                    "supportedDomainsMmsPattern" -> {
                        reader.beginArray()
                        val items = mutableListOf<String>()
                        while (reader.hasNext()) {
                            items.add(reader.nextString())
                        }
                        reader.endArray()
                        // Supplying this key drops the default domain pattern entirely unless the
                        // array repeats it.
                        it.supportedDomainsMmsPattern = items
                    }
                    "addQualityParamCompressPercent" -> it.addQualityParamCompressPercent = reader.nextInt()
                    "addQualityParamThresholdSize" -> it.addQualityParamThresholdSize = reader.nextInt()
                    "resizeToleranceRatio" -> it.resizeToleranceRatio = reader.nextDouble()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
    }
}
