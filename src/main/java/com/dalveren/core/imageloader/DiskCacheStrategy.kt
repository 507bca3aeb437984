package com.dalveren.core.imageloader

/**
 * Which data an engine keeps on disk; DEFAULT leaves the choice to the engine.
 */
enum class DiskCacheStrategy {
    DEFAULT, ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
