/*
 * Parses the auth-token generation reply and reads airpay_txn_id and auth_method_token only when
 * the overridden isSuccess holds.
 */
package com.ixtefen.airpay.sdk.network.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AirpayGenerateAuthTokenResponse extends AirPayBaseResponse {

    private String authMethodToken;
    private String airpayTxnId;

    /**
     * @param text response JSON string to parse
     */
    @Override
    public void fromJson(String text) {
        super.fromJson(text);

        try {
            if (isSuccess()) {
                JSONObject obj = new JSONObject(text);

                airpayTxnId = obj.optString("airpay_txn_id");
                authMethodToken = obj.optString("auth_method_token");
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public boolean isSuccess() {
        return (getCode() == 304);
    }

    public AirpayGenerateAuthTokenResponse(String text) {
        super(text);
    }

    public String getAuthMethodToken() {
        return authMethodToken;
    }
}
