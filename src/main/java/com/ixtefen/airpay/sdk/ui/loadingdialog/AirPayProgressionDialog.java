package com.ixtefen.airpay.sdk.ui.loadingdialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner the AirPay screens show while a request is running.
 */
public class AirPayProgressionDialog extends ProgressDialog {

    public AirPayProgressionDialog(Context context) {
        super(context);
    }
}
