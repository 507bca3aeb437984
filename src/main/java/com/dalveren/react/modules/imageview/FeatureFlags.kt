/*
 * Process-wide mutable switches and an option map; `hardware` makes the blur transformation copy
 * non-ARGB_8888 bitmaps as ARGB_8888.
 */
package com.dalveren.react.modules.imageview

object FeatureFlags {
    var log: Boolean = false
    var cache: Boolean = false
    var blur: Boolean = false
    var debug: Boolean = false
    var hardware: Boolean = false
    var options: Map<String, Int> = emptyMap()
}
