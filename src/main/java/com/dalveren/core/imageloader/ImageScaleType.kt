package com.dalveren.core.imageloader

/**
 * How the image is fitted into its target.
 */
enum class ImageScaleType {
    CENTER_CROP, CENTER_INSIDE, FIT_CENTER
}
