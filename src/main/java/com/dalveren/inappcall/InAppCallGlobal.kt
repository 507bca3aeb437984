/*
 * Mutable process-wide defaults: call config, app icon resource, user role (DRIVER) and the log
 * tag prefix.
 */
package com.dalveren.inappcall

import com.dalveren.inappcall.model.InAppCallConfig

object InAppCallGlobal {
    const val TAG_PREFIX = "InAppCall"
    var inAppCallConfig = InAppCallConfig()
    var appIcon = 0
    var userRole = UserRole.DRIVER
    const val EMPTY_JSON = "{}"
}
