/*
 * Holds image loader settings whose initializers are the defaults that a parse overwrites field by
 * field. List fields keep raw values, and lazy properties derive lookup sets and a clamped, sorted
 * preset size set from them. Each lazy value is computed on first read and kept, so lists must be
 * assigned before the matching set is first read.
 */
package com.dalveren.sz.mmsimageloader.Cloud

import com.google.gson.annotations.SerializedName
import java.util.TreeSet

class ImageLoaderConfig {
    var glideMaxDecodeFactor: Int = 150
    var enableLimitDecodeSize: Boolean = true
    var downgradeAVIF: Boolean = false
    var isAddDelayImage: Boolean = false
    var glideForcibleDelay: Int = -1
    var enableAdjustAvifThreadPriority: Int = 0
    var avifThreadPriority: Int = -1
    var isAvifBitmapFormatFixToggleOn: Boolean = false
    var disableOkHttpCache: Boolean = false
    /**
     * 262144000 equals 250 * 1024 * 1024.
     */
    var imageDiskCacheSize: Long = 262144000L
    var enableGlideDefaultRgb565: Boolean = false
    var enableCollectMachineStatus: Boolean = true
    var isAddImageQualityParam: Boolean = false
    var isPreCheckCacheEnable: Boolean = false
    var isGlideDecodeEnabled: Boolean = false

    @SerializedName("image_size_presets")
    var presetSizes: List<Int> = mutableListOf(50, 100, 200, 300, 400, 500, 600, 700, 800, 1000, 1200, 1400, 1600, 1800, 2000)

    @SerializedName("image_size_white_list")
    var abExpWhitelistPages: List<String> = listOf()

    @SerializedName("image_size_black_list")
    var abExpBlacklistPages: List<String> = listOf()

    @SerializedName("image_size_greyscale_white_list")
    var grayscaleWhitelistPages: List<String> = listOf()

    @SerializedName("image_size_greyscale_black_list")
    var grayscaleBlacklistPages: List<String> = listOf()

    /**
     * The default holds a single wildcard domain pattern.
     */
    var supportedDomainsMmsPattern: List<String> = mutableListOf("down-*.img.cdn.example")

    var addQualityParamCompressPercent: Int = 80

    var addQualityParamThresholdSize: Int = 600

    var resizeToleranceRatio: Double = 0.0

    /**
     * Transient on the delegate's backing field makes reflective serializers skip the lazy holder;
     * the set copies abExpWhitelistPages on first read and ignores later reassignment of the list.
     */
    @delegate:Transient
    val abExpWhitelistPageSet: Set<String> by lazy { HashSet(abExpWhitelistPages) }

    @delegate:Transient
    val abExpBlacklistPageSet: Set<String> by lazy { HashSet(abExpBlacklistPages) }

    @delegate:Transient
    val grayscaleWhitelistPageSet: Set<String> by lazy { HashSet(grayscaleWhitelistPages) }

    @delegate:Transient
    val grayscaleBlacklistPageSet: Set<String> by lazy { HashSet(grayscaleBlacklistPages) }

    var rescaleWhitelistPages: List<String> = listOf()

    var rescaleBlacklistPages: List<String> = listOf()

    /**
     * CloudConfigParser never sets the rescale lists, so a parsed config yields empty rescale
     * sets.
     */
    @delegate:Transient
    val rescaleWhitelistPageSet: Set<String> by lazy { HashSet(rescaleWhitelistPages) }

    @delegate:Transient
    val rescaleBlacklistPageSet: Set<String> by lazy { HashSet(rescaleBlacklistPages) }

    // Sizes are clamped to 50..2000; an empty list falls back to the default presets.
    @delegate:Transient
    val processedPresetSizeSet by lazy {
        // For example, presets [30, 2500, 400, 400] map to [50, 2000, 400, 400] and become the set
        // {50, 400, 2000}.
        val processedPresetSizes = presetSizes.map { size ->
            when {
                size < 50 -> 50
                size > 2000 -> 2000
                else -> size
            }
        }.ifEmpty { default.presetSizes }

        // TreeSet sorts ascending and drops duplicate sizes.
        TreeSet(processedPresetSizes)
    }

    companion object {
        /**
         * Created once on first access; default always returns that same instance, so changing its
         * fields would change the fallback for every reader, including the empty-preset fallback
         * above.
         */
        private val DEFAULT by lazy { ImageLoaderConfig() }
        val default get() = DEFAULT
    }

    /**
     * Prints the fields the parser can set; isGlideDecodeEnabled, the rescale lists and the lazy
     * sets are left out.
     */
    override fun toString(): String {
        return "ImageLoaderConfig(" +
                "glideMaxDecodeFactor=$glideMaxDecodeFactor, " +
                "enableLimitDecodeSize=$enableLimitDecodeSize, " +
                "downgradeAVIF=$downgradeAVIF, " +
                "isAddDelayImage=$isAddDelayImage, " +
                "glideForcibleDelay=$glideForcibleDelay, " +
                "enableAdjustAvifThreadPriority=$enableAdjustAvifThreadPriority, " +
                "avifThreadPriority=$avifThreadPriority, " +
                "isAvifBitmapFormatFixToggleOn=$isAvifBitmapFormatFixToggleOn, " +
                "disableOkHttpCache=$disableOkHttpCache, " +
                "imageDiskCacheSize=$imageDiskCacheSize, " +
                "enableGlideDefaultRgb565=$enableGlideDefaultRgb565, " +
                "enableCollectMachineStatus=$enableCollectMachineStatus, " +
                "isAddImageQualityParam=$isAddImageQualityParam, " +
                "isPreCheckCacheEnable=$isPreCheckCacheEnable, " +
                "presetSizes=$presetSizes, " +
                "abExpWhitelistPages=$abExpWhitelistPages, " +
                "abExpBlacklistPages=$abExpBlacklistPages, " +
                "grayscaleWhitelistPages=$grayscaleWhitelistPages, " +
                "grayscaleBlacklistPages=$grayscaleBlacklistPages, " +
                "supportedDomainsMmsPattern=$supportedDomainsMmsPattern, " +
                "addQualityParamCompressPercent=$addQualityParamCompressPercent, " +
                "addQualityParamThresholdSize=$addQualityParamThresholdSize, " +
                "resizeToleranceRatio=$resizeToleranceRatio)"
    }
}
