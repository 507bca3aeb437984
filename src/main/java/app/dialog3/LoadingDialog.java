/*
 * Wraps a dialog that cannot be cancelled and shows the loading layout. The context stored at
 * construction is checked through ActivityUtils before show or dismiss, and a failing show is
 * logged instead of thrown.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;

import app.errorlog.AppLog;
import app.media.util.ActivityUtils;
import app.resource.LayoutRes;
import app.resources2.StyleRes;

public class LoadingDialog {

    public Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = createDialog(context);
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            AppLog.error(e, "showLoadingDialog error");
        }
    }

    public void dismiss() {
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, StyleRes.SysaLiaLoadingDialog);
        // Neither outside touches nor the back key close it, so dismiss() is the only way to hide
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutRes.media_sdk_loading_layout);
        return dialog;
    }
}
