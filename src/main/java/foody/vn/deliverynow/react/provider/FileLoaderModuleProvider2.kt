/*
 * Wraps the base file loader so that a text asset load which throws resolves the promise with
 * FileData(null, 0) instead of passing the error to the React caller.
 */
package foody.vn.deliverynow.react.provider

import com.facebook.react.bridge.ReactApplicationContext
import com.dalveren.react.sdk.bridge.modules.app.fileloader.FileLoaderModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.FileData

class FileLoaderModuleProvider2 constructor(reactContext: ReactApplicationContext) :
    FileLoaderModuleProvider(reactContext) {

    override fun loadTextAsset(filename: String?, promise: PromiseResolver<FileData>) {
        return try {
            super.loadTextAsset(filename, promise)
        } catch (th: Throwable) {
            // Resolve with empty file data when the asset cannot be loaded
            promise.resolve(FileData(null, 0))
        }
    }

}
