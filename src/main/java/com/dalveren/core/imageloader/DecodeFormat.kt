package com.dalveren.core.imageloader

/**
 * Bitmap config an engine decodes into.
 */
enum class DecodeFormat {
    PREFER_ARGB_8888, PREFER_RGB_565
}
