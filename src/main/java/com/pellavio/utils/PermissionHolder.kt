/*
 * Builds the package-scoped broadcast permission name once, when this object is initialised.
 */
package com.pellavio.utils

import core.AppContextHolder

internal object PermissionHolder {
    val broadcastPermission = "${AppContextHolder.context.packageName}.Broadcast.permission"
}
