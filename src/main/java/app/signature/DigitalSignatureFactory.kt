/*
 * Builds bridge packages that expose one SpsConfig to two hosts. One is a React Native package
 * with a single native module and no view managers. The other is a web bridge registry of six
 * security modules, each given the caller's context and the config. Subclasses may override either
 * builder, and each call creates a new anonymous package.
 */
package app.signature

import android.content.Context
import android.view.View
import bridge.security.GetDeviceFingerprintModule
import bridge.security.GetLongTokenModule
import bridge.security.GetRiskModule
import bridge.security.GetSoftTokenModule
import bridge.security.InitSoftTokenModule
import bridge.security.PlantSeedModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.digitalsignature.bridge.react.RNDigitalSignatureModule
import webbridge.BridgeModule
import webbridge.ModuleRegistry

public abstract class DigitalSignatureFactory(public val provider: SpsConfig) {
  
  /**
   * 创建RN模块
   */
  public open fun createReactPackage(): ReactPackage {
    // The React context is passed to the module together with provider, and the empty view manager
    // list means no native UI components are registered.
    return object : ReactPackage {
      override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
          listOf(RNDigitalSignatureModule(reactContext, provider))
      
      override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> =
          emptyList()
    }
  }
  
  /**
   * 创建H5模块
   */
  public open fun createPackage(context: Context): ModuleRegistry {
    return object : ModuleRegistry() {
      override fun getModules(): List<BridgeModule<*, *>> {
        // A new list of module instances is built each time getModules is called.
        return listOf(
            GetDeviceFingerprintModule(context, provider),
            InitSoftTokenModule(context, provider),
            PlantSeedModule(context, provider),
            GetSoftTokenModule(context, provider),
            GetRiskModule(context, provider),
            GetLongTokenModule(context, provider)
        )
      }
    }
  }
}
