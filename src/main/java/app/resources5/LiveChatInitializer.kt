/*
 * Assembles the web bridge behind a live chat WebView. A single shared BridgeHost.Builder collects
 * feature modules. initAndCreateView sets the app's Application, adds the built-in modules, builds
 * the host and wraps it in a WebViewBridge. Callers may add their own registries with addPackages
 * and set a permission handler beforehand; whether that handler is set decides if the location
 * module is added. initAndCreateView never clears the builder, so without reset a second call adds
 * every built-in module to the same builder again.
 */
package app.resources5

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.webbridge.BridgeHost
import app.file.preview.FilePreviewLauncher
import app.filepreview.rn.FileDownloader
import app.livechat.bridge.LiveChatBridge
import app.networkinfo.NetworkInfoReporter
import app.redirect.DefaultRedirectHandler
import app.tracker.TrackerBridge
import app.json2.GsonProvider
import app.login.bridge.LoginReactPackage
import app.webbridge2.WebNavigateHandler
import webbridgeaddon.WebBridgeAddon
import webpage.WebPageHolder
import melrilio.MelriLioCallback
import app.location2.LocationPermissionManager
import app.location2.LocationPrompter
import com.ixtefen.android.appkit.tools.ApplicationInterface
import com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage.DefaultFullScreenProvider
import permissionhandler.PermissionHandler
import fs.DiskCache
import fs.DiskCacheStore
import app.message.ToastMessageHandler
import app.message.ToastProviderWrapper
import app.livechat.bridge3.LiveChatPackage
import livechat.webpage.ActivityProvider
import livechat.webpage.WebViewBridge
import webbridge.ModuleRegistry
import addon.WebBridgeModule
import addon.WebPageHolderModule
import addon.PopWebViewModule
import addon.SelectionHost
import addon.RedirectModule
import addon.EmptyModule
import addon.GsonModule
import addon.TrackerModule
import addon.LocationModule
import addon.NetworkInfoModule
import addon.FileDownloadModule
import addon.FullScreenImageModule
import java.io.File
import java.io.IOException

object LiveChatInitializer {
    /**
     * Replaced only by reset; every addPackage and addBasePackage call in this object mutates this
     * one instance.
     */
    private var packageBuilder = BridgeHost.Builder()

    /**
     * Null until setPermissionProvider runs; while it is null the location module is skipped.
     */
    private var permissionProvider: PermissionHandler? = null
    private val imageFolders: MutableList<String> = ArrayList()

    /**
     * Registers the built-in modules on the shared builder. The same ActivityProvider is handed to
     * the page holder, the pop-WebView callback and the navigation handler.
     */
    private fun initialize(context: Context, callback: ActivityProvider) {
        // Example: the folder is <cacheDir>/LiveChat/images, and the disk cache lives in its
        // "cache" subfolder.
        val imageFolder = context.cacheDir.absolutePath + File.separator + "LiveChat" + File.separator + "images"
        // Must run before DiskCache.create below, which is given the same "cache" folder.
        createCacheDirectory(imageFolder)
        packageBuilder.addPackage(WebBridgeModule(WebBridgeAddon()).createPackage(context))
                .addPackage(WebPageHolderModule(WebPageHolder(callback)).createPackage(context))
                .addPackage(PopWebViewModule(MelriLioCallback(callback)).createPackage(context))
                .addPackage(SelectionHost(WebNavigateHandler(callback)).createPackage(context))
                .addBasePackage(ToastProviderWrapper(ToastMessageHandler()).createSource(context))
                .addBasePackage(DiskCacheStore(DiskCache.create(File(imageFolder, "cache"), 1, (4 * 1024 * 1024).toLong())).createJsPackage(context))
                .addBasePackage(NetworkInfoModule(NetworkInfoReporter()).createPackage(context))
                .addBasePackage(FileDownloadModule(BridgeInitFactory()).createPackage(context))
                .addBasePackage(FullScreenImageModule(DefaultFullScreenProvider(context)).createPackage(context))
                .addPackage(RedirectModule(DefaultRedirectHandler()).createPackage(context))
                .addBasePackage(LiveChatPackage(LiveChatBridge(context)).createServiceList(context))
                .addPackage(EmptyModule().createPackage(context))
                .addPackage(GsonModule(GsonProvider()).createPackage(context))
                .addPackage(TrackerModule(TrackerBridge()).createPackage(context))
                .addBasePackage(LoginReactPackage(LiveChatSdk.authProvider).createComponentFactory(context))
        // Checked after the other modules are added, so setPermissionProvider must be called
        // before initAndCreateView for the location module to be included.
        permissionProvider?.let {
            packageBuilder.addPackage(LocationModule(LocationPermissionManager(LocationPrompter()), it).createPackage(context))
        }
    }

    /**
     * Ensures <imageFolder>/cache exists. When this call creates it, an empty journal.tmp is
     * placed inside; an existing directory is left untouched.
     */
    private fun createCacheDirectory(imageFolder: String) {
        val cacheImageFile = File(imageFolder, "cache")
        if (cacheImageFile.isDirectory && cacheImageFile.exists()) {
            return
        }
        // mkdirs returns false when creation fails, for instance if a plain file already has that
        // path, and then no journal file is written.
        if (cacheImageFile.mkdirs()) {
            try {
                val file = File(cacheImageFile.path + File.separator + "journal.tmp")
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (e: IOException) {
                // ignore this exception
            }
        }
    }

    /**
     * Sets ApplicationInterface.application from context.applicationContext; the cast throws
     * ClassCastException if that is not an Application.
     */
    fun initAndCreateView(context: Context, view: ActivityProvider): WebViewBridge {
        ApplicationInterface.application = context.applicationContext as Application
        initialize(context, view)
        val builder = packageBuilder.build()
        return WebViewDelegate(builder)
    }

    /**
     * Returns this so calls can be chained. Registries added here sit ahead of the built-in
     * modules, which initAndCreateView adds later.
     */
    fun addPackages(packages: ModuleRegistry): LiveChatInitializer {
        packageBuilder.addBasePackage(packages)
        return this
    }

    /**
     * Drops every module added so far, including those from addPackages; the permission provider
     * is kept.
     */
    fun reset() {
        packageBuilder = BridgeHost.Builder()
    }

    fun setPermissionProvider(permissionProvider: PermissionHandler) {
        LiveChatInitializer.permissionProvider = permissionProvider
    }

    /**
     * Works like AddonFactory's private factory, producing a FilePreviewLauncher for each context.
     */
    class BridgeInitFactory : FileDownloader.Factory {
        override fun init(context: Context): FileDownloader {
            return FilePreviewLauncher(context)
        }
    }

    /**
     * Adapts the built BridgeHost to the WebViewBridge interface, forwarding each call to the
     * bridge.
     */
    class WebViewDelegate(private val bridge: BridgeHost) : WebViewBridge {
        override fun isEnabled(): Boolean {
            return bridge.onBackPressed()
        }

        override fun detachWebView(view: WebView) {
            bridge.attachView(view)
        }

        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent?) {
            bridge.onActivityResult(activity, requestCode, resultCode, intent)
        }

        override fun onHideView() {
            bridge.onHideView()
        }

        override fun onNewIntent(intent: Intent) {
            bridge.onNewIntent(intent)
        }

        override fun onShowView() {
            bridge.onShowView()
        }
    }
}
