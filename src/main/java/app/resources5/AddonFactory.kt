/*
 * Builds the list of React Native packages for the live chat features: chat bot packages first,
 * then network info, clipboard, full-screen image, file download, live chat, login and file picker
 * packages. Each package wraps a provider built here from the given context. The exception is
 * login, which wraps the auth provider that LiveChatSdk holds at that moment. File downloads go
 * through a private factory that makes a file preview launcher for each context.
 */
package app.resources5

import android.content.Context
import app.file.preview.FilePreviewLauncher
import app.filepreview.rn.FileDownloader
import chatbot.ChatBotProvider
import com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage.DefaultFullScreenProvider
import app.networkinfo.NetworkInfoReporter
import app.livechat.bridge.LiveChatBridge
import app.login.bridge.LoginReactPackage
import app.filechooser.FilePickerProviderWrapper
import app.filechooser.FilePickerController
import app.clipboard.ClipboardService
import addon.NetworkInfoModule
import addon.FileDownloadModule
import addon.FullScreenImageModule
import app.livechat.bridge3.LiveChatPackage
import com.facebook.react.ReactPackage
import java.io.File

class AddonFactory {
    fun createAddons(context: Context): List<ReactPackage> {
        val addons = mutableListOf<ReactPackage>()
        val chatBotAddons = ChatBotProvider().createReactPackages()
        addons += chatBotAddons
        addons += NetworkInfoModule(NetworkInfoReporter()).createPackage()
        addons += ClipboardService(context).createReactPackage()
        addons += FullScreenImageModule(DefaultFullScreenProvider(context)).createPackage()
        addons += FileDownloadModule(InitFactory()).createPackage()
        addons += LiveChatPackage(LiveChatBridge(context)).createReactPackage()
        // Passes whatever LiveChatSdk.authProvider holds when createAddons runs; until something
        // assigns it, that is a NoOpActivityRequestHandler.
        addons += LoginReactPackage(LiveChatSdk.authProvider).createReactPackage()
        // The file picker controller is rooted at the path of the app's internal files directory.
        addons += FilePickerProviderWrapper(FilePickerController(File(context.filesDir.path))).createReactPackage()
        return addons
    }

    /**
     * Gives the file download module a downloader created per context as a FilePreviewLauncher.
     */
    private class InitFactory : FileDownloader.Factory {
        override fun init(context: Context): FileDownloader {
            return FilePreviewLauncher(context)
        }
    }
}
