package com.ixtefen.airpay.sdk.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that fills the screen with the given content view.
 */
public class BBBaseFullScreenDialog extends Dialog {

    public BBBaseFullScreenDialog(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    /**
     * Shows the dialog; a reminder may be dismissed by touching outside it, a modal one may not.
     */
    public void showAsModal(boolean isReminder) {
        setCancelable(isReminder);
        setCanceledOnTouchOutside(isReminder);
        show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
