package addon

import com.facebook.react.ReactPackage
import mediabrowser.MediaBrowserBridge
import mediabrowser.MediaBrowserPackage

/**
 * The full screen image addon: one MediaBrowserBridge serves the React Native module and the web
 * bridge module (createPackage(context) from MediaBrowserPackage).
 */
class FullScreenImageModule(provider: MediaBrowserBridge) : MediaBrowserPackage(provider) {
    fun createPackage(): ReactPackage = getReactPackage()
}
