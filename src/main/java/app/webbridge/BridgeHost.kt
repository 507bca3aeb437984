/*
 * Wraps a WebBridge and forwards activity lifecycle, view, permission and JavaScript calls to it
 * one-to-one, adding no logic of its own. Its Builder collects bridge modules, either app-level
 * subclasses or base-library ones, singly or from packages. All of them are checked against one
 * shared set of names, so the first module added under a name wins. build() turns the accumulated
 * WebBridge.Builder into a WebBridge and wraps it in a new host.
 */
package app.webbridge

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import webbridge.ModuleRegistry
import webbridge.WebBridge
import webbridge.BridgeModule as BaseBridgeModule

class BridgeHost(var mWebBridge: WebBridge) {

    fun onDestroy() {
        mWebBridge.onDestroy()
    }

    fun attachView(view: WebView?) {
        mWebBridge.attachView(view)
    }

    fun onShowView() {
        mWebBridge.onShowView()
    }

    /**
     * The annotation lets page scripts call this method once the object is added to a WebView as a
     * JavaScript interface; such calls arrive on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun sendMsg(bridgeJsonStr: String) {
        mWebBridge.sendMsg(bridgeJsonStr)
    }

    @JavascriptInterface
    fun onHasHandler(handlerName: String, has: String) {
        mWebBridge.onHasHandler(handlerName, has)
    }

    fun onBackPressed(): Boolean {
        return mWebBridge.onBackPressed()
    }

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        mWebBridge.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun onHideView() {
        mWebBridge.onHideView()
    }

    fun onRequestPermissionResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<out String>,
        grantResult: IntArray
    ) {
        mWebBridge.onRequestPermissionResult(activity, requestCode, permissions, grantResult)
    }

    fun onNewIntent(intent: Intent) {
        mWebBridge.onNewIntent(intent)
    }

    class Builder {
        var builder: WebBridge.Builder = WebBridge.Builder()

        // Names of modules already added; a module name is registered only once
        val moduleNames: MutableSet<String> = HashSet()

        /**
         * moduleNames.add returns false for a name already present, so a second module with the
         * same name is silently ignored. For example, adding modules named "a", "b", "a" registers
         * only the first two. A null module is skipped, and the builder is returned for chaining
         * either way.
         */
        fun addModule(module: BridgeModule<*, *>?): Builder {
            if (module != null && moduleNames.add(module.moduleName)) {
                builder.addModule(module)
            }
            return this
        }

        fun addBaseModule(module: BaseBridgeModule<*, *>?): Builder {
            if (module != null && moduleNames.add(module.moduleName)) {
                builder.addModule(module)
            }
            return this
        }

        /**
         * Each module goes through addModule, so the null and duplicate-name rules also apply to
         * package contents, including names added earlier from base packages.
         */
        fun addPackage(bridgePackage: BridgePackage): Builder {
            for (module in bridgePackage.getModules()) {
                addModule(module)
            }
            return this
        }

        fun addBasePackage(bridgePackage: ModuleRegistry): Builder {
            for (module in bridgePackage.modules) {
                addBaseModule(module)
            }
            return this
        }

        /**
         * Each call wraps the result of the same underlying WebBridge.Builder in a new host.
         */
        fun build(): BridgeHost {
            return BridgeHost(builder.build())
        }
    }
}
