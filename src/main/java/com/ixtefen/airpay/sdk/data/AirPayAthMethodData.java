/*
 * Plain mutable holder for an auth method's name, its partner order id and two auth request
 * strings. Every field starts null and changes only through its setter, with no validation.
 * Nothing in the class links the fields to one another, so callers decide which request string
 * applies.
 */
package com.ixtefen.airpay.sdk.data;

public class AirPayAthMethodData {
    private String creditAuthRequest;
    private String name;
    private String partnerOrderId;
    private String redirectOtpAuthRequest;

    public AirPayAthMethodData() {
    }

    public String getCreditAuthRequest() {
        return this.creditAuthRequest;
    }

    public String getName() {
        return this.name;
    }

    public String getPartnerOrderId() {
        return this.partnerOrderId;
    }

    public String getRedirectOtpAuthRequest() {
        return this.redirectOtpAuthRequest;
    }

    public void setCreditAuthRequest(String creditAuthRequest) {
        this.creditAuthRequest = creditAuthRequest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }

    public void setRedirectOtpAuthRequest(String redirectOtpAuthRequest) {
        this.redirectOtpAuthRequest = redirectOtpAuthRequest;
    }
}
