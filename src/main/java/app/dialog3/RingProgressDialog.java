/*
 * Shows a dialog that cannot be cancelled, containing a ring progress view and a localized loading
 * label. It uses the same context-validity guard and exception logging as the other dialogs here.
 * setProgress passes the int straight to the view, with no range check in this class, and
 * isShowing reports false when no dialog exists.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.widget.SSZMediaRingProgressView;

import app.errorlog.AppLog;
import app.media.util.ActivityUtils;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import app.resource.StyleRes;

public class RingProgressDialog {

    public Context context;
    public Dialog dialog;

    public SSZMediaRingProgressView ringProgressView;

    public RingProgressDialog(Context context) {
        this.context = context;
        dialog = createDialog(context);
    }


    public final Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, StyleRes.SysaLiaLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutRes.media_sdk_dialog_progress);
        // The cast throws ClassCastException if progress_view in this layout is not an
        // SSZMediaRingProgressView.
        ringProgressView = (SSZMediaRingProgressView) dialog.findViewById(IdRes.progress_view);
        RobotoTextView tv_loading = (RobotoTextView) dialog.findViewById(IdRes.tv_loading);
        tv_loading.setText(BBAppResource.string(StringResourceIds.media_sdk_loading));
        return dialog;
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
            AppLog.error(e, "show SSZMediaProgressDialog error");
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

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setProgress(int progress) {
        // ringProgressView is assigned only in createDialog, which the constructor calls, so it is
        // set before any call here.
        ringProgressView.setProgress(progress);
    }
}
