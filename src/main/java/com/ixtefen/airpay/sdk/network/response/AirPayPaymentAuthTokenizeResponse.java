/*
 * Parses a tokenize reply by reading the top-level auth_token string after the base fields.
 */
package com.ixtefen.airpay.sdk.network.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPayPaymentAuthTokenizeResponse extends AirPayBaseResponse {

    private String authToken;

    /**
     * @param text response JSON string to parse
     */
    @Override
    public void fromJson(String text) {
        super.fromJson(text);

        try {
            JSONObject obj = new JSONObject(text);

            // getString throws when auth_token is absent, and the catch leaves authToken null
            // instead of empty.
            authToken = obj.getString("auth_token");

        } catch (JSONException e) {
        }
    }

    public AirPayPaymentAuthTokenizeResponse(String text) {
        super(text);
    }

    public String getAuthToken() {
        return authToken;
    }
}
