package com.dalveren.sdk.spspdt;

/**
 * Events of the deprecated SPSSDK facade: readiness, the device fingerprint, certificate checks,
 * polled risks and log lines.
 */
public interface SPSCallback {
    void isReady(boolean isReady);

    void onGetDeviceFingerprintFail(int errCode, String errMsg);

    void onGetDeviceFingerprintSuccess(String result);

    void onVerifyCertificationFail(String errMsg);

    void pollResult(SPSType type);

    void spsLog(int logLevel, String msg);
}
