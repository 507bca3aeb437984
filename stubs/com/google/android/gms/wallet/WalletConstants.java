// Stand-in for Google Pay's WalletConstants (com.google.android.gms:play-services-wallet, on Google's Maven only).
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
