/*
 * Exception that keeps its own message alongside a wrapped cause. getBaseExceptionMessage returns
 * Throwable's message, which for this constructor is the cause's toString, or null when there is
 * no cause.
 */
package com.ixtefen.tcpcore.exception;

public class AbstractNetworkException extends Exception {
    private final String mMessage;

    public AbstractNetworkException(Exception exception, String message) {
        super(exception);
        this.mMessage = message;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public String getBaseExceptionMessage() {
        return super.getMessage();
    }
}
