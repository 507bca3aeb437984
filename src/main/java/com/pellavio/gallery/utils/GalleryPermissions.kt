package com.pellavio.gallery.utils

import android.Manifest

/**
 * What the gallery screen needs before it reads the device's photos.
 */
object GalleryPermissions {
    val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
