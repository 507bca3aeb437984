package uploader

import android.os.Build
import apmconfig.ApmConfig
import com.dalveren.apm.base.utils.TimeUtil

/** The app and device info sent with every report. */
object BaseInfoProvider {

    class BaseInfo(
        val packageName: String,
        val appVersion: String?,
        val osVersion: Int,
        val model: String,
        val time: Long
    )

    fun current(): BaseInfo {
        val context = ApmConfig.context()
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return BaseInfo(context.packageName, version, Build.VERSION.SDK_INT, Build.MODEL ?: "", TimeUtil.getServerTime())
    }
}
