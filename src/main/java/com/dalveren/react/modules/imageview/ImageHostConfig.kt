/*
 * Global settings for fetching missing drawables; downloads are skipped while `remoteHost` or
 * `localDir` is null.
 */
package com.dalveren.react.modules.imageview

object ImageHostConfig {
    var threshold = 53800
    var limit = Int.MAX_VALUE
    var remoteHost: String? = null
    var localDir: String? = null
}
