package com.dalveren.shpssdk;

/**
 * An empty SPSCallback, so subclasses override only the callbacks they need.
 */
public class SPSCallbackAdapter implements SPSCallback {
    @Override
    public void isReady(boolean ready) {
    }

    @Override
    public void onGetRiskTokenFail(int code, String message) {
    }

    @Override
    public void onGetRiskTokenSuccess(String token) {
    }

    @Override
    public void onVerifyCertificationFail(String message) {
    }

    @Override
    public void pollResult(SPSType type) {
    }

    @Override
    public void spsLog(int priority, String msg) {
    }
}
