/*
 * Collects a one-time code typed by the user and posts it, along with the partner id, signature
 * and user token, to the payment_auth_tokenize endpoint. A successful reply closes the screen with
 * RESULT_OK and, when the reply is an AirPayPaymentAuthTokenizeResponse, its auth token under
 * "airpay_token_return". Any other reply leaves the screen open with a toast. The submit button is
 * enabled only while the field holds text. navigateForwardResult starts it with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes the caller, so the result goes to whoever started the
 * caller.
 */
package com.ixtefen.airpay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.activity.base.AirPaySDKHalfScreenBaseActivity;
import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.helper.BPPopupHelper;
import com.ixtefen.airpay.sdk.network.request.AirPayRequest;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayPaymentAuthTokenizeResponse;
import com.ixtefen.airpay.sdk.utils.AirPayKeyBoardUntils;

import org.json.JSONObject;

public class AirPayBankOptActivity extends AirPaySDKHalfScreenBaseActivity {
    private EditText mOtpField;
    private TextView mBtnSubmit;
    private String mOtp;

    @Override
    public int getTitleStringId() {
        return R.string.foody_sdk_label_enter_otp;
    }

    private String generateRequestBody() {
        JSONObject object = new JSONObject();
        try {
            // If mPartnerId is not numeric, parseInt throws before anything is put, so the catch
            // leaves the object empty and "{}" is sent.
            int partner_id = Integer.parseInt(mPartnerId);
            object.put("partner_id", partner_id);
            object.put("signature", mSignature);
            object.put("user_token", mUserToken);

            // mOtp must be set by the submit click before this runs, otherwise the previous or
            // null value is sent.
            object.put("auth_val", mOtp);
            object.put("auth_method", "otp");
        } catch (Exception ignored) {

        }
        return object.toString();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.airpay_activity_bank_opt;
    }

    @Override
    public void initContentView() {
        setLeftImage(R.drawable.icon_close_popup);

        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        mOtpField = (EditText) findViewById(R.id.airpay_otp_field);

        mBtnSubmit.setOnClickListener(v -> {
            // The code is read at tap time, so edits made during the 300 ms delay are not sent.
            mOtp = mOtpField.getText().toString();
            AirPayKeyBoardUntils.hide(AirPayBankOptActivity.this, mOtpField);
            mOtpField.clearFocus();
            // The progress display and request run 300 ms after the keyboard hide is requested, on
            // the Handler of the thread that built it, the UI thread here.
            new Handler().postDelayed(() -> {
                _displayOp();
                sendCheckBankOTPRequest();
            }, 300);
        });

        mOtpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true for an empty Editable, so clearing the last character
                // disables submit again.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public void onActionLeftCalled() {
        String titleText = getResources().getString(R.string.foody_sdk_label_cancel_confirmation);
        String contentText = getResources().getString(R.string.foody_sdk_label_cancel_confirmation_text);
        String cancelText = getResources().getString(R.string.foody_sdk_label_cancel);
        String confirmText = getResources().getString(R.string.foody_sdk_label_confirm);
        // The cancel action is null, so declining only dismisses the popup; only confirming runs
        // the base class's close behaviour.
        BPPopupHelper.showPopupMessageWithOptions(this, titleText, contentText, cancelText, confirmText, null, () -> {
            AirPayBankOptActivity.super.onActionLeftCalled();
        });
    }

    private AirPayRequestResponseListener responseListener = new AirPayRequestResponseListener() {
        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                AirPayKeyBoardUntils.hide(AirPayBankOptActivity.this, mOtpField);
                Intent intent = new Intent();
                // A successful reply of another type still returns RESULT_OK, just with no token
                // extra.
                if (response instanceof AirPayPaymentAuthTokenizeResponse) {
                    intent.putExtra("airpay_token_return", ((AirPayPaymentAuthTokenizeResponse) response).getAuthToken());
                }
                setResult(RESULT_OK, intent);
                finishActivityWithAnimation();
            } else {
                AirPayKeyBoardUntils.hide(AirPayBankOptActivity.this, mOtpField);
                String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayBankOptActivity.this, response.getCode());
                Toast.makeText(AirPayBankOptActivity.this, error, Toast.LENGTH_SHORT).show();
                // The screen stays open on a server error so the user can edit the code and submit
                // again; the code is kept in the inherited mErrorCode.
                mErrorCode = response.getCode();
            }
        }

        @Override
        public void onRequestFailure() {
            _hideOp();
            AirPayKeyBoardUntils.hide(AirPayBankOptActivity.this, mOtpField);
            // Unlike the server-error branch, a transport failure leaves mErrorCode unchanged and
            // looks up the message with the fixed code 10001.
            String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayBankOptActivity.this, 10001);
            Toast.makeText(AirPayBankOptActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    };

    private void sendCheckBankOTPRequest() {
        String requestBody = generateRequestBody();
        AirPayRequest request = new AirPayRequestImpl();
        _displayOp();
        request.sendRequest(this, AirPay.getHost() + "/airpay_payment_gateway/sdk/payment_auth_tokenize", requestBody, responseListener, AirPayPaymentAuthTokenizeResponse.class, "POST", mUserToken);
    }

    private void showKeyboard() {
        mOtpField.requestFocus();
        AirPayKeyBoardUntils.show(this, mOtpField);
    }

    @Override
    public void onShowUpAnimationFinish() {
        showKeyboard();
    }

    /**
     * The caller is finished right after startActivity, so this screen replaces it in the back
     * stack.
     */
    public static void navigateForwardResult(Activity activity, String payIntentString, String sdkIdentifier, String userToken, int requestCode) {
        Intent intent = composeIntent(activity, payIntentString, sdkIdentifier, userToken, requestCode, AirPayBankOptActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void navigateForwardResult(Activity activity, String payIntentString, String sdkIdentifier, String userToken) {
        // Passes -1 for the final int argument.
        navigateForwardResult(activity, payIntentString, sdkIdentifier, userToken, -1);
    }
}
