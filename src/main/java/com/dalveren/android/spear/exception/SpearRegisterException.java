/*
 * Registration-failure subtype of SpearException; takes a service name and message but no cause.
 */
package com.dalveren.android.spear.exception;

/**
 * 注册相关异常
 */
public class SpearRegisterException extends SpearException {

    public SpearRegisterException(String serviceName, String msg) {
        super(serviceName, msg);
    }

}
