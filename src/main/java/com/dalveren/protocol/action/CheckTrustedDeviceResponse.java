/*
 * Holds a response carrying a request id, an error code and a debug message as an immutable Wire
 * message, with the fields encoded under tags 1 to 3. Builder gathers the three values, and
 * build() hands them to the private constructor, which delegates to the public one and then calls
 * setBuilder. equals compares all three fields, and hashCode folds them together and caches the
 * result in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CheckTrustedDeviceResponse extends Message {

    /**
     * The constructors never apply these defaults, so a response built without an error code has
     * errcode null, not 0.
     */
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_REQUESTID = "";
    private static final long serialVersionUID = 0l;
    public static final Integer DEFAULT_ERRCODE = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String debug_msg;

    /**
     * Reached only through build(); setBuilder runs after the delegated constructor has assigned
     * all three final fields.
     */
    private CheckTrustedDeviceResponse(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg);
        setBuilder(builder);
    }

    public CheckTrustedDeviceResponse(String requestid, Integer errcode, String debugMsg) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debugMsg;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CheckTrustedDeviceResponse)) {
            return false;
        }
        CheckTrustedDeviceResponse response = (CheckTrustedDeviceResponse) obj;
        // Comparison uses Message's two-argument equals, so fields that are null on both sides
        // count as equal.
        if (equals(this.requestid, response.requestid) && equals(this.errcode, response.errcode) && equals(this.debug_msg, response.debug_msg)) {
            return true;
        }
        return false;
    }

    /**
     * Folds the fields as (hash(requestid) * 37 + hash(errcode)) * 37 + hash(debug_msg), with null
     * as 0; requestid null, errcode 2 and debug_msg null give 2 * 37 = 74. Because 0 marks an
     * empty cache, a response hashing to 0 is recomputed each call.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String requestidValue = this.requestid;
        int debugMsgHash = 0;
        int requestidHash = (requestidValue != null ? requestidValue.hashCode() : 0) * 37;
        Integer errcodeValue = this.errcode;
        int errcodeHash = (requestidHash + (errcodeValue != null ? errcodeValue.hashCode() : 0)) * 37;
        String debugMsgValue = this.debug_msg;
        if (debugMsgValue != null) {
            debugMsgHash = debugMsgValue.hashCode();
        }
        int result = errcodeHash + debugMsgHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CheckTrustedDeviceResponse> {
        public String debug_msg;
        public Integer errcode;
        public String requestid;

        public Builder() {
        }

        /**
         * Passing null gives a builder with all three fields null.
         */
        public Builder(CheckTrustedDeviceResponse checkTrustedDeviceResponse) {
            super(checkTrustedDeviceResponse);
            if (checkTrustedDeviceResponse != null) {
                this.requestid = checkTrustedDeviceResponse.requestid;
                this.errcode = checkTrustedDeviceResponse.errcode;
                this.debug_msg = checkTrustedDeviceResponse.debug_msg;
            }
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder debug_msg(String debugMsg) {
            this.debug_msg = debugMsg;
            return this;
        }

        public CheckTrustedDeviceResponse build() {
            return new CheckTrustedDeviceResponse(this);
        }
    }
}
