package com.ixtefen.airpay.sdk.network.request;

import android.content.Context;

import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;

/**
 * Sends one JSON request to the wallet server; the answer is parsed as responseClass.
 */
public interface AirPayRequest {

    void sendRequest(Context context, String url, String data, AirPayRequestResponseListener listener,
                     Class<? extends AirPayBaseResponse> responseClass, String requestType, String userToken);
}
