/*
 * Extension functions that open an image picker or the camera for a result, and read the results
 * back from the returned Intent. On API 33 and above the picker is PhotoPickerActivity, with the
 * options passed under the GalleryOption extra name. Below that it falls back to
 * GalleryActivity.start. The two getters hand parsing to the activity companions, so they belong
 * in onActivityResult for the matching request code.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.pellavio.gallery.functions.camera.GalleryCameraActivity
import com.pellavio.gallery.functions.gallery.GalleryActivity
import com.pellavio.gallery.functions.gallery.PhotoPickerActivity
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions

fun Activity.startGalleryPicker(options: GalleryOptions, requestCode: Int) {
    // API 33 is Android 13; the same requestCode comes back to onActivityResult on either branch.
    if (Build.VERSION.SDK_INT >= 33) {
        val intent = Intent(this, PhotoPickerActivity::class.java)
        intent.putExtra(GalleryActivity.Companion.ExtraIntent.GalleryOption.name, options)
        startActivityForResult(intent, requestCode)
    } else {
        GalleryActivity.start(this, options, requestCode)
    }
}

fun Intent?.getCameraResultUri(): Uri? = GalleryCameraActivity.getImageUri(this)

fun Intent?.getGalleryResult(): List<FImage> = GalleryActivity.getSelectedImages(this)

fun Activity.startCamera(requestCode: Int) {
    GalleryCameraActivity.start(this, requestCode)
}
