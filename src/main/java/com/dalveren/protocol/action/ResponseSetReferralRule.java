/*
 * Immutable two-field reply message holding a request id string (tag 1) and an int32 error code
 * (tag 2), built either directly or through the nested Builder. Builder setters fill public
 * fields, and build() passes them to the private constructor, which also attaches the builder to
 * the Message base. Equality compares both fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseSetReferralRule extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    /**
     * Stores both values as given, null included; no default value is substituted here.
     */
    public ResponseSetReferralRule(String requestid, Integer errcode) {
        super();
        this.requestid = requestid;
        this.errcode = errcode;
    }

    private ResponseSetReferralRule(Builder builder) {
        this(builder.requestid, builder.errcode);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        // The same-instance check leaves result true; a null or other type fails instanceof, then
        // each field is compared with the base-class two-argument helper, so two nulls match.
        boolean result = true;
        if(other == this) {
        }
        else if(!(other instanceof ResponseSetReferralRule)) {
            result = false;
        }
        else if(!this.equals(this.requestid, ((ResponseSetReferralRule)other).requestid)) {
            result = false;
        }
        else if(!this.equals(this.errcode, ((ResponseSetReferralRule)other).errcode)) {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero means not yet computed, so a hash that really is zero, as with both fields null, is
        // recomputed on every call.
        if(result == 0) {
            String requestid = this.requestid;
            int requestidHash = requestid != null ? requestid.hashCode() : 0;
            Integer errcode = this.errcode;
            if(errcode != null) {
                result = errcode.hashCode();
            }

            // A null errcode contributes 0; e.g. requestid null and errcode 5 give 0*37+5 = 5.
            result = requestidHash * 37 + result;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ResponseSetReferralRule> {

        public String requestid;
        public Integer errcode;

        public Builder() {
            super();
        }

        public Builder(ResponseSetReferralRule message) {
            super(message);
            if(message == null) {
            }
            else {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
            }
        }

        public ResponseSetReferralRule build() {
            return new ResponseSetReferralRule(this);
        }

        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }
    }

}
