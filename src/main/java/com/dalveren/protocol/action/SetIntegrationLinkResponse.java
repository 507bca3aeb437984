/*
 * Wire protobuf reply carrying the request identifier (tag 1), an int32 error code (tag 2) and a
 * debug message string (tag 3). It is built the same way as the request: chained setters on
 * Builder, then build() passes the builder to a private constructor that reuses the public
 * three-argument one. All three fields are final and may be null, because the constructors store
 * what they are given and never substitute the DEFAULT_ values.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetIntegrationLinkResponse extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_DEBUG_MSG = "";
    private static final long serialVersionUID = 0;
    /**
     * Boxed to match the Integer field type; an unset errcode stays null rather than taking this
     * value.
     */
    public static final Integer DEFAULT_ERRCODE = Integer.valueOf(0);
    @ProtoField(
        tag = 1,
        type = Message.Datatype.STRING
    )
    public final String requestid;
    @ProtoField(
        tag = 2,
        type = Message.Datatype.INT32
    )
    public final Integer errcode;
    @ProtoField(
        tag = 3,
        type = Message.Datatype.STRING
    )
    public final String debug_msg;

    private SetIntegrationLinkResponse(SetIntegrationLinkResponse.Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg);
        setBuilder(builder);
    }

    public SetIntegrationLinkResponse(String requestid, Integer errcode, String debug_msg) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SetIntegrationLinkResponse)) {
            return false;
        } else {
            SetIntegrationLinkResponse o = (SetIntegrationLinkResponse) obj;
            // Fields are compared in declaration order through the base class's two-argument
            // equals; the instanceof test also rejects null.
            return this.equals(this.requestid, o.requestid) && this.equals(this.errcode, o.errcode) && this.equals(this.debug_msg, o.debug_msg) ? true : false;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Example: with requestid "a" (hash 97), errcode 0 and debug_msg null, the result is
        // (97*37 + 0)*37 + 0 = 132793; a result of 0 is never cached and is recomputed on each
        // call.
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.errcode != null ? this.errcode.hashCode() : 0);
            result = result * 37 + (this.debug_msg != null ? this.debug_msg.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetIntegrationLinkResponse> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same state as the no-argument constructor.
         */
        public Builder(SetIntegrationLinkResponse message) {
            super(message);
            if (message != null) {
                this.requestid = message.requestid;
                this.errcode = message.errcode;
                this.debug_msg = message.debug_msg;
            }

        }

        public SetIntegrationLinkResponse.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public SetIntegrationLinkResponse.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public SetIntegrationLinkResponse.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public SetIntegrationLinkResponse build() {
            return new SetIntegrationLinkResponse(this);
        }
    }
}
