/*
 * Reads the user_token and user_ref strings from the data object into linkToken and accountRef
 * after the base fields are parsed.
 */
package com.ixtefen.airpay.sdk.network.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPayGetLinkTokenResponse extends AirPayBaseResponse {

    private String linkToken;
    private String accountRef;

    @Override
    public void fromJson(String text) {
        super.fromJson(text);
        try {
            JSONObject jsonObject = new JSONObject(text);
            // A missing data object throws and leaves both fields null, while a key missing inside
            // it gives an empty string through optString.
            JSONObject dataObj = jsonObject.getJSONObject("data");
            linkToken = dataObj.optString("user_token");
            accountRef = dataObj.optString("user_ref");
        } catch (JSONException e) { }
    }

    /**
     * constructor
     *
     * @param jsonStr JSON String
     */
    public AirPayGetLinkTokenResponse(String jsonStr) {
        super(jsonStr);
    }

    public String getAccountRef() {
        return accountRef;
    }

    public String getLinkToken() {
        return linkToken;
    }
}
