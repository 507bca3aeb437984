/*
 * A mutable, serializable bean for one wallet transaction's tokens, signature and last error
 * codes. In this flow AirPayPaymentUtils holds a single instance, writes the SDK error code into
 * it, and discards it on a locked-account reset.
 */
package com.pellavio.payment.airpay;

import java.io.Serializable;

public class AirPayTransaction implements Serializable {

    private String transactionId;
    private String authToken;
    private String authMehodToken;
    private String passcodeToken;
    private String signature;
    /**
     * Both codes start at -100 from AirPayConst. A transaction whose code is never set therefore
     * reports -100 rather than 0, and 0 is a code startPayment can return.
     */
    private int currentSdkErrorCode = AirPayConst.getDefaultErrorCode();
    private int currentServerErrorCode = AirPayConst.getDefaultErrorCode();

    public String getAuthMehodToken() {
        return authMehodToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getCurrentSdkErrorCode() {
        return currentSdkErrorCode;
    }

    public int getCurrentServerErrorCode() {
        return currentServerErrorCode;
    }

    public String getPasscodeToken() {
        return passcodeToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAuthMehodToken(String authMehodToken) {
        this.authMehodToken = authMehodToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCurrentSdkErrorCode(int currentSdkErrorCode) {
        this.currentSdkErrorCode = currentSdkErrorCode;
    }

    public void setCurrentServerErrorCode(int currentServerErrorCode) {
        this.currentServerErrorCode = currentServerErrorCode;
    }

    public void setPasscodeToken(String passcodeToken) {
        this.passcodeToken = passcodeToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
