/*
 * Passes the given download config to CommonAppShare and reports sharing as possible for every
 * activity.
 */
package share

import android.app.Activity
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

class DefaultAppShare(
    fileDownloadConfig: FileDownloadConfig
) : CommonAppShare("", fileDownloadConfig) {
    override fun canShare(activity: Activity): Boolean = true
}
