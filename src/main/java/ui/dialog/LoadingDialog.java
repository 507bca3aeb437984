/*
 * Wraps one ProgressDialog with an indeterminate spinner. show builds and displays it, and
 * dismissDialog or dismissDelayed tear it down and notify a listener. Each dismiss path nulls the
 * dialog field, so a later show builds a fresh dialog.
 */
package ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class LoadingDialog {
    public ProgressDialog dialog;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so delayed
     * dismissals run on that thread.
     */
    public Handler handler = new Handler();
    public DismissListener dismissListener;
    public DismissCallback callback;

    public interface DismissCallback {
        void onClosed();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void show(Context context, String message) {
        // Calls made while a dialog exists are ignored, including any new message.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void setCancelable(boolean status) {
        // Only valid after show has created the dialog.
        dialog.setCancelable(status);
    }

    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                if(callback != null) {
                    callback.onClosed();
                    // The callback fires once and is then cleared, so it must be set again before
                    // the next dismissal.
                    callback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
    }

    public void dismissDelayed(int time) {
        if (handler != null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        // Unlike dismissDialog, this path notifies dismissListener rather than
                        // callback, and leaves it set.
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                } catch (Exception ignore) {
                    dialog = null;
                }
            }
        }, time);
    }
}
