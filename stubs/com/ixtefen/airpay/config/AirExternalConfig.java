// Stand-in for the AirPay SDK's external configuration, which no registry serves.
package com.ixtefen.airpay.config;

public final class AirExternalConfig {
    private AirExternalConfig() {
    }

    /** The SDK keeps its own default (live) environment; nothing to set up here. */
    public static void setUpEnvironment() {
    }
}
