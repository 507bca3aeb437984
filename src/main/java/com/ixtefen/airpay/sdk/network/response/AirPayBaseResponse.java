package com.ixtefen.airpay.sdk.network.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every wallet response carries: a result code (0 is success) and a message. Subclasses read
 * their own fields in fromJson after calling super.
 */
public class AirPayBaseResponse {

    private int code = -1;
    private String msg = "";

    public AirPayBaseResponse(String jsonStr) {
        fromJson(jsonStr);
    }

    public AirPayBaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Text that is not a JSON object leaves the code at -1, which is not a success.
     */
    public void fromJson(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            code = jsonObject.optInt("code", -1);
            msg = jsonObject.optString("msg");
        } catch (JSONException | NullPointerException e) {
        }
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
