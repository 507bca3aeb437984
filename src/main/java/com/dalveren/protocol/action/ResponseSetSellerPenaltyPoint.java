/*
 * Immutable reply carrying a request id string (tag 1) and an int32 error code (tag 2), the same
 * shape as the referral-rule reply in this package. Instances come from the public constructor or
 * from Builder, whose chained setters fill public fields before build() hands them to the private
 * constructor and registers the builder with the Message base. equals and hashCode both depend on
 * exactly these two fields, with the hash cached after first use.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseSetSellerPenaltyPoint extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errcode;

    public ResponseSetSellerPenaltyPoint(String requestid, Integer errcode) {
        super();
        this.requestid = requestid;
        this.errcode = errcode;
    }

    /**
     * Delegates field assignment to the public constructor so both creation paths set the fields
     * the same way, then links the builder to the base message.
     */
    private ResponseSetSellerPenaltyPoint(Builder builder) {
        this(builder.requestid, builder.errcode);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if(other == this) {
        }
        else if(!(other instanceof ResponseSetSellerPenaltyPoint)) {
            result = false;
        }
        else if(!this.equals(this.requestid, ((ResponseSetSellerPenaltyPoint)other).requestid)) {
            result = false;
        }
        else if(!this.equals(this.errcode, ((ResponseSetSellerPenaltyPoint)other).errcode)) {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            String requestid = this.requestid;
            // A null requestid counts as 0; e.g. requestid null and errcode 7 yield 0*37+7 = 7,
            // which is then cached.
            int requestidHash = requestid != null ? requestid.hashCode() : 0;
            Integer errcode = this.errcode;
            if(errcode != null) {
                result = errcode.hashCode();
            }

            result = requestidHash * 37 + result;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ResponseSetSellerPenaltyPoint> {

        public String requestid;
        public Integer errcode;

        public Builder() {
            super();
        }

        public Builder(ResponseSetSellerPenaltyPoint message) {
            super(message);
            // A null source message leaves both builder fields null, the same as the no-argument
            // constructor.
            if(message == null) {
            }
            else {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
            }
        }

        public ResponseSetSellerPenaltyPoint build() {
            return new ResponseSetSellerPenaltyPoint(this);
        }

        /**
         * Setters return the builder so calls chain, e.g. new
         * Builder().requestid(id).errcode(0).build().
         */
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
