/*
 * An abstract activity that starts a payment and receives its outcome. startPayment records a
 * fresh AirPayRequest and names this class as the callback. Each intent that arrives through
 * onCreate or onNewIntent is passed to AirPayUtils.parseResult together with that request, and any
 * non-null result goes to onResultReceived. The request id survives recreation through the saved
 * instance state.
 */
package com.ixtefen.airpay.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.ixtefen.airpay.sdk.common.AirPayRequest;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;
import com.dalveren.luban.LuBanActivity;

public abstract class AirPayBridgeActivity extends LuBanActivity {

    /**
     * Sentinel written to the bundle when no request is pending.
     */
    private static final int VAL_NO_REQUEST = -1;
    private static final String KEY_REQUEST_ID = "request_id";

    private AirPayRequest mRequest;

    public AirPayBridgeActivity() {
        super(0);
    }

    private void handleIntent(Intent intent) {
        Pair<String, Integer> result = AirPayUtils.parseResult(intent, mRequest);
        // A null result means there is nothing to report, so the subclass callback is skipped.
        if (result == null) {
            return;
        }
        onResultReceived(result.first, result.second);
    }

    public abstract void onResultReceived(String path, int errorCode);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is restored before handleIntent, so an intent delivered to a recreated
        // activity is parsed against the original request.
        if (savedInstanceState != null) {
            int requestId = savedInstanceState.getInt(KEY_REQUEST_ID, VAL_NO_REQUEST);
            if (requestId != VAL_NO_REQUEST) {
                mRequest = new AirPayRequest(requestId);
            }
        }
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent returning to an existing instance arrives here rather than in onCreate.
        handleIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_REQUEST_ID, mRequest == null ? VAL_NO_REQUEST : mRequest.asInt());
    }

    public int startPayment(String url) {
        // Each call replaces the pending request, so the earlier one is no longer kept.
        mRequest = new AirPayRequest();
        return AirPay.getInstance().startPayment(this, url, getComponentName().getClassName(), mRequest);
    }
}
