/*
 * Builds each FileListModule from the wrapped provider's FilePickerProvider. The React host passed
 * to create is not used.
 */
package filepicker.react

import app.react.files.FileListModule
import com.dalveren.react.sdk.activity.IReactHost

class ProviderHostFactory(private val reactModuleProvider: ReactModuleProvider) :
    FileListModule.Factory {
    override fun create(host: IReactHost): FileListModule {
        return FileListModule(reactModuleProvider.provider)
    }
}
