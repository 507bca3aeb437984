/*
 * Exposes image picking to JavaScript as a React Native module whose helper is a
 * DNImagePickerHelper. Each of its three bridge methods passes its arguments unchanged to the base
 * ImagePickerModule.
 */
package foody.vn.deliverynow.react.modules.imagepicker

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.ui.imagepicker.ImagePickerHelper
import com.dalveren.react.sdk.bridge.modules.ui.imagepicker.ImagePickerModule

class DNImagePickerModule(private val reactContext: ReactApplicationContext): ImagePickerModule(reactContext) {

    private var dnImagePickerHelper: DNImagePickerHelper? = null

    override fun initHelper(reactHost: IReactHost?): ImagePickerHelper {
        // Each call creates a new helper and replaces the stored one, so the field only refers to
        // the latest helper.
        dnImagePickerHelper = DNImagePickerHelper(reactContext)
        return dnImagePickerHelper!!
    }

    @ReactMethod
    override fun getRecentImage(data: String, promise: Promise) {
        super.getRecentImage(data, promise)
    }

    @ReactMethod
    override fun pickImage(reactTag: Int, data: String, promise: Promise) {
        super.pickImage(reactTag, data, promise)
    }

    @ReactMethod
    override fun takePhoto(reactTag: Int, data: String, promise: Promise) {
        super.takePhoto(reactTag, data, promise)
    }
}
