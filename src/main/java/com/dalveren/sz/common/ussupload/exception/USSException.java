/*
 * Checked exception that carries an int type, an int status code and a request id string along
 * with its message and optional cause; setters let a handler change all three extra fields after
 * construction.
 */
package com.dalveren.sz.common.ussupload.exception;

public class USSException extends Exception {

    private int type;
    private int statusCode;
    private String requestId;

    /**
     * Keeps the cause so the failure that triggered this one stays chained; the four-argument form
     * below leaves the cause null.
     */
    public USSException(int type, int statusCode, String requestId, String message, Throwable throwable) {
        super(message, throwable);
        this.type = type;
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public USSException(int type, int statusCode, String requestId, String message) {
        super(message);
        this.type = type;
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
