/*
 * An invisible activity that launches the external wallet app for one payment and turns its
 * callback into an activity result. onCreate checks the order URL and, only on a fresh start,
 * launches the wallet with this activity named as the callback. The reply is parsed against
 * mRequest, either in onNewIntent or in onResume after a pause. onResultReceived then returns it
 * to the caller and finishes.
 */
package com.pellavio.payment.airpay;

import static com.pellavio.payment.airpay.AirPayConst.EXTRA_AIRPAY_LANDING_URL_PAYMENT;
import static com.pellavio.payment.airpay.AirPayConst.EXTRA_AIRPAY_ORDERID;
import static com.pellavio.payment.airpay.AirPayConst.EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME;
import static com.pellavio.payment.airpay.AirPayConst.EXTRA_AIRPAY_PAYMENT_RESULT_CODE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellavio.payment.R;
import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.StringChecks;
import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.AirPayBase;
import com.ixtefen.airpay.sdk.common.APExtraData;
import com.ixtefen.airpay.sdk.common.AirPayRequest;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;
import com.dalveren.android.log.impl.LogManager;

import appconfig2.AppConfig;

public class AirPayPaymentBridgeActivity extends AppCompatActivity {

    private static final String KEY_REQUEST_ID = "request_id";
    private static final String TAG = "AirPayPaymentBridgeActivity";
    private static final int VAL_NO_REQUEST = -1;
    /**
     * Sent back to the caller in onResultReceived.
     */
    private int itemPos = -1;
    /**
     * Created in startPayment and passed to the wallet as an int. parseResult needs it to match
     * the reply, so its id is saved and restored across recreation.
     */
    private AirPayRequest mRequest;

    /**
     * Set by onPause or by a restore. Because of this, a fresh start's first onResume parses
     * nothing, while a later resume after leaving for the wallet does.
     */
    private boolean wasPaused = false;

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // A null Pair means the intent holds no wallet result, as with the original launch
            // intent.
            Pair result = AirPayUtils.parseResult(intent, mRequest);
            if (result != null) {
                onResultReceived((String) result.first, (Integer) result.second);
            }
        }
    }

    private void startAirPayment(String orderUrl, String appPackageName) {
        AirPay.init(AirPaySettings.getAppId(), AppConfig.getInstance().getPackageName());
        int startCode = startPayment(orderUrl, appPackageName);
        // Any code other than 1 (0, 100 or 103) goes to the shared error handler. Both of its
        // callbacks finish this activity.
        if (startCode != 1) {
            AirPayErrorCodeUtils.handleSdkErrorCode(this, startCode, new AirPayErrorCodeUtils.AirPaySdkErrorListener() {
                @Override
                public void onAirPaySdkRequireUpdateApp(boolean isRequireUpdate) {
                    finish();
                }

                @Override
                public void onAirPaySdkSomethingWrong(int airPayErrorCode) {
                    Toast.makeText(AirPayPaymentBridgeActivity.this,
                            AppUtils2.getString(R.string.txt_airpay_payment_something_wrong) + (AppConfig.getInstance().isDebuggable() ? "  " + airPayErrorCode : ""),
                            Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }
            });
        } else {
            LogManager.debug(TAG, () -> "Payment start");
        }
    }

    public static void startForResult(Activity activity, String orderUrl, String appPackageName, int requestCode) {
        Intent intent = new Intent(activity, AirPayPaymentBridgeActivity.class);
        intent.putExtra(EXTRA_AIRPAY_LANDING_URL_PAYMENT, orderUrl);
        intent.putExtra(EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME, appPackageName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Must come before super.onCreate. A failure is logged and otherwise ignored.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            LogManager.info(TAG, () -> "requestWindowFeature failed");
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // On recreation the activity counts as paused, and the saved request id is restored
            // for matching.
            if (savedInstanceState != null) {
                wasPaused = true;
                int _requestId = savedInstanceState.getInt(KEY_REQUEST_ID, VAL_NO_REQUEST);
                if (_requestId != VAL_NO_REQUEST) {
                    mRequest = new AirPayRequest(_requestId);
                }
            }
            handleIntent(getIntent());
            if (getIntent().hasExtra(EXTRA_AIRPAY_LANDING_URL_PAYMENT)) {
                String orderUrl = getIntent().getExtras().getString(EXTRA_AIRPAY_LANDING_URL_PAYMENT);
                String appPackageName = getIntent().getExtras().getString(EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME);
                if (StringChecks.isBlank(orderUrl)) {
                    finish();
                } else {
                    itemPos = getIntent().getExtras().getInt(EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME);
                    // The savedInstanceState check stops a recreated activity from launching a
                    // second payment.
                    if (!StringChecks.isBlank(orderUrl) && savedInstanceState == null) {
                        startAirPayment(orderUrl, appPackageName);
                    }
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent, such as the wallet's callback, is parsed here. A null intent just
            // finishes.
            handleIntent(intent);
            return;
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.wasPaused = true;
    }

    public void onResultReceived(String orderId, int resultCode) {
        // Only a caller in this same package receives the data, with -1 being RESULT_OK. Otherwise
        // the activity just finishes.
        if ((getCallingPackage() != null) && (getCallingPackage().equals(getPackageName()))) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_AIRPAY_ORDERID, orderId);
            resultIntent.putExtra(EXTRA_AIRPAY_PAYMENT_RESULT_CODE, resultCode);
            resultIntent.putExtra(EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME, itemPos);
            setResult(-1, resultIntent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.wasPaused) {
            if (getIntent() != null) {
                // Returning without a parsable result finishes with no result set, so the caller
                // gets RESULT_CANCELED.
                Pair result = AirPayUtils.parseResult(getIntent(), mRequest);
                if (result == null) {
                    finish();
                    return;
                }
                onResultReceived((String) result.first, (Integer) result.second);
                return;
            }
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRequest == null) {
            // -1 marks "no request", matching the VAL_NO_REQUEST check in onCreate.
            outState.putInt(KEY_REQUEST_ID, VAL_NO_REQUEST);
            return;
        }
        outState.putInt(KEY_REQUEST_ID, mRequest.asInt());
    }

    /**
     * Returns 1 when the wallet was started and 0 if building or starting the launch intent threw.
     * It returns 103 if the signature check fails, and 100 if the wallet is not installed for the
     * region parsed from the order URL.
     */
    public final int startPayment(String orderInfo, String appPackageName) {
        // The request is created before any check, so onSaveInstanceState saves its id even when
        // the launch fails.
        mRequest = new AirPayRequest();
        int packageId = AirPayUtils.getAppRegion(orderInfo);
        if (AirPayBase.isAirPayInstalled(this, packageId)) {
            if (AirPayBase.isAirPaySignatureValid(this, packageId)) {
                APExtraData extraData = new APExtraData(9, 171);
                try {
                    // getLaunchIntentForPackage can return null; the exception that follows is
                    // caught below and reported as 0.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(AirPayPaymentUtils.getPackageName(packageId));
                    launchIntent.putExtra("landing_url", orderInfo);
                    launchIntent.putExtra("order_source", 2);
                    launchIntent.putExtra("airpay_request", mRequest.asInt());
                    launchIntent.putExtra("app_name", AppConfig.getInstance().getPackageName());
                    launchIntent.putExtra("airpay_callback_activity", getComponentName().getClassName());
                    launchIntent.putExtra("payment_start_time", System.currentTimeMillis());
                    launchIntent.putExtra("air_sdk_extra_data", extraData.toJson());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(launchIntent);
                    return 1;
                } catch (Exception error) {
                    LogManager.info(TAG, () -> Log.getStackTraceString(error));
                    return 0;
                }
            }
            return 103;
        }
        return 100;
    }
}
