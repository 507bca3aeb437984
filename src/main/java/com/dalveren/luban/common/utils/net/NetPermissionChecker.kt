/*
 * Checks whether the app holds the INTERNET permission. When it does not, both platform monitors
 * return FAIL without querying the network.
 */
package com.dalveren.luban.common.utils.net

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker

object NetPermissionChecker {

    @JvmStatic
    fun hasInternetPermission(context: Context): Boolean {
        return PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.INTERNET,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
