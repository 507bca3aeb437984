/*
 * Subtype of SpearException built from a service name and message, with no cause.
 */
package com.dalveren.android.spear.exception;

/**
 * 获取service异常
 */
public class SpearOfException extends SpearException {

    public SpearOfException(String serviceName, String msg) {
        super(serviceName, msg);
    }
}
