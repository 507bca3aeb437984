/*
 * Checks whether every listed permission is already granted, and forwards permission requests to
 * the activity; an empty array counts as all granted, because all returns true when there are no
 * elements.
 */
package com.pellavio.gallery.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun hasAllPermissions(context: Context, permissions: Array<out String>): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}

fun requestAppPermissions(activity: Activity, permissions: Array<out String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
