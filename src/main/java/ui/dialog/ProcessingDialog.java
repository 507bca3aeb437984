/*
 * Keeps one process-wide processing dialog in static fields, together with its message view and
 * spinning progress bar. showWithMessage builds the dialog on the activity's UI thread and
 * replaces any dialog already showing. Hiding runs hide, then dismissLater, then dismissOnUi. The
 * bar's animation stops and the bar turns invisible at once, and the dialog is dismissed 200 ms
 * later from a Timer thread. Exceptions in these paths are swallowed, so failures leave no trace.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.web.Animations;
import app.web.Layouts;
import app.web.Styles;
import app.web.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

public class ProcessingDialog {
    /**
     * Every caller shares these fields, and each new dialog overwrites all three.
     */
    public static Dialog dialog = null;
    public static TextView messageView = null;
    public static ProgressBar progressBar = null;

    public static void dismissOnUi(Activity activity) {
        try {
            // With an activity, the dismiss is posted to its UI thread; with null it runs on the
            // calling thread.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignore) {
        }
    }

    public static void dismissLater(long mills) {
        try {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    dismissOnUi(null);
                }
            };
            // Each call starts a new Timer thread named "Timer" that runs the task once after
            // mills milliseconds.
            new Timer("Timer").schedule(task, mills);
        } catch (Exception ignore) {
        }
    }

    public static void hideOnUi(Activity activity) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNow();
                    }
                });
            } else {
                hide();
            }
        } catch (Exception ignore) {
        }
    }

    public static void hide() {
        if (dialog != null) {
            // Assumes showWithMessage has set progressBar whenever dialog is non-null.
            progressBar.clearAnimation();
            progressBar.setVisibility(View.INVISIBLE);
            ProcessingDialog.dismissLater(200);
        }
    }

    public static TextView getMessageView() {
        return messageView;
    }

    public static TextView setMessageView(TextView textView) {
        messageView = textView;
        return messageView;
    }

    public static ProgressBar getProgressBar() {
        return progressBar;
    }

    public static ProgressBar setProgressBar(ProgressBar progressBar) {
        ProcessingDialog.progressBar = progressBar;
        return progressBar;
    }

    public static void hideNow() {
        hide();
    }

    public static void show(Activity activity) {
        // Shortcut for a cancellable dialog with no message.
        showWithMessage(activity, null, true);
    }

    public static void showWithMessage(Activity activity, String message, boolean cancellable) {
        // A null activity means nothing is shown.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = new Dialog(activity, Styles.myDialog_2); // custom style
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(cancellable);
                        dialog.setContentView(Layouts.popup_processing_bar);

                        setMessageView((TextView) dialog.findViewById(ViewIds.popup_processing_bar_tv));
                        if (TextUtils.isEmpty(message)) {
                            // A null or empty message hides the text view. INVISIBLE keeps the
                            // view's layout space, so the dialog has the same size with or without
                            // a message.
                            getMessageView().setVisibility(View.INVISIBLE);
                        } else {
                            getMessageView().setVisibility(View.VISIBLE);
                            getMessageView().setText(message);
                        }

                        setProgressBar((ProgressBar) dialog.findViewById(ViewIds.circular_progress_bar));
                        // Loads the rotator animation and spins the bar until hide clears it.
                        Animation an = AnimationUtils.loadAnimation(activity.getApplicationContext(), Animations.rotator);
                        getProgressBar().startAnimation(an);

                        if (dialog != null && !dialog.isShowing()) {
                            // The dialog is shown only after its content is set, so its first
                            // frame already has the message and the spinning bar.
                            dialog.show();
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }
}
