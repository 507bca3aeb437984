package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.ArrayList;

import qm.c_2;

/**
 * Service settings found at reply, country or city level.
 */
public class ServicesDTO {

    @c_2("paynow")
    public ArrayList<PaymentServiceDTO> paynow;

    @c_2("supported_country_code")
    public String supportedCountryCode;

    /**
     * Login service ids. The mapper flattens them into a comma-separated string such as "1,2".
     */
    @c_2("supported_login_services")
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
