/*
 * Describes a media picker: launchPicker starts it under a request code, and getPickedUris turns
 * the matching activity result into the picked URIs.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface PhotoPicker {

    data class PickPhotoConfig(
        val maxSelectCount: Int,
        val mediaType: Int,
        val videoMiniDuration: Int,
        val videoMaxDuration: Int,
        val videoMaxSize: Int
    )

    fun launchPicker(activity: Activity, config: PickPhotoConfig, requestCode: Int): Boolean

    fun getPickedUris(resultCode: Int, data: Intent?): List<Uri>?

}
