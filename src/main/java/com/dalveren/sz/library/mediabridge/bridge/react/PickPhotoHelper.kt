/*
 * Singleton picker that forwards both PhotoPicker calls to a replaceable delegate, returning null
 * for picked URIs and false for a launch while no delegate is set.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PickPhotoHelper : PhotoPicker {

    var delegate: PhotoPicker? = null

    fun setDelegate(context: Context, delegate: PhotoPicker) {
        this.delegate = delegate
        // Setting a delegate also starts clearing the cached picture directory, which may still be
        // running when this returns.
        deleteCache(context)
    }

    override fun getPickedUris(
        resultCode: Int,
        data: Intent?,
    ): List<Uri>? = delegate?.getPickedUris(resultCode, data)

    override fun launchPicker(
        activity: Activity,
        config: PhotoPicker.PickPhotoConfig,
        requestCode: Int,
    ): Boolean =
        delegate?.launchPicker(activity, config, requestCode) ?: false

    // Removes the cached picture directory in the background, ignoring any failure
    fun deleteCache(context: Context) {
        // GlobalScope on the IO dispatcher, so the deletion runs off the main thread and outlives
        // any caller.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                FileUtils2.getPictureDirectory(context)?.let { path ->
                    FileUtils2.deleteFileOrDirectory(
                        File(path),
                    )
                }
            }
        }
    }
}
