// Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms:play-services-wallet, on Google's Maven only): keeps the request JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private final String mJson;

    private PaymentDataRequest(String json) {
        mJson = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return mJson;
    }
}
