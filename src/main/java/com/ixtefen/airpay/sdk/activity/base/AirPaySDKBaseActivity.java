/*
 * Base for the SDK's activities. Static helpers pack the partner id, signature, user token and,
 * optionally, the auth-method token into intent extras under the key constants. onCreate reads
 * these back into public fields that subclasses use to build requests. The class also owns a
 * lazily created spinner dialog, shown by _displayOp and dismissed by _hideOp or onStop. It
 * provides a canceled-result path that returns mErrorCode under "airpay_error_return", which is
 * also what the back button triggers.
 */
package com.ixtefen.airpay.sdk.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.airpay.sdk.ui.loadingdialog.AirPayProgressionDialog;
import com.dalveren.luban.LuBanActivity;

public abstract class AirPaySDKBaseActivity extends LuBanActivity {

    public static final String PARTNER_ID_EXTRA = "partner_id_extra";
    public static final String USER_TOKEN_EXTRA = "user_token_extra";
    public static final String SIGNATURE_EXTRA = "signature_extra";
    public static final String AUTH_METHOD_TOKEN_EXTRA = "auth_method_token_extra";
    public static final String PARTNER_ORDER_ID_EXTRA = "partner_order_id_extra";
    public static final String STATUS_BAR_COLOR_EXTRA = "status_bar_color_extra";
    public static final String REQUEST_TIME_EXTRA = "request_time_extra";

    public AirPaySDKBaseActivity() {
        super(0);
    }

    /**
     * No auth-method token is added, so the target's onCreate sets mAuthMethodToken to "".
     */
    public static Intent composeBasicIntent(Activity pFromActivity, String pPartnerId, String pSignature, String pUserToken, Class pTargetActivityClass){
        Intent airpayThirdPartySdkActivityIntent = new Intent(pFromActivity, pTargetActivityClass);
        airpayThirdPartySdkActivityIntent.putExtra(USER_TOKEN_EXTRA, pUserToken);
        airpayThirdPartySdkActivityIntent.putExtra(PARTNER_ID_EXTRA, pPartnerId);
        airpayThirdPartySdkActivityIntent.putExtra(SIGNATURE_EXTRA, pSignature);
        return airpayThirdPartySdkActivityIntent;
    }

    public static Intent composeBasicIntent(Activity pFromActivity, String pPartnerId, String pSignature, String pUserToken, String pAuthMethodToken, Class pTargetActivityClass){
        Intent airpayThirdPartySdkActivityIntent = new Intent(pFromActivity, pTargetActivityClass);
        airpayThirdPartySdkActivityIntent.putExtra(USER_TOKEN_EXTRA, pUserToken);
        airpayThirdPartySdkActivityIntent.putExtra(PARTNER_ID_EXTRA, pPartnerId);
        airpayThirdPartySdkActivityIntent.putExtra(SIGNATURE_EXTRA, pSignature);
        airpayThirdPartySdkActivityIntent.putExtra(AUTH_METHOD_TOKEN_EXTRA, pAuthMethodToken);
        return airpayThirdPartySdkActivityIntent;
    }

    /**
     * These are filled in onCreate, so subclasses may read them only after calling super.onCreate.
     */
    public String mPartnerId, mUserToken, mSignature, mAuthMethodToken;

    /**
     * This code is returned on cancel unless a subclass first copies a server error code into it.
     */
    public int mErrorCode = 104;

    private AirPayProgressionDialog progressDialog;

    @Override
    public void onBackPressed(){
        finishActivityWithError();
    }

    public void finishActivityWithError() {
        setUpErrorReturned();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserToken = getIntent().getStringExtra(USER_TOKEN_EXTRA);
        mPartnerId = getIntent().getStringExtra(PARTNER_ID_EXTRA);
        mSignature = getIntent().getStringExtra(SIGNATURE_EXTRA);
        // A missing token becomes "" rather than null, so request bodies never put a null token.
        if(getIntent().hasExtra(AUTH_METHOD_TOKEN_EXTRA)){
            mAuthMethodToken = getIntent().getStringExtra(AUTH_METHOD_TOKEN_EXTRA);
        }else {
            mAuthMethodToken = "";
        }
    }

    /**
     * The dialog is created once and reused. It cannot be dismissed by the user, so only _hideOp
     * or onStop removes it. It is not shown while the activity is finishing.
     */
    public void _displayOp() {
        if (progressDialog == null) {
            progressDialog = new AirPayProgressionDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
        }
        if (!isFinishing()) progressDialog.show();
    }

    public void _hideOp() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onStop() {
        // Dismissing the dialog on stop keeps it from staying attached while the activity is no
        // longer visible.
        _hideOp();
        super.onStop();
    }

    /**
     * Callers of startActivityForResult receive RESULT_CANCELED with an int extra
     * "airpay_error_return" set to the current mErrorCode.
     */
    public final void setUpErrorReturned() {
        Intent data = new Intent();
        data.putExtra("airpay_error_return", mErrorCode);
        setResult(RESULT_CANCELED, data);
    }
}
