/*
 * Load-failure subtype of SpearException; both constructors only forward the service name, message
 * and optional cause to the parent.
 */
package com.dalveren.android.spear.exception;

/**
 * 加载相关异常
 */
public class SpearLoadException extends SpearException {

    public SpearLoadException(String serviceName, String msg, Throwable throwable) {
        super(serviceName, msg, throwable);
    }

    public SpearLoadException(String serviceName, String msg) {
        super(serviceName, msg);
    }

}
