/*
 * Holds a protocol response with two fields, a request id string (tag 1) and an int32 error code
 * (tag 2), as an immutable Wire message. Instances come either from the public constructor or from
 * the nested Builder: you set fields on the builder and call build, which passes its values to
 * that constructor. Equality compares both fields, and the hash is computed once and cached in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseSetAddrTax extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    private ResponseSetAddrTax(Builder builder) {
        this(builder.requestid, builder.errcode);
        setBuilder(builder);
    }

    public ResponseSetAddrTax(String requestid, Integer errcode) {
        super();
        this.requestid = requestid;
        this.errcode = errcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ResponseSetAddrTax)) {
            return false;
        } else {
            ResponseSetAddrTax response = (ResponseSetAddrTax)obj;
            return equals(requestid, response.requestid) && equals(errcode, response.errcode);
        }
    }

    @Override
    public int hashCode() {
        int ret = hashCode;

        // Zero means the hash has not been computed yet, so a hash that really works out to zero
        // is recomputed on every call.
        if (ret == 0) {
            // Example: requestid "a" (hash 97) and errcode 3 give 97 * 37 + 3 = 3592, and a null
            // field contributes 0.
            ret = (requestid == null ? 0 : requestid.hashCode()) * 37;
            ret += (errcode == null ? 0 : errcode.hashCode());
            hashCode = ret;
        }

        return ret;
    }

    public static final class Builder extends Message.Builder<ResponseSetAddrTax> {

        public String requestid;
        public Integer errcode;

        public Builder() {
            super();
        }

        public Builder(ResponseSetAddrTax message) {
            super(message);
            // A null message leaves both fields null, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            this.errcode = message.errcode;
        }

        @Override
        public ResponseSetAddrTax build() {
            return new ResponseSetAddrTax(this);
        }

        public Builder errcode(Integer value) {
            this.errcode = value;
            return this;
        }

        public Builder requestid(String value) {
            this.requestid = value;
            return this;
        }
    }
}
