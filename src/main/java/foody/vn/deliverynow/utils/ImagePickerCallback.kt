/*
 * Receives the result once an image picker finishes.
 */
package foody.vn.deliverynow.utils

import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult

interface ImagePickerCallback {
    fun onImagePicked(result: ImagePickerResult)
}
