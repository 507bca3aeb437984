/*
 * Immutable Wire protobuf message grouping a 64-bit id, an opaque byte payload and two strings,
 * topic and reason, under tags 1 to 4. Builder collects the fields through chained setters, and
 * build hands them to the private constructor. Builder(DeadMessage) starts from a copy of an
 * existing message. equals compares all four fields and hashCode folds the same four, so equal
 * messages hash alike.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeadMessage extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ID = 0L;
    /**
     * These defaults are only published constants. The constructors never substitute them, so an
     * unset field reads as null, not as ByteString.EMPTY or an empty string.
     */
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final String DEFAULT_TOPIC = "";
    public static final String DEFAULT_REASON = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString message;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String topic;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String reason;

    public DeadMessage(Long id, ByteString message, String topic, String reason) {
        this.id = id;
        this.message = message;
        this.topic = topic;
        this.reason = reason;
    }

    private DeadMessage(Builder builder) {
        this(builder.id, builder.message, builder.topic, builder.reason);
        // Passes the builder to the Message base so that builder state beyond the four fields,
        // such as unknown fields, carries over.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof DeadMessage))
            return false;
        DeadMessage o = (DeadMessage) other;
        // ByteString compares by content, so two messages whose payloads hold equal bytes in
        // distinct instances are equal.
        return equals(id, o.id)
                && equals(message, o.message)
                && equals(topic, o.topic)
                && equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each field is folded in with multiplier 37, and a null field counts as 0. With id 5 and
        // the rest null, the steps give 5, 185, 6845, then 253265. A real hash of 0 is recomputed
        // on every call.
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (topic != null ? topic.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DeadMessage> {

        public Long id;
        public ByteString message;
        public String topic;
        public String reason;

        public Builder() {
        }

        public Builder(DeadMessage message) {
            super(message);
            // A null source returns early and leaves every field null.
            if (message == null)
                return;
            this.id = message.id;
            this.message = message.message;
            this.topic = message.topic;
            this.reason = message.reason;
        }

        @Override
        public DeadMessage build() {
            return new DeadMessage(this);
        }

        public Builder id(Long val) {
            this.id = val;
            return this;
        }

        public Builder message(ByteString val) {
            this.message = val;
            return this;
        }

        public Builder topic(String val) {
            this.topic = val;
            return this;
        }

        public Builder reason(String val) {
            this.reason = val;
            return this;
        }
    }

}
