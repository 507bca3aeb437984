package com.dalveren.sdk.modules.chat

/**
 * Strategy for preloading image
 */
public enum class ImagePreloadStrategy {

    /**
     * none
     */
    NONE,

    /**
     * disk only
     */
    DISK_ONLY,

    /**
     * disk and memory
     */
    DISK_AND_MEMORY
}
