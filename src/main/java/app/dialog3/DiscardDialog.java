/*
 * Builds a cancelable dialog pinned to the bottom of the screen with three text buttons (start
 * over, discard, cancel) and forwards each tap to the single DiscardListener. The dialog is
 * created once in the constructor. Each click handler reads the listener field at tap time, so a
 * listener set after construction is still called. show and dismiss do nothing when ActivityUtils
 * reports the context invalid, and a failing Dialog.show is logged rather than thrown. The class's
 * own onClick body is empty, so the buttons are handled only by their anonymous listeners.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtefen.android.appkit.tools.BBAppResource;

import app.errorlog.AppLog;
import app.media.util.ActivityUtils;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import app.resources2.StyleRes;

public class DiscardDialog implements View.OnClickListener {

    public Dialog dialog;

    public DiscardDialog(Context context) {
        dialog = createDialog(context);
    }

    /**
     * The window is stretched to BBAppResource's screen width, anchored with bottom gravity and
     * given the slide animation style. All of this is skipped if getWindow returns null.
     */
    public final Dialog createDialog(final Context context) {
        Dialog dialog = new Dialog(context, StyleRes.customerDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutRes.media_sdk_dialog_discard);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = BBAppResource.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setWindowAnimations(StyleRes.dialogWindowAnim);
        }
        // The three findViewById results are used without null checks, so the layout must contain
        // all three ids.
        TextView starOverTv = dialog.findViewById(IdRes.tv_start_over);
        starOverTv.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_startover));
        starOverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the raw Dialog, not this wrapper. No button dismisses
                    // the dialog itself, so the listener must close it if needed.
                    listener.onStartOver(dialog);
                }
            }
        });

        TextView discardTv = dialog.findViewById(IdRes.tv_discard);
        discardTv.setText(BBAppResource.string(StringResourceIds.media_sdk_pick_button_discard));
        discardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiscard(dialog);
                }
            }
        });

        TextView cancelTv = dialog.findViewById(IdRes.tv_cancel);
        cancelTv.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The cancel button always reports isDiscard as false.
                    listener.onCancel(dialog, false);
                }
            }
        });
        return dialog;
    }

    public void show(final Context context) {
        if (dialog == null) {
            return;
        }
        // The context passed here is checked for validity but is not the one the dialog was built
        // with.
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            AppLog.error(e, "showLoadingDialog error");
        }
    }

    public void dismiss(final Context context) {
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * While this is null, the buttons do nothing; touches outside the dialog and the back key
     * still close it, because the dialog is cancelable.
     */
    public DiscardListener listener;

    public void setListener(DiscardListener listener) {
        this.listener = listener;
    }

    /**
     * callback
     */
    public interface DiscardListener {
        /**
         * onStartOver
         *
         * @param dialog dialog
         */
        void onStartOver(Dialog dialog);

        /**
         * onDiscard
         *
         * @param dialog dialog
         */
        void onDiscard(Dialog dialog);

        /**
         * onCancel
         *
         * @param dialog dialog
         * @param isDiscard discard
         */
        void onCancel(Dialog dialog, boolean isDiscard);
    }

    @Override
    public void onClick(View v) {

    }
}
