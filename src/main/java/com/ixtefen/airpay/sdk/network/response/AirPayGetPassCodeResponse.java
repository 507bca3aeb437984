/*
 * Extracts the passcode_token string from the top level of the reply after the base fields are
 * parsed.
 */
package com.ixtefen.airpay.sdk.network.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPayGetPassCodeResponse extends AirPayBaseResponse {

    private String password;

    @Override
    public void fromJson(String text) {
        super.fromJson(text);
        try {
            JSONObject jsonObject = new JSONObject(text);

            // getString throws when the key is absent, so password stays null rather than becoming
            // an empty string.
            password = jsonObject.getString("passcode_token");
        } catch (JSONException e) {

        }
    }

    /**
     * constructor
     *
     * @param jsonStr JSON String
     */
    public AirPayGetPassCodeResponse(String jsonStr) {
        super(jsonStr);
    }

    public String getPassword() {
        return password;
    }
}
