/*
 * Supplies React Native with one RNImageViewManager built from the given ConfigItem, and with no
 * native modules. The manager's image-access listener only writes each accessed image name to the
 * debug log under TAG.
 */
package foody.vn.deliverynow.mms.imageloader

import app.config2.ConfigItem
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.modules.imageview.OnImageAccessedListener
import com.dalveren.react.modules.imageview.RNImageViewManager
import com.facebook.react.ReactPackage

class MMSRctImageViewPackage(
    private val baseContext: ConfigItem
) : ReactPackage {
    /**
     * A new manager and listener are created on every call, and reactContext is not used.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<RNImageViewManager> {
        return listOf(RNImageViewManager(baseContext, object: OnImageAccessedListener {
            override fun onImageAccessed(name: String) {
                LogManager.debug(TAG) {
                    "onImageAccessed, name = $name"
                }
            }
        }))
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    companion object{
        private const val TAG = "MMSRctImageView"
    }
}
