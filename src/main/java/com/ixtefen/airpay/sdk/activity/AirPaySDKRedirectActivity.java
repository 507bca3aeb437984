/*
 * Runs a screenless payment-authentication step. On first creation it posts the partner, user and
 * order details to the get_auth_method endpoint, then opens a child screen chosen by the returned
 * method name and waits for its result. A "redirect_otp" child that returns OK triggers a second
 * post to payment_auth_tokenize, and the activity finishes after that call. Other child results
 * finish it directly, passing an OK result through. mChildScreenOpen and the redirect name are
 * kept in the saved-instance bundle, so recreation while a child is showing does not repeat the
 * auth-method request.
 */
package com.ixtefen.airpay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.activity.base.AirPaySDKBaseActivity;
import com.ixtefen.airpay.sdk.data.AirPayAthMethodData;
import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.network.request.AirPayRequest;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayAuthMethodResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayPaymentAuthTokenizeResponse;

import org.json.JSONObject;

public class AirPaySDKRedirectActivity extends AirPaySDKBaseActivity {
    private static final String TAG = AirPaySDKRedirectActivity.class.getName();

    /**
     * A value of -1 means no colour was passed. It is forwarded to the OTP screen, whose
     * half-screen base leaves the status bar untouched for -1.
     */
    private int statusBarColor = -1;// Set the default status bar color.

    /**
     * The request codes tell onActivityResult which kind of child screen is reporting back.
     */
    private static final int CODE_FOR_OTP = 1101;
    /**
     * This is sent as the redirect_otp value once the redirect child returns OK. It is set only in
     * the redirect_otp branch and restored from saved state.
     */
    private String mRedirectOtpName;
    private static final int CODE_FOR_REDIRECT = 1102;
    private static final String STATE_CHILD_OPEN = "state_child_open";
    private static final String STATE_REDIRECT_OTP_NAME = "state_redirect_otp_name";
    /**
     * This becomes true once a child screen has been launched. It is saved so that onCreate after
     * recreation waits for the child's result instead of sending a new request.
     */
    private boolean mChildScreenOpen;

    /**
     * No status-bar colour extra is added, so onCreate reads the -1 default. The no-animation flag
     * makes the launch of this screenless activity invisible.
     */
    public static void navigateForResult(Activity activity, String partnerId, String signature, String userToken, String authMethodToken, int requestCode, String partnerOrderId, long requestTime) {
        Intent airpayRedirectIntent = AirPaySDKBaseActivity.composeBasicIntent(activity, partnerId, signature, userToken, authMethodToken, AirPaySDKRedirectActivity.class);
        airpayRedirectIntent.putExtra(REQUEST_TIME_EXTRA, requestTime);
        airpayRedirectIntent.putExtra(PARTNER_ORDER_ID_EXTRA, partnerOrderId);
        airpayRedirectIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(airpayRedirectIntent, requestCode);
    }

    /**
     * This is the same launch as the overload above, plus a status-bar colour that is later handed
     * to the OTP screen.
     */
    public static void navigateForResult(Activity activity, String partnerId, String signature, String userToken, String authMethodToken, int requestCode, String partnerOrderId, long requestTime, int statusBarColor) {
        Intent airpayRedirectIntent = AirPaySDKBaseActivity.composeBasicIntent(activity, partnerId, signature, userToken, authMethodToken, AirPaySDKRedirectActivity.class);
        airpayRedirectIntent.putExtra(PARTNER_ORDER_ID_EXTRA, partnerOrderId);
        airpayRedirectIntent.putExtra(STATUS_BAR_COLOR_EXTRA, statusBarColor);
        airpayRedirectIntent.putExtra(REQUEST_TIME_EXTRA, requestTime);
        airpayRedirectIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(airpayRedirectIntent, requestCode);
    }

    /**
     * The base stores a canceled result with mErrorCode and calls finish(). Calling
     * overridePendingTransition after finish suppresses the exit animation.
     */
    @Override
    public void finishActivityWithError() {
        super.finishActivityWithError();
        // Eliminate the 'close' animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Requests whose code matches neither constant are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CODE_FOR_REDIRECT) {
            if (resultCode == Activity.RESULT_OK) {
                // The child's OK result is recorded before tokenizing, so a successful tokenize
                // response only needs to call finish(). A failing one replaces this result through
                // finishActivityWithError.
                setResult(resultCode, data);
                sendPaymentOrderRedirectRequest(mRedirectOtpName);
            } else {
                // The activity finishes without setting a result, so no error-code extra is added
                // on this path.
                finish();
            }
        } else if (requestCode == CODE_FOR_OTP) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it fills mPartnerId, mUserToken, mSignature and
        // mAuthMethodToken from the intent, and both request bodies read those fields.
        super.onCreate(savedInstanceState);

        String partnerOrderId = getIntent().getStringExtra(PARTNER_ORDER_ID_EXTRA);
        statusBarColor = getIntent().getIntExtra(STATUS_BAR_COLOR_EXTRA, -1);
        // The early return fires only when a child was open before recreation. A saved state
        // without that flag still sends the request again.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_CHILD_OPEN)) {
            mChildScreenOpen = true;
            mRedirectOtpName = savedInstanceState.getString(STATE_REDIRECT_OTP_NAME);
            return;
        }
        // A missing extra yields -1, which is then sent as request_time.
        long requestTime = getIntent().getLongExtra(REQUEST_TIME_EXTRA, -1);
        sendGetAuthMethodRequest(partnerOrderId, requestTime);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CHILD_OPEN, mChildScreenOpen);
        outState.putString(STATE_REDIRECT_OTP_NAME, mRedirectOtpName);
    }

    /**
     * partner_id is sent as a JSON number parsed from the string field. Any exception while
     * filling the object is swallowed, and whatever was put so far is still serialized.
     */
    private String generateAuthMethRequestBody(String partnerOrderId, long requestTime) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("partner_id", Long.parseLong(mPartnerId));
            obj.put("user_token", mUserToken);
            obj.put("auth_method_token", mAuthMethodToken);
            obj.put("partner_order_id", partnerOrderId);
            obj.put("request_time", requestTime);
            obj.put("signature", mSignature);

        } catch (Exception ex) {
        }

        return obj.toString();
    }

    /**
     * auth_val carries a nested object as a string. For a redirect name n, the body contains
     * "auth_val":"{\"redirect_otp\":\"n\"}" next to "auth_method":"redirect_otp".
     */
    private String generateRedirectRequestBody(String redirectOtp) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("partner_id", Integer.parseInt(mPartnerId));
            obj.put("signature", mSignature);
            obj.put("user_token", mUserToken);
            JSONObject authValue = new JSONObject();
            authValue.put("redirect_otp", redirectOtp);
            obj.put("auth_val", authValue.toString());
            obj.put("auth_method", "redirect_otp");

        } catch (Exception ex) {
        }

        return obj.toString();
    }

    /**
     * Every path first dismisses the spinner shown by sendGetAuthMethodRequest. A successful
     * response that is not an AirPayAuthMethodResponse changes nothing, and the activity stays
     * open.
     */
    private AirPayRequestResponseListener getAuthMethodResponse = new AirPayRequestResponseListener() {
        @Override
        public void onRequestFailure() {
            _hideOp();
            // A transport failure uses message code 10001 but leaves mErrorCode at its base
            // default, so the caller gets that default code.
            String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPaySDKRedirectActivity.this, 10001);
            Toast.makeText(AirPaySDKRedirectActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            finishActivityWithError();
        }

        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                if (response instanceof AirPayAuthMethodResponse) {

                    AirPayAuthMethodResponse authMethodResponse = (AirPayAuthMethodResponse) response;
                    AirPayAthMethodData athMethodData = authMethodResponse.getAirPayAthMethodData();
                    mChildScreenOpen = true;

                    String authMethodName = athMethodData.getName();

                    // Names are matched case-insensitively. "otp" opens the bank OTP screen,
                    // "redirect_otp" opens the card screen in redirect mode under
                    // CODE_FOR_REDIRECT, and any other name opens the card screen under
                    // CODE_FOR_OTP with the credit auth request.
                    if ("otp".equalsIgnoreCase(authMethodName)) {
                        AirPayBankOptActivity.navigateForwardResult(AirPaySDKRedirectActivity.this, mPartnerId, mSignature, mUserToken, statusBarColor);
                    } else if ("redirect_otp".equalsIgnoreCase(authMethodName)) {
                        // A fixed name is stored so that it can be sent once the redirect child
                        // returns, even after recreation.
                        mRedirectOtpName = "vpbank";
                        String requestUrl = athMethodData.getRedirectOtpAuthRequest();
                        AirPayCreditCardActivity.navigateRedirectOptResult(AirPaySDKRedirectActivity.this, CODE_FOR_REDIRECT, mPartnerId, mSignature, mUserToken, mAuthMethodToken, requestUrl);
                    } else {
                        AirPayCreditCardActivity.navigateForwardResult(AirPaySDKRedirectActivity.this, CODE_FOR_OTP, mPartnerId, mSignature, mUserToken, mAuthMethodToken, authMethodResponse.getAirPayAthMethodData().getCreditAuthRequest());
                    }
                }
            } else {
                // The server code both picks the message and becomes mErrorCode. It must be
                // assigned before finishActivityWithError, which reads it.
                String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPaySDKRedirectActivity.this, response.getCode());
                Toast.makeText(AirPaySDKRedirectActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mErrorCode = response.getCode();

                finishActivityWithError();
            }
        }
    };

    /**
     * The blocking spinner stays up until one of getAuthMethodResponse's callbacks hides it.
     */
    private void sendGetAuthMethodRequest(String partnerOrderId, long requestTime) {

        String requestBody = generateAuthMethRequestBody(partnerOrderId, requestTime);
        AirPayRequest airPayRequest = new AirPayRequestImpl();

        _displayOp();

        airPayRequest.sendRequest(
                AirPaySDKRedirectActivity.this, AirPay.getHost() + "/airpay_payment_gateway/sdk/get_auth_method", requestBody, getAuthMethodResponse, AirPayAuthMethodResponse.class, "POST", mUserToken);

    }

    /**
     * This is called only after the redirect child returns OK. Its response goes to
     * paymentOrderResponse.
     */
    private void sendPaymentOrderRedirectRequest(String redirectOtp) {

        String requestBody = generateRedirectRequestBody(redirectOtp);
        AirPayRequest airPayRequest = new AirPayRequestImpl();
        _displayOp();

        airPayRequest.sendRequest(
                AirPaySDKRedirectActivity.this, AirPay.getHost() + "/airpay_payment_gateway/sdk/payment_auth_tokenize", requestBody, paymentOrderResponse, AirPayPaymentAuthTokenizeResponse.class, "POST", mUserToken);

    }

    /**
     * On success the activity finishes with the OK result set in onActivityResult. On failure that
     * result is replaced by a canceled one.
     */
    private AirPayRequestResponseListener paymentOrderResponse = new AirPayRequestResponseListener() {

        @Override
        public void onRequestFailure() {
            _hideOp();
            String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPaySDKRedirectActivity.this, 10001);
            Toast.makeText(AirPaySDKRedirectActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            finishActivityWithError();
        }

        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {

                AirPaySDKRedirectActivity.this.finish();

            } else {

                String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPaySDKRedirectActivity.this, response.getCode());
                Toast.makeText(AirPaySDKRedirectActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mErrorCode = response.getCode();
                finishActivityWithError();
            }
        }
    };





}
