/*
 * Shows a dialog that cannot be cancelled, with a ProgressWheel and a percentage label. show
 * resets the wheel to 0 and animates it toward 0.98. The wheel's callback writes the rounded
 * percent into the label; at 100 it dismisses the dialog and calls the listener. Since Math.round
 * reaches 100 only at 0.995 or above, the 0.98 target stops at 98%, and callers must drive the
 * public progressWheel further to complete. The listener is a public field with no setter.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.errorlog.AppLog;
import app.media.util.ActivityUtils;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resources2.StyleRes;

public class ProgressDialog {

    public final Context context;

    /**
     * The progress wheel.
     */
    public ProgressWheel progressWheel;

    /**
     * The progress dialog.
     */
    public Dialog dialog;

    /**
     * The progress number.
     */
    public TextView progressNumber;

    /**
     * Instantiates a new progress dialog.
     *
     * @param context
     *            the context
     */
    public ProgressDialog(Context context) {
        this.context = context;
        dialog = createDialog(context);
    }

    /**
     * Creates the dialog.
     *
     * @param context
     *            the context
     * @return the dialog
     */
    public final Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, StyleRes.SysaLiaLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutRes.media_sdk_progress_dialog);

        // The casts and the setLinearProgress call assume that the layout holds these ids with
        // these view types.
        progressWheel = (ProgressWheel) dialog.findViewById(IdRes.progress_wheel);
        progressWheel.setLinearProgress(true);

        progressNumber = (TextView) dialog.findViewById(IdRes.progress_number);

        TextView proceeding = (TextView) dialog.findViewById(IdRes.proceeding);
        // Appends "..." to whatever text the layout gives this label, so "X" becomes "X...".
        proceeding.setText(String.format("%s...", proceeding.getText()));
        final ProgressWheel.ProgressCallback callback = new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float v) {
                // For example, v = 0.984 gives 98 and "98%"; any v from 0.995 upward rounds to 100
                // and triggers completion.
                int progress = Math.round(v * 100);
                String progressString = progress + "%";
                progressNumber.setText(progressString);
                if (progress == 100) {
                    // dismiss returns early when the context is invalid, but the listener is still
                    // notified afterwards.
                    dismiss();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        };
        progressWheel.setCallback(callback);
        return dialog;
    }

    /**
     * Show.
     */
    public void show() {
        if (dialog == null) {
            return;
        }
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        try {
            dialog.show();
            // The instant reset comes first so that each show animates from zero instead of from
            // where the last run stopped.
            progressWheel.setInstantProgress(0.0f);
            progressWheel.setProgress(0.98f);
        } catch (Exception e) {
            AppLog.error(e, "show ProgressDialog error");
        }
    }

    /**
     * Dismiss.
     */
    public void dismiss() {
        if (ActivityUtils.isContextInvalid(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Adjust the position of dialog.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     */
    public void setPosition(int x, int y) {
        // getWindow is used without a null check. x and y are offsets whose meaning depends on the
        // window's gravity.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        window.setAttributes(layoutParams);
    }

    /**
     * While this is null, reaching 100 only dismisses the dialog.
     */
    public CompletionListener listener;

    /**
     * Complete when progress = 100
     */
    public interface CompletionListener  {
        /**
         * Call when complete;
         */
        void onComplete();
    }

}
