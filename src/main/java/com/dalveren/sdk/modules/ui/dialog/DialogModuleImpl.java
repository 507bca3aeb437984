package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import callback.DialogCallback;

/**
 * The registry's dialog slot as the live-chat host fills it.
 */
public class DialogModuleImpl implements DialogModule {

    /**
     * A plain AlertDialog; a button whose text is empty is left out. Each dialog reports once.
     */
    @Override
    public void showDialog(Activity activity, DialogMessage message, final DialogCallback<Integer> callback) {
        if (activity == null || activity.isFinishing() || message == null) {
            return;
        }
        final boolean[] reported = {false};
        final DialogInterface.OnClickListener onButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(reported, callback, which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message.getMessage())
                .setCancelable(message.isCancelable())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        report(reported, callback, 2);
                    }
                });
        if (!TextUtils.isEmpty(message.getPositiveText())) {
            builder.setPositiveButton(message.getPositiveText(), onButton);
        }
        if (!TextUtils.isEmpty(message.getNegativeText())) {
            builder.setNegativeButton(message.getNegativeText(), onButton);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(message.isCancelable());
        dialog.show();
    }

    private static void report(boolean[] reported, DialogCallback<Integer> callback, int result) {
        if (reported[0] || callback == null) {
            return;
        }
        reported[0] = true;
        callback.onResult(result);
    }
}
