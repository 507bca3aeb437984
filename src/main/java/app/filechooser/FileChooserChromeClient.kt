package app.filechooser

import android.content.Context

/**
 * Chrome client of the app's web pages: grants camera/microphone as WebPermissionChromeClient does;
 * subclasses open the file chooser from onShowFileChooser.
 */
open class FileChooserChromeClient(context: Context) : WebPermissionChromeClient(context)
