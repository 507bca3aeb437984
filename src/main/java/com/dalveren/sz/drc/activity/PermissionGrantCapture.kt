/*
 * Starts the system camera. It asks the view model for an output Uri, stores it on the activity,
 * and launches capture with request code 2.
 */
package com.dalveren.sz.drc.activity

import android.content.Intent
import android.provider.MediaStore

internal class PermissionGrantCapture(private val activity: MediaSelectorActivity) {

    fun run(){
        // If no Uri is created, no capture is started.
        activity.viewModel.createPhotoUri()?.let {
            activity.captureUri = it
        } ?: return

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri)
        activity.startActivityForResult(intent, 2)
    }
}
