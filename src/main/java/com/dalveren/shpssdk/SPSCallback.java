package com.dalveren.shpssdk;

/**
 * Events of the SDK: readiness, the risk token, certificate checks, polled risks and log lines.
 */
public interface SPSCallback {
    void isReady(boolean ready);

    void onGetRiskTokenFail(int code, String message);

    void onGetRiskTokenSuccess(String token);

    void onVerifyCertificationFail(String message);

    void pollResult(SPSType type);

    void spsLog(int priority, String msg);
}
