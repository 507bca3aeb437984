package com.ixtefen.airpay.sdk.network.request;

import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;

/**
 * Told on the main thread how a wallet request ended: a parsed response, or no answer at all.
 */
public interface AirPayRequestResponseListener {

    void onRequestResponse(AirPayBaseResponse response);

    void onRequestFailure();
}
