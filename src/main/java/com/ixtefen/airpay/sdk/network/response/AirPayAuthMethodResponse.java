/*
 * Parses an authentication-method reply. After the base class has read the common fields, fromJson
 * goes on only when the code is 0 and turns the auth_method object into an AirPayAthMethodData.
 * The name, compared without regard to case, selects which request field is copied: credit or
 * redirect_otp. Any other name, or a missing object, yields data with only the name set or an
 * empty object.
 */
package com.ixtefen.airpay.sdk.network.response;

import com.ixtefen.airpay.sdk.data.AirPayAthMethodData;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPayAuthMethodResponse extends AirPayBaseResponse {

    private AirPayAthMethodData airPayAthMethodData;

    /**
     * Parse Authentication method data
     *
     * @param jsonObject legal object
     * @return Authentication method data
     */
    private AirPayAthMethodData parseAuthMethodData(JSONObject jsonObject) {
        AirPayAthMethodData authMethodData = new AirPayAthMethodData();
        if (jsonObject != null) {
            try {
                String name = jsonObject.optString("name");
                authMethodData.setName(name);

                if ("credit".equalsIgnoreCase(name)) {
                    // getString throws when partner_order_id is missing, which ends the parse with
                    // the name set but no credit request. The redirect_otp branch uses optString
                    // and gets empty strings instead.
                    authMethodData.setPartnerOrderId(jsonObject.getString("partner_order_id"));
                    authMethodData.setCreditAuthRequest(jsonObject.optString("credit_auth_req"));
                } else if ("redirect_otp".equalsIgnoreCase(name)) {
                    authMethodData.setPartnerOrderId(jsonObject.optString("partner_order_id"));
                    authMethodData.setRedirectOtpAuthRequest(jsonObject.optString("redirect_otp_auth_req"));
                }
            } catch (JSONException e) {
            }
        }

        return authMethodData;
    }

    @Override
    public void fromJson(String text) {
        super.fromJson(text);

        try {
            int code = getCode();
            // With a non-zero code the data field stays null, so callers should check getCode
            // before reading it.
            if (code != 0) {
                return;
            }

            JSONObject jsonObject = new JSONObject(text);
            JSONObject authJsonObj = jsonObject.optJSONObject("auth_method");
            airPayAthMethodData = parseAuthMethodData(authJsonObj);
        } catch (JSONException e) {
        }
    }

    /**
     * constructor
     *
     * @param jsonStr JSON String
     */
    public AirPayAuthMethodResponse(String jsonStr) {
        super(jsonStr);
    }

    public AirPayAthMethodData getAirPayAthMethodData() {
        return airPayAthMethodData;
    }
}
