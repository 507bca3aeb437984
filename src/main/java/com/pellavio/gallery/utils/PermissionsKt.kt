package com.pellavio.gallery.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import d0.b_2

/**
 * True only when every permission is granted. An empty array returns true.
 */
fun Context.hasAllPermissions(permissions: Array<out String>): Boolean {
    return permissions.all {
        b_2.a(this, it) == PackageManager.PERMISSION_GRANTED
    }
}

fun Activity.requestAppPermissions(permissions: Array<out String>, requestCode: Int) {
    c0.b_2.w(this, permissions, requestCode)
}
