/*
 * Wire protobuf message with a string request id (tag 1) and an int32 error code (tag 2), built
 * through the public constructor or through the nested Builder, whose build() hands its fields to
 * the private constructor. Equality and hashing use both fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseRecordReferral extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied by the constructors or the Builder, so an unset field stays
     * null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;


    public static final class Builder extends Message.Builder<ResponseRecordReferral> {

        public String requestid;
        public Integer errcode;

        public Builder() {

        }

        /**
         * The copy constructor starts from an existing message; a null message leaves both fields
         * null.
         */
        public Builder(ResponseRecordReferral message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
        }

        public ResponseRecordReferral build() {
            return new ResponseRecordReferral(this);
        }

        public Builder errcode(Integer val) {
            this.errcode = val;
            return this;
        }

        public Builder requestid(String val) {
            this.requestid = val;
            return this;
        }
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ResponseRecordReferral)) {
            return false;
        } else {
            ResponseRecordReferral oth = (ResponseRecordReferral) obj;
            // Both fields must match; the comparison uses the inherited two-argument equals.
            if (!this.equals(this.requestid, oth.requestid) || !this.equals(this.errcode, oth.errcode)) {
                result = false;
            } else {
                result = true;
            }

            return result;
        }
    }

    public int hashCode() {
        int hash = this.hashCode;
        // A cached value of 0 means "not yet computed". For example, with requestid null and
        // errcode 0 the result is 0*37+0 = 0, so it is recomputed on every call.
        if (hash == 0) {
            int hash2 = this.requestid != null ? this.requestid.hashCode() : 0;
            hash = hash2 * 37 + (this.errcode != null ? this.errcode.hashCode() : 0);
            this.hashCode = hash;
        }

        return hash;
    }

    public ResponseRecordReferral(String requestid, Integer errcode) {
        this.requestid = requestid;
        this.errcode = errcode;
    }

    private ResponseRecordReferral(Builder builder) {
        this(builder.requestid, builder.errcode);
        // Records the builder once the fields are assigned.
        this.setBuilder(builder);
    }
}
