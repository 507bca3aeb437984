/*
 * Serializable response saying whether media needs a signature: an error code, a message and a
 * nested SignatureParam holding the needSignature flag, all filled through setters.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class MediaSupportSignatureParam implements Serializable {
    private int error;
    private String errorMessage;
    private SignatureParam data;

    public int getError() {
        return error;
    }

    /**
     * A null message becomes an empty string, so callers need no null check.
     */
    public String getErrorMessage() {
        return errorMessage != null ? errorMessage : "";
    }

    /**
     * Null until setData is called.
     */
    public SignatureParam getData() {
        return data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(SignatureParam data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to an enclosing
     * MediaSupportSignatureParam and cannot be created without one.
     */
    public class SignatureParam implements Serializable {
        private boolean needSignature;

        public boolean isNeedSignature() {
            return needSignature;
        }

        public void setNeedSignature(boolean needSignature) {
            this.needSignature = needSignature;
        }
    }
}
