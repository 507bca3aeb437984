/*
 * Immutable result of one single-color ratio measurement, with its duration, ratio, color count
 * and image size.
 */
package com.dalveren.luban.module.pageloading.data

data class SingleColorRatio(val duration: Long,
                                val mainColorRatio: Double,
                                val colorCount: Int,
                                val imgWidth: Int,
                                val imgHeight: Int)
