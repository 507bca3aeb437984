/*
 * Collects a payment passcode in a half-screen sheet, hashes it with SHA-256 and posts it to the
 * passcode tokenize endpoint, then returns the resulting token to the caller. Callers start it
 * through navigateForResult, which stores the request time in the intent; initContentView reads
 * that value back and connects the text field to the passcode control, so finishing the code
 * triggers the request after a short delay. The response listener either finishes with RESULT_OK
 * and the token under "airpay_token_return", or shows an error and resets the input for another
 * attempt. mPassword links the completion callback to the request builder, so it is always set
 * before sendCheckPaymentPasswordRequest reads it.
 */
package com.ixtefen.airpay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.activity.base.AirPaySDKHalfScreenBaseActivity;
import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;
import com.ixtefen.airpay.sdk.network.request.AirPayRequest;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayGetPassCodeResponse;
import com.ixtefen.airpay.sdk.ui.customview.passcode.AirPayPasscodeControl;
import com.ixtefen.airpay.sdk.utils.AirPayGeneralUtils;
import com.ixtefen.airpay.sdk.utils.AirPayKeyBoardUntils;

import org.json.JSONObject;

public class AirPayCheckPaymentPasswordActivity extends AirPaySDKHalfScreenBaseActivity {

    private EditText mPaymentPasswordField;
    private AirPayPasscodeControl mPassCodeControl;
    private String mPassword;

    @Override
    public void initContentView() {

        // Falls back to -1 when the caller did not supply the extra, and that value is sent
        // unchanged as "request_time".
        long requestTime = getIntent().getLongExtra("request_time_extra", -1);

        mPaymentPasswordField = (EditText) findViewById(R.id.airpay_payment_password_field);
        mPassCodeControl = (AirPayPasscodeControl) findViewById(R.id.airpay_payment_password_view);

        // Each edit to the hidden field is fed to the control's watcher, which draws the entered
        // digits and calls onComplete once the code is full.
        mPaymentPasswordField.addTextChangedListener(mPassCodeControl.getTextWatcher());
        mPaymentPasswordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AirPayKeyBoardUntils.hide(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
                }
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                return false;
            }
        });
        mPassCodeControl.setCompleteCallback(new AirPayPasscodeControl.PasscodeCallback() {
            @Override
            public void onComplete() {
                // The passcode is captured before the delay, so edits made during the 300 ms wait
                // do not change what is sent.
                mPassword = mPaymentPasswordField.getText().toString();
                AirPayKeyBoardUntils.hide(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
                mPaymentPasswordField.clearFocus();
                // The Handler is bound to the thread that runs onComplete, and the request starts
                // 300 ms after the keyboard is hidden and focus is cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _displayOp();
                        sendCheckPaymentPasswordRequest(requestTime);
                    }
                }, 300);
            }

            @Override
            public void onStart(int size) {
            }

        });

    }

    /**
     * Because parseInt runs before any put, a non-numeric partner id throws at once and the
     * swallowed exception leaves the body as "{}".
     */
    private String generateRequestBody(String input, long requestTime){
        JSONObject jbodyObj = new JSONObject();
        try {
            int partnerId = Integer.parseInt(mPartnerId);
            jbodyObj.put("signature", mSignature);
            jbodyObj.put("user_token", mUserToken);
            jbodyObj.put("passcode", input);
            jbodyObj.put("request_time", requestTime);
            jbodyObj.put("device_id", AirPayUtils.getAndroidDeviceId(this));
            jbodyObj.put("partner_id", partnerId);
        }catch(Exception e)
        {
        }
        return jbodyObj.toString();
    }

    @Override
    public int getTitleStringId(){
        return R.string.airpay_label_enter_passcode;
    }

    @Override
    public int getContentLayoutId(){
        return R.layout.airpay_activity_payment_password;
    }

    public static void navigateForResult(Activity activity,
                                         String partnerId,
                                         String signature,
                                         String userToken,
                                         long requestTime,
                                         int requestCode,
                                         int customizeFlags) {
        // The request time goes under the same key that initContentView reads back.
        Intent intent = AirPaySDKHalfScreenBaseActivity.composeIntent(activity, partnerId, signature, userToken, customizeFlags, AirPayCheckPaymentPasswordActivity.class);
        intent.putExtra("request_time_extra", requestTime);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void navigateForResult(Activity activity,
                                         String partnerId,
                                         String signature,
                                         String userToken,
                                         long requestTime,
                                         int requestCode) {
        // Passes -1 as customizeFlags when the caller has no customisation.
        navigateForResult(activity, partnerId, signature, userToken, requestTime, requestCode, -1);
    }

    private void sendCheckPaymentPasswordRequest(long requestTime) {
        // Only the SHA-256 digest is placed in the "passcode" field, never the raw digits.
        String sha256Pass = AirPayGeneralUtils.sha256(mPassword);
        final String requestBodyStr = generateRequestBody(sha256Pass, requestTime);
        AirPayRequest requestAPI = new AirPayRequestImpl();

        _displayOp();
        String url = AirPay.getHost() + "/airpay_payment_gateway/sdk/payment_passcode_tokenize";

        requestAPI.sendRequest(this, url, requestBodyStr, responseListener, AirPayGetPassCodeResponse.class, "POST", mUserToken);
    }

    private AirPayRequestResponseListener responseListener = new AirPayRequestResponseListener() {

        @Override
        public void onRequestFailure() {
            _hideOp();
            AirPayKeyBoardUntils.hide(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
            // Transport failures have no server code, so the fixed code 10001 selects the message
            // shown.
            String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayCheckPaymentPasswordActivity.this, 10001);
            Toast.makeText(AirPayCheckPaymentPasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                AirPayKeyBoardUntils.hide(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
                Intent intent = new Intent();
                // A success response of any other type still finishes with RESULT_OK, but the
                // intent then has no token extra.
                if(response instanceof AirPayGetPassCodeResponse){
                    String airpay_token = ((AirPayGetPassCodeResponse) response).getPassword();
                    intent.putExtra("airpay_token_return", airpay_token);
                }
                setResult(Activity.RESULT_OK, intent);
                finishActivityWithAnimation();
            } else {
                AirPayKeyBoardUntils.hide(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
                String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayCheckPaymentPasswordActivity.this, response.getCode());
                Toast.makeText(AirPayCheckPaymentPasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // Clearing the field and resetting the control let the user type a new code, and
                // mErrorCode keeps the server's code from the last failure.
                mPaymentPasswordField.setText("");
                mErrorCode = response.getCode();
                if(mPassCodeControl !=null){
                    mPassCodeControl.reset();
                }
            }
        }
    };

    @Override
    public void onLayoutContentClick() {
        super.onLayoutContentClick();
        // Tapping the content area brings the keyboard back, for example after onComplete cleared
        // focus.
        showKeyboard();
    }

    @Override
    public void onShowUpAnimationFinish() {
        showKeyboard();
    }

    private void showKeyboard() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focusability is set again before requestFocus so that the field can take focus
                // after clearFocus; the 20 ms delay on the main looper lets the keyboard open
                // after the current UI work.
                mPaymentPasswordField.setFocusable(true);
                mPaymentPasswordField.setFocusableInTouchMode(true);
                mPaymentPasswordField.requestFocus();
                AirPayKeyBoardUntils.show(AirPayCheckPaymentPasswordActivity.this, mPaymentPasswordField);
            }
        },  20L);
    }
}
