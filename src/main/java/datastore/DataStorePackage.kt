/*
 * Wraps one KeyValueStore so the same storage backs two bridges: a React Native package exposing a
 * single native module with no view managers, and a web-bridge ModuleRegistry offering save, load
 * and clear modules. Every module receives this same provider, so both bridges read and write one
 * store.
 */
package datastore

import android.content.Context
import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.datastore.bridge.react.RNDataStoreModule

import app.zenvolio.ClearModule
import app.zenvolio.LoadModule
import app.zenvolio.SaveModule

import webbridge.BridgeModule
import webbridge.ModuleRegistry

abstract class DataStorePackage(val provider: KeyValueStore) {

    open fun createReactPackage(): ReactPackage {
        // Each call builds a fresh package object, and React Native asks it for the module list
        // through createNativeModules.
        return object : ReactPackage {
            override fun createNativeModules(
                reactContext: ReactApplicationContext
            ): List<NativeModule> {
                return listOf(RNDataStoreModule(reactContext, provider))
            }

            override fun createViewManagers(
                reactContext: ReactApplicationContext
            ): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }

    open fun createJsPackage(context: Context): ModuleRegistry {
        return object : ModuleRegistry() {
            /**
             * Because this is an expression body, every getModules call constructs new module
             * instances that share the given context and provider.
             */
            override fun getModules(): List<BridgeModule<*, *>> =
                listOf(
                    SaveModule(context, provider),
                    LoadModule(context, provider),
                    ClearModule(context, provider)
                )
        }
    }
}
