package image

import com.dalveren.app.ShopeeContext
import com.dalveren.react.modules.imageview.bridge.ImageLoaderModule
import com.dalveren.react.modules.imageview.text.ShopeeBasedReactTextInlineImageViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The image loader module and the inline image of Text (react/modules/imageview), listed by
 * ReactManager.getReactPackages() after the main package, whose "ImageLoader" and
 * "RCTTextInlineImage" they replace. Both load through the host's config item: without it the
 * package registers nothing, as the host leaves out its image view package.
 */
class ImagePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val configItem = ShopeeContext.configItem ?: return emptyList()
        return listOf(ImageLoaderModule(reactContext, configItem))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        val configItem = ShopeeContext.configItem ?: return emptyList()
        return listOf(ShopeeBasedReactTextInlineImageViewManager(configItem))
    }
}
