/*
 * Immutable serializable outcome of a media selection, holding an error code, a message and the
 * selected media.
 */
package com.dalveren.sz.sysalia.rn.data;

import com.dalveren.sz.sysalia.data.SSZMediaResult;

import java.io.Serializable;

public class MediaSelectRnResult implements Serializable {
    private final int error;
    private final String errorMessage;
    private final SSZMediaResult data;

    /**
     * Success result: error is 0 and the message is empty.
     */
    public MediaSelectRnResult(SSZMediaResult data) {
        this.error = 0;
        this.errorMessage = "";
        this.data = data;
    }

    /**
     * A failure still carries a newly constructed SSZMediaResult rather than null.
     */
    public MediaSelectRnResult(int error, String message) {
        this.error = error;
        this.errorMessage = message;
        this.data = new SSZMediaResult();
    }
}
