package com.ixtefen.airpay.sdk.network.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtefen.airpay.sdk.network.background.AirPayRequestAsync;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;

/**
 * Runs each request as an AirPayRequestAsync on the thread pool.
 */
public class AirPayRequestImpl implements AirPayRequest {

    @Override
    public void sendRequest(Context context, String url, String data, AirPayRequestResponseListener listener,
                            Class<? extends AirPayBaseResponse> responseClass, String requestType, String userToken) {
        new AirPayRequestAsync(context, url, data, listener, responseClass.getName(), requestType, userToken)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
