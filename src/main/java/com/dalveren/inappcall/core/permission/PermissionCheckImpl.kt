/*
 * Gates calls on microphone access, per activity. register creates a permission-request launcher
 * and stores it, with the caller's PermissionAction, under the activity's toString() key.
 * requestPermission either reports onGranted at once or shows a blocking explanation dialog. The
 * dialog's confirm button launches the stored request, whose result either reports onGranted or
 * shows the dialog again, now offering app settings once the system will no longer prompt.
 * register must come before requestPermission for the same activity instance, and unregister
 * removes both stored entries.
 */
package com.dalveren.inappcall.core.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import app.call.res.LayoutIds
import app.call.res.StringIds
import app.call.res.ViewIds
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.utils.CustomizeDialog
import com.dalveren.inappcall.utils.Utils
import java.lang.ref.WeakReference

class PermissionCheckImpl : CallModule {

    /**
     * onGranted can run straight from requestPermission or from the request result; onDenied runs
     * only from the dialog's cancel button.
     */
    interface PermissionAction {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Both maps are keyed by activity.toString(), so a lookup finds an entry only for the same
     * activity instance that was registered.
     */
    private val launcherMap: MutableMap<String, ActivityResultLauncher<Array<String>>> = mutableMapOf()
    private val actionMap: MutableMap<String, PermissionAction> = mutableMapOf()
    /**
     * Both are requested together, although only RECORD_AUDIO decides grant or denial anywhere in
     * this class.
     */
    private var permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE
    )

    fun register(activity: AppCompatActivity, permissionAction: PermissionAction?) {
        // Clears any earlier launcher and action for this activity, so registering twice leaves
        // exactly one of each.
        unregister(activity)

        val activityId = activity.toString()

        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so register belongs in onCreate or earlier.
        val launcher = activity.registerForActivityResult(RequestMultiplePermissions()) {
            LogManager.warn(TAG) { "callback : isGranted $it" }

            // Rechecks the live permission state instead of reading the result map, so a refused
            // READ_PHONE_STATE alone still counts as granted.
            val hasRecordAudio = Utils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
            if (hasRecordAudio) {
                permissionAction?.onGranted()
            } else {
                // afterRequest = true is what lets the dialog tell a never-ask-again refusal apart
                // from a permission that was never asked for.
                showPermissionDialog(activity, permissionAction, afterRequest = true)
            }
        }

        launcherMap[activityId] = launcher

        // With a null action nothing is stored, so a later requestPermission for this activity has
        // no callback to call.
        permissionAction?.run {
            actionMap[activityId] = permissionAction
        }
    }

    /**
     * Held weakly so that this object does not keep the dialog, and through it the activity, alive
     * after the screen is gone.
     */
    private var dialogRef: WeakReference<CustomizeDialog>? = null

    private fun showPermissionDialog(context: Activity, permissionAction: PermissionAction?, afterRequest: Boolean = false) {
        // remove showing dialog if needed
        try {
            // Keeps at most one dialog on screen: the previous one is dismissed before the new one
            // replaces the reference.
            dialogRef?.get()?.dismiss()
        } catch (t: Throwable) {
            LogManager.info(TAG) { "showMicrophoneDialog() >>> $t" }
        }

        // Once the user has chosen never to ask again, relaunching the request would show nothing,
        // so confirm opens app settings instead. Only a dialog that follows a refused request can
        // tell that from a permission never asked for.
        val isDeniedAndSelectNeverShow = afterRequest &&
            Utils.hasPermissionBeenDeniedAndSelectNeverShow(context, Manifest.permission.RECORD_AUDIO)

        val dialog = CustomizeDialog(context, LayoutIds.dialog_permission)
            .setText(ViewIds.tv_title, StringIds.mic_permission_denied_title)
            .setText(ViewIds.tv_content, StringIds.mic_permission_denied_content)
            .setText(ViewIds.tv_cancel, StringIds.dialog_btn_got_it)
            .setText(ViewIds.tv_confirm, if (isDeniedAndSelectNeverShow) StringIds.go_to_settings else StringIds.confirm)
            .setOnClickListener(ViewIds.tv_cancel) {
                permissionAction?.onDenied()
            }
            .setOnClickListener(ViewIds.tv_confirm) {
                if (isDeniedAndSelectNeverShow) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                } else {
                    // Uses the same toString() key as register; if this activity was never
                    // registered, the tap only logs.
                    val key = context.toString()
                    if (launcherMap.containsKey(key)) {
                        launcherMap[key]?.launch(permissions)
                    } else {
                        LogManager.warn(TAG) { "requestPermission: no launcher found for $key" }
                    }
                }
            }
        // Neither a back press nor a tap outside closes it, so the user has to choose one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        dialogRef = WeakReference(dialog)

        val callState = voipCaller.callState
        if (callState.value != VoipState.RINGING) {
            LogManager.info(TAG) { "showMicrophoneDialog() >>> MAKE CALL NO MIC PERMISSION" }
        }
    }

    fun requestPermission(activity: Activity) {
        val activityId = activity.toString()
        val action = actionMap[activityId]
        // When the permission is already granted, the callback fires synchronously and no dialog
        // is shown.
        if (Utils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            action?.onGranted()
            return
        }
        showPermissionDialog(activity, action)
    }

    fun unregister(activity: AppCompatActivity) {
        val activityId = activity.toString()
        val launcher = launcherMap.remove(activityId)
        launcher?.unregister()
        actionMap.remove(activityId)
    }

    companion object {
        private const val TAG = "InAppCall[PermissionCheck]"
    }
}
