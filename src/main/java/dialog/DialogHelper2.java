package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import foody.vn.deliverynow.R;

/**
 * The app's common dialogs.
 */
public final class DialogHelper2 {

    private DialogHelper2() {
    }

    /**
     * Shows a two-button dialog: the first text and listener go on the positive button, the second
     * on the negative one. buttonLayout and style carry the popup type the caller lays out (1 for
     * its vertical type, 2 otherwise); AlertDialog places the buttons itself.
     */
    public static AlertDialog createDialog(Activity activity, String title, String message,
                                           String firstText, String secondText,
                                           DialogInterface.OnClickListener onFirst,
                                           DialogInterface.OnClickListener onSecond,
                                           int buttonLayout, int style) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(firstText, onFirst)
                .setNegativeButton(secondText, onSecond)
                .show();
    }

    /**
     * Shows a two-button dialog: the first text and listener go on the negative button, the second
     * on the positive one; cancelable says whether back or a touch outside may dismiss it.
     */
    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String message,
                                                  CharSequence firstText, CharSequence secondText,
                                                  DialogInterface.OnClickListener onFirst,
                                                  DialogInterface.OnClickListener onSecond,
                                                  boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(firstText, onFirst)
                .setPositiveButton(secondText, onSecond)
                .show();
    }

    /**
     * Shows the update-required notice: it cannot be dismissed, and its one button opens the
     * store page of appId and closes the screen.
     */
    public static AlertDialog showForceUpdate(Activity activity, int status, String title, String message, String appId) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.L_ACTION_UPDATE, (dialog, which) -> {
                    openStore(activity, appId);
                    activity.finish();
                })
                .show();
    }

    /**
     * Shows the generic error notice; its one button runs onRetry. It cannot be dismissed, so the
     * screen waits for the retry.
     */
    public static AlertDialog showErrorDialog(Activity activity, DialogInterface.OnClickListener onRetry) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.something_went_wrong)
                .setCancelable(false)
                .setPositiveButton(R.string.L_ACTION_RETRY, onRetry)
                .show();
    }

    /**
     * Shows a notice with one button that runs onPositive; cancelable says whether back or a
     * touch outside may dismiss it.
     */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positiveText,
                                         DialogInterface.OnClickListener onPositive, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, onPositive)
                .show();
    }

    /**
     * Shows a plain message with an OK button that closes it.
     */
    public static AlertDialog showMessage(Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void openStore(Activity activity, String appId) {
        String id = appId != null ? appId : activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
