/*
 * Defines a Wire protobuf message that carries a request id string as field 1 and a shop id int32
 * as field 2. It can be built from its constructor or through the nested Builder. The Builder can
 * start empty or copy an existing message, then builds an immutable instance. Equality and hashing
 * cover both fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetVoucherList extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_SHOPID = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer shopid;

    @Override
    public boolean equals(Object obj) {
        if ( obj==this ) return true;
        if ( !(obj instanceof GetVoucherList) ) return false;
        GetVoucherList o = (GetVoucherList)obj;
        return equals(requestid, o.requestid)
                && equals(shopid, o.shopid);
    }

    public int hashCode() {
        // The inherited hashCode field caches the hash, and 0 means it has not been computed yet.
        int result = hashCode;
        if ( result == 0 ) {
            result = requestid != null ? requestid.hashCode() : 0;
            // Combines both fields with a multiplier of 37. If both fields are null the hash is 0,
            // so it is recomputed on every call.
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public GetVoucherList(String requestid, Integer shopid) {
        this.requestid = requestid;
        this.shopid = shopid;
    }

    private GetVoucherList(Builder builder) {
        this(builder.requestid, builder.shopid);
        // Passes the builder to the base Message after the fields are set.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<GetVoucherList> {

        public String requestid;
        public Integer shopid;

        public Builder() {
        }

        public Builder(GetVoucherList message) {
            super(message);
            // A null source leaves both fields null.
            if (message == null) return;
            this.requestid = message.requestid;
            this.shopid = message.shopid;
        }

        @Override
        public GetVoucherList build() {
            return new GetVoucherList(this);
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder shopid(Integer shopid) {
            this.shopid = shopid;
            return this;
        }
    }

}
