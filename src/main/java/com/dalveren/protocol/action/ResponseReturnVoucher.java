/*
 * Immutable Wire protobuf message carrying a reply with a request id, an integer error code and a
 * debug text. Instances are made either directly through the public constructor or through the
 * nested Builder, whose build passes its current fields to the private constructor. The hash is
 * computed once and kept in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseReturnVoucher extends Message {

    public static final String DEFAULT_REQUESTID = "";
    /**
     * Field values left null are not replaced by these defaults anywhere in this class.
     */
    public static final Integer DEFAULT_ERRCODE = Integer.valueOf(0);
    public static final String DEFAULT_DEBUG_MSG = "";
    private static final long serialVersionUID = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    public ResponseReturnVoucher(String requestid, Integer errcode, String debug_msg) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
    }

    private ResponseReturnVoucher(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg);
        // Hands the builder to the Wire base class after the three fields are copied.
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseReturnVoucher)) {
            return false;
        }
        ResponseReturnVoucher responseReturnVoucher = (ResponseReturnVoucher) obj;
        // Compares only the three declared fields, each with the base class's null-tolerant equals
        // helper.
        if (!(equals(this.requestid, responseReturnVoucher.requestid) && equals(this.errcode, responseReturnVoucher.errcode) && equals(this.debug_msg, responseReturnVoucher.debug_msg))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero marks "not yet computed", so a message whose hash really is 0 recomputes it on
        // every call.
        if (cached != 0) {
            return cached;
        }
        String requestid = this.requestid;
        int debugMsgHash = 0;
        int requestidHash = (requestid != null ? requestid.hashCode() : 0) * 37;
        Integer errcode = this.errcode;
        // Folds as (h(requestid)*37 + h(errcode))*37 + h(debug_msg), with null counted as 0; e.g.
        // nulls and errcode 0 give (0+0)*37+0 = 0.
        int errcodeHash = (requestidHash + (errcode != null ? errcode.hashCode() : 0)) * 37;
        String debug_msg = this.debug_msg;
        if (debug_msg != null) {
            debugMsgHash = debug_msg.hashCode();
        }
        int result = errcodeHash + debugMsgHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ResponseReturnVoucher> {
        public String debug_msg;
        public Integer errcode;
        public String requestid;

        public Builder() {
        }

        public Builder(ResponseReturnVoucher responseReturnVoucher) {
            super(responseReturnVoucher);
            // A null source is allowed and leaves all three builder fields null.
            if (responseReturnVoucher != null) {
                this.requestid = responseReturnVoucher.requestid;
                this.errcode = responseReturnVoucher.errcode;
                this.debug_msg = responseReturnVoucher.debug_msg;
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

        public ResponseReturnVoucher build() {
            // Fields never set stay null in the built message.
            return new ResponseReturnVoucher(this);
        }
    }
}
