/*
 * An immutable Wire protocol-buffer message answering a logout, carrying a request id, an error
 * code and a debug message string. It is built directly from three values or through the nested
 * Builder, whose build hands itself to the private constructor. Equality compares all three fields
 * with null-tolerant checks. The hash is computed once and cached in the field inherited from
 * Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseTobLogout extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    /**
     * Proto default for debug_msg; the field itself stays null when unset.
     */
    public static final String DEFAULT_DEBUG_MSG = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 and 2 match ResponseStopSlashPriceActivity, so both messages encode their request id
     * and error code the same way.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    public ResponseTobLogout(String requestid, Integer errcode, String debug_msg) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
    }

    /**
     * Copies the builder's three values first, then registers the builder with the Message base.
     */
    private ResponseTobLogout(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseTobLogout)) {
            return false;
        }
        ResponseTobLogout o = (ResponseTobLogout) obj;
        // Any single differing field, including null against non-null, makes the messages unequal.
        if (!equals(this.requestid, o.requestid) || !equals(this.errcode, o.errcode) || !equals(this.debug_msg, o.debug_msg)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String requestidValue = this.requestid;
        int hashCode = (requestidValue != null ? requestidValue.hashCode() : 0) * 37;
        Integer errcodeValue = this.errcode;
        // Each running sum is multiplied by 37 before the next field's hash is added, so field
        // order matters. Example: requestid null, errcode 1 and debug_msg null give (0*37+1)*37+0
        // = 37. A hash that really is 0 is recomputed on every call.
        int hashCode2 = (hashCode + (errcodeValue != null ? errcodeValue.hashCode() : 0)) * 37;
        String debugMsgValue = this.debug_msg;
        int hash = hashCode2 + (debugMsgValue != null ? debugMsgValue.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ResponseTobLogout> {
        public String debug_msg;
        public Integer errcode;
        public String requestid;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(ResponseTobLogout message) {
            super(message);
            if (message != null) {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
                this.debug_msg = message.debug_msg;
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

        public Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ResponseTobLogout build() {
            return new ResponseTobLogout(this);
        }
    }
}
