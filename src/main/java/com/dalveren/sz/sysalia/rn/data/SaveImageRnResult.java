/*
 * Serializable save-image result with an error code and an untyped data slot.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class SaveImageRnResult implements Serializable {
    private Object data;
    private int error;

    public SaveImageRnResult() {
        // The no-argument form sets error to 1.
        this(1);
    }

    public SaveImageRnResult(int code) {
        error = code;
    }
}
