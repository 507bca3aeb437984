/*
 * Names the two report sources, Glide and Preload, by display string.
 */
package com.dalveren.glide.monitor.collector

enum class ReportDataSource(val sourceName: String) {
    GLIDE("Glide"),
    PRELOAD("Preload")
}
