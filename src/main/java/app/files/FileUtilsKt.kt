/*
 * Checks through FileOpenUtils whether a file can be opened, using the app context by default.
 */
package app.files

import android.content.Context
import com.dalveren.android.foody.kit.common.FileOpenUtils
import core.AppContextHolder
import java.io.File

public fun File.canUseFile(context: Context = AppContextHolder.getContext()) :Boolean{
    return FileOpenUtils.canOpenFile(context,this)
}
