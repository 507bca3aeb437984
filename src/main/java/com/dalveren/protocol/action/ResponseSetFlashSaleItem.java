/*
 * Immutable Wire protobuf message holding three optional fields: requestid (string, tag 1),
 * errcode (int32, tag 2) and err_msg (string, tag 3). Callers build it either through the public
 * constructor or through Builder, whose chained setters fill public fields that build() copies
 * into a new message via the private constructor.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseSetFlashSaleItem extends Message {

    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_ERR_MSG = "";
    @ProtoField(tag = 1, type = Datatype.STRING) public final String requestid;
    @ProtoField(tag = 2, type = Datatype.INT32) public final Integer errcode;
    @ProtoField(tag = 3, type = Datatype.STRING) public final String err_msg;

    public ResponseSetFlashSaleItem(String requestid, Integer errcode, String err_msg) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.err_msg = err_msg;
    }

    private ResponseSetFlashSaleItem(Builder builder) {
        this(builder.requestid, builder.errcode, builder.err_msg);
        setBuilder(builder);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseSetFlashSaleItem)) return false;
        ResponseSetFlashSaleItem o = (ResponseSetFlashSaleItem) other;
        // Uses the base-class two-argument equals, which treats two nulls as equal, so unset
        // fields compare cleanly.
        return equals(requestid, o.requestid)
            && equals(errcode, o.errcode)
            && equals(err_msg, o.err_msg);
    }

    @Override public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; if
        // every field is null the result stays 0 and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            // Each step multiplies the running value by 37 before adding the next field, so
            // swapping field values changes the hash.
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ResponseSetFlashSaleItem> {

        public String requestid;

        public Integer errcode;

        public String err_msg;

        public Builder() {
            super();
        }

        public Builder(ResponseSetFlashSaleItem message) {
            super(message);
            // A null message leaves an empty builder with all fields null.
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.err_msg = message.err_msg;
        }

        public ResponseSetFlashSaleItem.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseSetFlashSaleItem.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ResponseSetFlashSaleItem.Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public ResponseSetFlashSaleItem build() {
            // No field is required or checked, so unset fields stay null in the built message.
            return new ResponseSetFlashSaleItem(this);
        }
    }
}
