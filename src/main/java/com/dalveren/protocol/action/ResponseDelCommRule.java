/*
 * Defines an immutable Wire protobuf message with a string request id (tag 1) and an int32 error
 * code (tag 2). The nested Builder collects values through chained setters, and build() passes it
 * to the private constructor, which copies both fields and hands the builder to the Message base
 * class. equals compares both fields, and hashCode is computed once and then cached.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseDelCommRule extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(
        tag = 1,
        type = Datatype.STRING
    )
    public final String requestid;
    @ProtoField(
        tag = 2,
        type = Datatype.INT32
    )
    public final Integer errcode;

    private ResponseDelCommRule(ResponseDelCommRule.Builder builder) {
        this(builder.requestid, builder.errcode);
        this.setBuilder(builder);
    }

    public ResponseDelCommRule(String requestid, Integer errcode) {
        this.requestid = requestid;
        this.errcode = errcode;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ResponseDelCommRule)) {
            return false;
        } else {
            ResponseDelCommRule o = (ResponseDelCommRule) other;
            // Uses the two-argument equals helper inherited from Message, so fields that are null
            // on both sides count as equal.
            return this.equals(this.requestid, o.requestid) && this.equals(this.errcode, o.errcode);
        }
    }

    public int hashCode() {
        int result = super.hashCode;
        // Zero marks "not yet computed", so a hash that really is 0 is recomputed on every call.
        // For example, a null requestid with errcode 0 gives 0 * 37 + 0 = 0.
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.errcode != null ? this.errcode.hashCode() : 0);
            super.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ResponseDelCommRule> {

        public String requestid;
        public Integer errcode;

        public Builder() {
        }

        public Builder(ResponseDelCommRule message) {
            super(message);
            // A null message leaves both fields null, the same as the no-argument constructor.
            if (message != null) {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
            }

        }

        public ResponseDelCommRule.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ResponseDelCommRule.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        /**
         * Unset fields stay null, because build() does not fill in the DEFAULT_ constants.
         */
        public ResponseDelCommRule build() {
            return new ResponseDelCommRule(this);
        }
    }
}
