/*
 * Immutable serializable video upload outcome, built either as a success holding an item or as a
 * failure with a code and message.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class UploadVideoResult implements Serializable {
    private final int error;
    private final String errorMessage;
    private final UploadVideoItem data;

    public UploadVideoResult(UploadVideoItem data) {
        this.error = 0;
        this.errorMessage = "";
        this.data = data;
    }

    /**
     * Failures still get a new UploadVideoItem, so getData returns non-null after this
     * constructor.
     */
    public UploadVideoResult(int error, String message) {
        this.error = error;
        this.errorMessage = message;
        this.data = new UploadVideoItem();
    }

    public UploadVideoItem getData() {
        return data;
    }
}
