/*
 * Unchecked base exception that adds a public final serviceName, stored without checks by both
 * constructors, alongside the message and optional cause.
 */
package com.dalveren.android.spear.exception;

/**
 * 基础异常
 */
public class SpearException extends RuntimeException {

    public final String serviceName;

    public SpearException(String serviceName, String msg, Throwable throwable) {
        super(msg, throwable);
        this.serviceName = serviceName;
    }

    public SpearException(String serviceName, String msg) {
        super(msg);
        this.serviceName = serviceName;
    }

}
