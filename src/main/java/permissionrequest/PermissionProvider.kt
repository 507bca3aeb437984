package permissionrequest

import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

/**
 * Answers a live chat permission request.
 */
interface PermissionProvider {
    interface ResultCallback {
        /**
         * One entry per requested permission, in request order; statuses are 0 granted, 1 not
         * granted.
         */
        fun onResult(
            permissionResults: List<Boolean>,
            authorizationStatuses: List<Int>,
            popupTapAction: PopupTapAction
        )
    }
}
