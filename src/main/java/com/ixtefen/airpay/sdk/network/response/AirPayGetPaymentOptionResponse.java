/*
 * Parses a payment-option reply. fromJson takes the data object and passes its text to
 * parsePaymentOptionList, which builds an AirPayPaymentOptionData for each entry of
 * payment_options. After that it reads the default option id. The list is assigned before default
 * is read, so a missing default still leaves the list set and only selectedOption null.
 */
package com.ixtefen.airpay.sdk.network.response;

import com.ixtefen.airpay.sdk.data.AirPayPaymentOptionData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirPayGetPaymentOptionResponse extends AirPayBaseResponse {
    private List<AirPayPaymentOptionData> paymentOptionList;
    private String selectedOption;

    /**
     * Parse payment option list
     *
     * @param jsonStr JSON string of the data object
     * @return List - payment option list
     */
    private List<AirPayPaymentOptionData> parsePaymentOptionList(String jsonStr) {
        // The list is returned after the catch, so an exception from any item stops parsing but
        // keeps the items added before it; with no payment_options array the list is empty, not
        // null.
        List<AirPayPaymentOptionData> paymentOptionList = new ArrayList<>();
        if (jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.optJSONArray("payment_options");
                if (jsonArray != null) {
                    for (int i = 0 ; i < jsonStr.length() ; i++ ) {
                        JSONObject itemObj = jsonArray.getJSONObject(i);
                        AirPayPaymentOptionData paymentOptionData = new AirPayPaymentOptionData();
                        // id, name, icon and description are required; a missing one throws and
                        // drops this item and every later one.
                        paymentOptionData.setOptionId(itemObj.getString("id"));
                        paymentOptionData.setName(itemObj.getString("name"));
                        paymentOptionData.setIcon(itemObj.getString("icon"));
                        paymentOptionData.setDescription(itemObj.getString("description"));
                        // The two availability fields are optional and are left untouched when
                        // absent.
                        if (itemObj.has("unavailable")) {
                            paymentOptionData.setUnavailable(itemObj.getBoolean("unavailable"));
                        }
                        if (itemObj.has("unavailable_reason")) {
                            paymentOptionData.setUnavailableReason(itemObj.getString("unavailable_reason"));
                        }
                        paymentOptionList.add(paymentOptionData);
                    }
                }
            } catch (JSONException e) {
            }
        }

        return paymentOptionList;
    }

    @Override
    public void fromJson(String text) {
        super.fromJson(text);

        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            // The data object is turned back into text only because parsePaymentOptionList takes a
            // string.
            paymentOptionList = parsePaymentOptionList(dataObj.toString());
            selectedOption = dataObj.getString("default"); // set selected payment option id as default
        } catch (JSONException e) {
        }
    }

    /**
     * constructor
     *
     * @param jsonStr JSON String
     */
    public AirPayGetPaymentOptionResponse(String jsonStr) {
        super(jsonStr);
    }

    public List<AirPayPaymentOptionData> getPaymentOptionList() {
        return paymentOptionList;
    }

    public String getSelectedOption() {
        return selectedOption;
    }
}
