/*
 * Contract for asking the user for a permission and later receiving the activity result, so an
 * implementation can finish the request and report back through the listener. The host must call
 * onActivityResult after requestPermission for that flow to complete.
 */
package permission

import android.app.Activity
import android.content.Intent
import listener.PermissionListener
import app.permissions.PermissionProvider

interface PermissionHandler {
    /**
     * [activity] 用于显示提示弹窗
     * [permissionProvider] 提供设置权限的动作
     * [noLocationServiceHint] GPS未打开时需要告知用户打开
     * [listener] 结果返回回调
     */
    fun requestPermission(
        activity: Activity,
        permissionProvider: PermissionProvider,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: PermissionListener
    )

    /**
     * 在Activity/Fragment onActivityResult 中调用
     */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
}
