// Stand-in for Google Pay's IsReadyToPayRequest (com.google.android.gms:play-services-wallet, on Google's Maven only): keeps the request JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private final String mJson;

    private IsReadyToPayRequest(String json) {
        mJson = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return mJson;
    }
}
