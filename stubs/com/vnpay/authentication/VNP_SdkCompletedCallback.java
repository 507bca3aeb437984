// Stand-in for the VNPay SDK's callback: receives the action the payment screen ended with.
package com.vnpay.authentication;

public interface VNP_SdkCompletedCallback {
    void sdkAction(String action);
}
