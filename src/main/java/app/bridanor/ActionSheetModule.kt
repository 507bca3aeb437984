/*
 * Shows an action sheet through the injected DialogProvider and settles a promise with the
 * outcome: ActionSheetCallback resolves it with the clicked button index, or with a cancel result
 * when the sheet is dismissed.
 */
package app.bridanor

import android.app.Activity
import app.dialog.DialogCallback
import app.dialog.DialogProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import actionsheet.ActionSheetResult
import request.DialogRequest

class ActionSheetModule(private val host: IReactHost?, private val provider: DialogProvider) :
  ReactBaseModuleHelper() {

  fun showActionSheet(request: DialogRequest?, promiseResolver: PromiseResolver<ActionSheetResult>) {
    val context: Activity = host?.context ?: return
    // A missing host context, a null request or a null or empty button list returns early, so no
    // dialog is created and the promise is never resolved.
    val finalRequest = request
      ?.takeIf { it.buttons?.isNotEmpty() == true }
      ?: return
    provider.createDialog(context, finalRequest, ActionSheetCallback(promiseResolver))
  }

  class ActionSheetCallback(private val resolver: PromiseResolver<ActionSheetResult>) : DialogCallback {

    override fun onButtonClick(btnIndex: Int) {
      resolver.resolve(ActionSheetResult.buttonResult(btnIndex))
    }

    override fun onCancel() {
      resolver.resolve(ActionSheetResult.cancelResult())
    }

  }

}
