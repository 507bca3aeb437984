/*
 * Wire protobuf message holding a request id string and an int32 error code, used as the header
 * field of ResponseBatchItemScore and ResponseGetAlgo. Builder setters chain, and build routes
 * both fields through the private constructor into the public one. equals compares both fields.
 * hashCode is computed once and cached in the inherited hashCode field unless the result is zero.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseHeader extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    /**
     * errcode is a boxed Integer, so a message can carry null rather than this default.
     */
    public static final Integer DEFAULT_ERRCODE = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    /**
     * Tag 2 with INT32 type fixes the encoding of errcode; changing either breaks decoding by
     * peers.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    private ResponseHeader(Builder builder) {
        this(builder.requestid, builder.errcode);
        setBuilder(builder);
    }

    public ResponseHeader(String requestid, Integer errcode) {
        this.requestid = requestid;
        this.errcode = errcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ResponseHeader)) return false;
        ResponseHeader o = (ResponseHeader) obj;
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            // Example: a null requestid with errcode 5 gives 0*37 + 5 = 5. A null requestid with
            // errcode 0 gives 0, so nothing is cached and each call recomputes.
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseHeader> {

        public String requestid;

        public Integer errcode;

        public Builder() {
        }

        public Builder(ResponseHeader message) {
            super(message);
            // A null source leaves requestid and errcode null.
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
        }

        @Override
        public ResponseHeader build() {
            return new ResponseHeader(this);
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
