/*
 * Protobuf request message that pairs a request id and a client id with a nested DeviceInfo
 * message. A Builder collects the three values, and build() passes them to the constructor, which
 * stores them unchanged, so unset fields stay null. equals and hashCode both cover all three
 * fields in tag order.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.shop.DeviceInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientStatsRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_CLIENTID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String clientid;

    /**
     * No Datatype is given here because this field holds a nested DeviceInfo message from the shop
     * package, not a scalar.
     */
    @ProtoField(tag = 3)
    public final DeviceInfo device_info;

    public ClientStatsRequest(String requestid, String clientid, DeviceInfo device_info) {
        this.requestid = requestid;
        this.clientid = clientid;
        this.device_info = device_info;
    }

    private ClientStatsRequest(Builder builder) {
        this(builder.requestid, builder.clientid, builder.device_info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClientStatsRequest)) return false;
        ClientStatsRequest o = (ClientStatsRequest)other;
        // device_info enters equality through DeviceInfo's own equals, so two requests match only
        // if their nested messages do as well.
        return equals(requestid, o.requestid)
                && equals(clientid, o.clientid)
                && equals(device_info, o.device_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Same 37-multiplier fold as the other messages. Example: with every field null the
            // result is 0, which counts as not cached, so the hash is recomputed on each call.
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (clientid != null ? clientid.hashCode() : 0);
            result = result * 37 + (device_info != null ? device_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClientStatsRequest> {

        public String requestid;
        public String clientid;
        public DeviceInfo device_info;

        public Builder() {
            super();
        }

        /**
         * Takes over the device_info reference rather than a copy of the nested message, so the
         * builder and the source message share that object.
         */
        public Builder(ClientStatsRequest message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.clientid = message.clientid;
            this.device_info = message.device_info;
        }

        public ClientStatsRequest.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public ClientStatsRequest.Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public ClientStatsRequest.Builder device_info(DeviceInfo device_info) {
            this.device_info = device_info;
            return this;
        }

        /**
         * Builds without checking that requestid, clientid or device_info were set.
         */
        @Override
        public ClientStatsRequest build() {
            return new ClientStatsRequest(this);
        }
    }
}
