/*
 * Holds an immutable response to a WhatsApp availability check, with request id, error code, debug
 * message and a boolean availability flag as protobuf fields. A mutable Builder gathers the
 * values, and build() moves them into the final fields through the private constructor. The copy
 * constructor lets callers start from an existing response. equals compares all four fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseCheckWhatsAppAvailability extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    /**
     * Nothing in the constructors applies this default, so an unset available stays null, and
     * equals treats null and Boolean.FALSE as different.
     */
    public static final Boolean DEFAULT_AVAILABLE = Boolean.FALSE;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    /**
     * Tags 1 to 3 match the captcha response in the same package; tag 4 here carries a BOOL
     * instead of a token string.
     */
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean available;

    private ResponseCheckWhatsAppAvailability(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg, builder.available);
        setBuilder(builder);
    }

    public ResponseCheckWhatsAppAvailability(String requestid, Integer errcode, String debug_msg, Boolean available) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.available = available;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // instanceof also rejects null, so equals(null) returns false without reaching the field
        // checks.
        if (!(obj instanceof ResponseCheckWhatsAppAvailability)) return false;
        ResponseCheckWhatsAppAvailability other = (ResponseCheckWhatsAppAvailability) obj;
        return equals(requestid, other.requestid)
                && equals(errcode, other.errcode)
                && equals(debug_msg, other.debug_msg)
                && equals(available, other.available);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The cache is filled on the first call and never goes stale because every field is final.
        // Example: available TRUE with the rest null gives 0, 0, 0, then 1231, since Boolean.TRUE
        // hashes to 1231.
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (available != null ? available.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseCheckWhatsAppAvailability> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public Boolean available;

        public Builder() {
            super();
        }

        public Builder(ResponseCheckWhatsAppAvailability message) {
            super(message);
            if (message == null) return;
            requestid = message.requestid;
            errcode = message.errcode;
            debug_msg = message.debug_msg;
            available = message.available;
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

        /**
         * Each setter returns the same Builder so calls can be chained, and each build() makes a
         * new message from the builder's current values.
         */
        public Builder available(Boolean available) {
            this.available = available;
            return this;
        }

        @Override
        public ResponseCheckWhatsAppAvailability build() {
            return new ResponseCheckWhatsAppAvailability(this);
        }
    }

}
