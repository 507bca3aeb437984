package com.ixtefen.airpay.sdk.network.response.parser;

import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;

/**
 * Builds the response class named by the request from the server's JSON text.
 */
public class AirPayResponseParser {

    /**
     * A class that cannot be built from the text falls back to the base response.
     */
    public static AirPayBaseResponse parseResponse(String json, String responseClassName) {
        try {
            Class<?> clazz = Class.forName(responseClassName);
            return (AirPayBaseResponse) clazz.getConstructor(String.class).newInstance(json);
        } catch (Exception e) {
            return new AirPayBaseResponse(json);
        }
    }
}
