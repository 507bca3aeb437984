/*
 * An immutable Wire protocol-buffer message holding a request id and an error code. It is built
 * directly from both values or through the nested Builder, whose build passes itself to the
 * private constructor. Equality and hashing cover both fields, and the hash is cached after first
 * use.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseStopSlashPriceActivity extends Message {

    /**
     * Proto defaults for the two fields; the fields themselves stay null when unset.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers fix the wire encoding, so changing them breaks compatibility with peers.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    public ResponseStopSlashPriceActivity(String requestid, Integer errcode) {
        this.requestid = requestid;
        this.errcode = errcode;
    }

    /**
     * Copies the builder's values, then registers the builder with the Message base via
     * setBuilder.
     */
    private ResponseStopSlashPriceActivity(Builder builder) {
        this(builder.requestid, builder.errcode);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseStopSlashPriceActivity)) {
            return false;
        }
        ResponseStopSlashPriceActivity o = (ResponseStopSlashPriceActivity) obj;
        // Message's equals helper compares each pair so that two nulls count as equal.
        if (!equals(this.requestid, o.requestid) || !equals(this.errcode, o.errcode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed. Example:
        // requestid null and errcode 5 gives 0*37+5 = 5.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String requestidValue = this.requestid;
        int hashCode = (requestidValue != null ? requestidValue.hashCode() : 0) * 37;
        Integer errcodeValue = this.errcode;
        int hash = hashCode + (errcodeValue != null ? errcodeValue.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ResponseStopSlashPriceActivity> {
        public String requestid;
        public Integer errcode;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(ResponseStopSlashPriceActivity message) {
            super(message);
            if (message != null) {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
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

        @Override // com.squareup.wire.Message.Builder
        public ResponseStopSlashPriceActivity build() {
            return new ResponseStopSlashPriceActivity(this);
        }
    }

}
