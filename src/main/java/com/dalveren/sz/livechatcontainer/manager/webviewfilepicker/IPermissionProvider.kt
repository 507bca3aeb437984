/*
 * Declares a permission request whose outcome arrives through a callback: given an Activity and
 * permission strings, an implementation reports result booleans, integer statuses and a popup tap
 * action.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity

interface IPermissionProvider {
    enum class PopupTapAction {
        NONE,
        CANCEL,
        SETTINGS,
        ;
    }

    fun interface PermissionResultListener {
        fun onResult(
            permissionResults: List<Boolean>,
            authorizationStatuses: List<Int>,
            popupTapAction: PopupTapAction
        )
    }

    fun requestPermissions(
        activity: Activity,
        request: List<String>,
        listener: PermissionResultListener,
    )
}
