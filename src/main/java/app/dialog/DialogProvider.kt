/*
 * Builds a platform Dialog from a context and request, reporting results through DialogCallback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import request.DialogRequest

public interface DialogProvider {

    public fun createDialog(context: Context, request: DialogRequest, callback: DialogCallback): Dialog
}
