// Stand-in for the VNPay SDK's payment screen: it hands the action its caller sets in the "action" extra to the callback set with I.
package com.vnpay.authentication;

import android.app.Activity;
import android.os.Bundle;

public class VNP_AuthenticationActivity extends Activity {

    private static VNP_SdkCompletedCallback callback;

    public static void I(VNP_SdkCompletedCallback sdkCompletedCallback) {
        callback = sdkCompletedCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback != null) {
            callback.sdkAction(getIntent().getStringExtra("action"));
        }
        finish();
    }
}
