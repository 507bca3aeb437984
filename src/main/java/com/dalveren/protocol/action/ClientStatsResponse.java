/*
 * Protobuf response message returning a request id, an int error code, a debug message string and
 * a client id. Values flow from the Builder's setters or public fields through build() into the
 * constructor, which stores them unchanged. A field that is never set stays null instead of taking
 * its DEFAULT_ value. equals and hashCode both fold all four fields in tag order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientStatsResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    /**
     * An unset errcode is null, not this 0. Code that reads errcode decides whether to treat null
     * as this default.
     */
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_CLIENTID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String clientid;

    public ClientStatsResponse(String requestid, Integer errcode, String debug_msg, String clientid) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.clientid = clientid;
    }

    private ClientStatsResponse(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg, builder.clientid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClientStatsResponse)) return false;
        ClientStatsResponse o = (ClientStatsResponse)other;
        // errcode is compared as a boxed Integer through the equals helper, so an unset null and
        // an explicit 0 count as different values here.
        return equals(requestid, o.requestid)
                && equals(errcode, o.errcode)
                && equals(debug_msg, o.debug_msg)
                && equals(clientid, o.clientid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with errcode = 1 and the other fields null, the fold gives 0, then 0*37 + 1
            // = 1, then 37, then 1369. That value is cached in hashCode.
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            result = result * 37 + (clientid != null ? clientid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientStatsResponse> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public String clientid;

        public Builder() {
            super();
        }

        public Builder(ClientStatsResponse message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.clientid = message.clientid;
        }

        public ClientStatsResponse.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        /**
         * Stores the code as given. No range is checked, and null clears it.
         */
        public ClientStatsResponse.Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        public ClientStatsResponse.Builder debug_msg(String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }

        public ClientStatsResponse.Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        /**
         * Makes a new message on each call from the builder's current values. No field is
         * required.
         */
        @Override
        public ClientStatsResponse build() {
            return new ClientStatsResponse(this);
        }
    }
}
