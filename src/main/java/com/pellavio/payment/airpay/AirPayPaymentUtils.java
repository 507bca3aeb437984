/*
 * A static holder for the current transaction's error state, plus the mapping from region to
 * wallet package name.
 */
package com.pellavio.payment.airpay;

import com.ixtefen.airpay.sdk.APConst;
import com.ixtefen.airpay.sdk.common.APCommonConst;

public class AirPayPaymentUtils {

    /**
     * Created lazily by setCurrentSdkErrorCode and cleared by resetAccount. It is shared
     * process-wide.
     */
    private static AirPayTransaction airPayTransaction;

    public static void setCurrentSdkErrorCode(int airPayCode) {
        if (airPayTransaction == null) {
            airPayTransaction = new AirPayTransaction();
        }
        airPayTransaction.setCurrentSdkErrorCode(airPayCode);
    }

    /**
     * Region 1 picks one package and any other value the other. Outside production ".internal" is
     * appended.
     */
    public static String getPackageName(int typePhone) {
        String packageName = "com.beeasy.toppay";
        if (typePhone == 1) {
            packageName = "com.beeasy.airpay";
        }
        if (APConst.getEnvironment() != APCommonConst.APEnvironment.PRODUCTION) {
            packageName = packageName + ".internal";
        }
        return packageName;
    }

    public static void resetAccount() {
        airPayTransaction = null;
    }


}
