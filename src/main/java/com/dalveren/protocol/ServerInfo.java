package com.dalveren.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One core-server endpoint of the remote config's server list.
 */
public final class ServerInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_HOST = "";
    public static final Integer DEFAULT_PORT = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String host;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer port;

    public ServerInfo(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    private ServerInfo(Builder builder) {
        this(builder.host, builder.port);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ServerInfo)) return false;
        ServerInfo o = (ServerInfo) other;
        return equals(host, o.host)
                && equals(port, o.port);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = host != null ? host.hashCode() : 0;
            result = result * 37 + (port != null ? port.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ServerInfo> {

        public String host;
        public Integer port;

        public Builder() {
            super();
        }

        public Builder(ServerInfo message) {
            super(message);
            if (message == null) return;
            this.host = message.host;
            this.port = message.port;
        }

        public ServerInfo.Builder host(String host) {
            this.host = host;
            return this;
        }

        public ServerInfo.Builder port(Integer port) {
            this.port = port;
            return this;
        }

        @Override
        public ServerInfo build() {
            return new ServerInfo(this);
        }
    }
}
