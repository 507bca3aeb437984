package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class Notification extends Message {

    private static final long serialVersionUID = 0L;

    public Notification() {
    }

    private Notification(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Notification;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Notification> {

        public Builder() {
        }

        public Builder(Notification message) {
            super(message);
        }

        @Override
        public Notification build() {
            return new Notification(this);
        }
    }
}
