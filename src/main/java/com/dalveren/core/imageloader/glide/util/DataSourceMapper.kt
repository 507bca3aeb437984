/*
 * Translates between Glide's DataSource enum and the image loader's DataSource enum in both
 * directions. Each constant maps to the constant of the same name, so the two functions undo each
 * other.
 */
package com.dalveren.core.imageloader.glide.util

import com.dalveren.core.imageloader.DataSource

/**
 * Data source mapper utility
 */
object DataSourceMapper {
    /**
     * Convert Glide DataSource to the image loader's DataSource
     */
    fun fromGlideDataSource(dataSource: com.bumptech.glide.load.DataSource): DataSource = when (dataSource) {
            // Each `when` is an expression with no else branch, so it must name every constant,
            // and adding one to either enum fails to compile until it is mapped here.
            com.bumptech.glide.load.DataSource.DATA_DISK_CACHE -> DataSource.DATA_DISK_CACHE
            com.bumptech.glide.load.DataSource.REMOTE -> DataSource.REMOTE
            com.bumptech.glide.load.DataSource.LOCAL -> DataSource.LOCAL
            com.bumptech.glide.load.DataSource.MEMORY_CACHE -> DataSource.MEMORY_CACHE
            com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE -> DataSource.RESOURCE_DISK_CACHE
    }

    /**
     * Convert the image loader's DataSource to Glide DataSource
     */
    fun toGlideDataSource(dataSource: DataSource): com.bumptech.glide.load.DataSource = when (dataSource) {
            // For any value v, fromGlideDataSource(toGlideDataSource(v)) returns v; for example,
            // MEMORY_CACHE goes to Glide's MEMORY_CACHE and back.
            DataSource.DATA_DISK_CACHE -> com.bumptech.glide.load.DataSource.DATA_DISK_CACHE
            DataSource.REMOTE -> com.bumptech.glide.load.DataSource.REMOTE
            DataSource.LOCAL -> com.bumptech.glide.load.DataSource.LOCAL
            DataSource.MEMORY_CACHE -> com.bumptech.glide.load.DataSource.MEMORY_CACHE
            DataSource.RESOURCE_DISK_CACHE -> com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE
        }
}
