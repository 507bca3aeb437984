package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class DeviceExt extends Message {

    private static final long serialVersionUID = 0L;

    public DeviceExt() {
    }

    private DeviceExt(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceExt;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DeviceExt> {

        public Builder() {
        }

        public Builder(DeviceExt message) {
            super(message);
        }

        @Override
        public DeviceExt build() {
            return new DeviceExt(this);
        }
    }
}
