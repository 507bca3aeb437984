/*
 * Service settings shared by country, city and reply: payment options, a supported country code
 * and supported login service ids.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ServicesDTO {

    @SerializedName("paynow")
    public ArrayList<PaymentServiceDTO> paynow;

    @SerializedName("supported_country_code")
    public String supportedCountryCode;

    /**
     * The mapper flattens this list into text such as "1,2" and stores it in settings.
     */
    @SerializedName("supported_login_services")
    public ArrayList<Integer> supportedLoginServices;

    public ArrayList<PaymentServiceDTO> getPaynow() {
        return paynow;
    }

    public String getSupportedCountryCode() {
        return supportedCountryCode;
    }

    public ArrayList<Integer> getSupportedLoginServices() {
        return supportedLoginServices;
    }
}
