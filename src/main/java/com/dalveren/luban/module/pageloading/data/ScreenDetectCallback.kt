/*
 * Data holder for one screen-detection result; isBlank, detectData and hasError are var, so they
 * can be changed after the result is built.
 */
package com.dalveren.luban.module.pageloading.data

data class ScreenDetectCallback(var isBlank: Boolean,
                                val mainColorRatio: Double,
                                val swatchCount: Int,
                                val detectTime: Long,
                                var detectData: String,
                                var hasError: Boolean)
