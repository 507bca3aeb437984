/*
 * Runs a single photo capture for a caller. On first creation it checks the camera permission,
 * creates an image file and its URI, and starts the system camera writing to that URI. The file
 * path and URI are kept in the saved state, so the result handler can still return or delete them
 * after recreation. On success the URI goes back in the Image extra. On a cancelled capture or a
 * failed launch the file is deleted and RESULT_CANCELED is set before finishing. Callers open it
 * with start and read the result with getImageUri.
 */
package com.pellavio.gallery.functions.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.pellavio.gallery.utils.ImageFileHelper
import com.pellavio.gallery.utils.hasAllPermissions
import com.pellavio.gallery.utils.requestAppPermissions
import java.io.File

class GalleryCameraActivity : AppCompatActivity() {

    /**
     * These two are set together in launchCamera and stay null until a capture starts.
     */
    private var photoFile: File? = null
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is already waiting for the camera result, so it must not launch the
        // camera a second time.
        if (savedInstanceState != null) {
            photoFile = savedInstanceState.getString("photoFile")?.let { File(it) }
            @Suppress("DEPRECATION")
            val savedUri: Uri? = savedInstanceState.getParcelable("photoUri")
            photoUri = savedUri
            return
        }
        launchCamera()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoFile", photoFile?.absolutePath)
        outState.putParcelable("photoUri", photoUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This matches the request code used in launchCamera.
            12000 -> {
                if (resultCode == RESULT_OK) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(ExtraIntent.Image.name, photoUri)
                    setResult(RESULT_OK, resultIntent)
                } else {
                    // The file created before launch is removed here. runCatching keeps a delete
                    // failure from escaping.
                    runCatching { photoFile?.delete() }
                    setResult(RESULT_CANCELED)
                }
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            11000 -> {
                // An empty grantResults array counts as no denial, so launchCamera runs again and
                // rechecks the permission.
                if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    launchCamera()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns false when a request has just been made. The answer arrives later in
     * onRequestPermissionsResult with code 11000.
     */
    fun ensureCameraPermission(): Boolean {
        var hasPermission = true
        if (!hasAllPermissions(this, PERMISSIONS)) {
            requestAppPermissions(this, PERMISSIONS, 11000)
            hasPermission = false
        }


        return hasPermission
    }

    fun launchCamera() {
        if (ensureCameraPermission()) {
            try {
                photoFile = ImageFileHelper.createImageFile(this)
                // photoFile was assigned on the line above, so it is non-null here.
                photoUri = ImageFileHelper.getImageUri(this, photoFile!!)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 12000)
            } catch (e: Throwable) {
                // Any failure after the file was created removes it and cancels the capture.
                runCatching { photoFile?.delete() }
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }


    companion object {
        /**
         * The permissions required to launch camera.
         *
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /**
         * Starts an instance from a given source activity.
         *
         * @param activity The source activity.
         * @param requestCode The request code to identify the result from caller.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, GalleryCameraActivity::class.java)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Returns null when data is null, lacks the Image extra, or holds a value that is not a
         * Uri.
         */
        fun getImageUri(data: Intent?): Uri? {
            var result: Uri? = null
            if (data != null && data.hasExtra(ExtraIntent.Image.name)) {
                val stub: Parcelable? = data.getParcelableExtra(ExtraIntent.Image.name)
                if (stub is Uri) {
                    result = stub
                }
            }
            return result
        }

        enum class ExtraIntent {
            Image
        }
    }
}
