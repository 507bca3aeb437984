/*
 * Defines a Wire protobuf message that carries a Header in field 1 and raw bytes in field 2, with
 * a Builder to assemble it. Both fields are final, so equals compares them directly and hashCode
 * can cache its result in the inherited hashCode field.
 */
package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Event extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors here do not substitute this default, so a message built without a body
     * keeps body null.
     */
    public static final ByteString DEFAULT_BODY = ByteString.EMPTY;

    @ProtoField(tag = 1)
    public final Header header;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString body;

    private Event(Builder builder) {
        this(builder.header, builder.body);
        setBuilder(builder);
    }

    public Event(Header header, ByteString body) {
        this.header = header;
        this.body = body;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Event)) return false;
        Event o = (Event) other;
        return equals(header, o.header)
                && equals(body, o.body);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The cache uses zero to mean not yet computed, so a message whose hash really is zero
        // recomputes it on every call. For example, a header hash of 2 and a body hash of 5 give
        // 2*37+5 = 79.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (body != null ? body.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Event> {

        public Header header;
        public ByteString body;

        public Builder() {
        }

        public Builder(Event message) {
            super(message);
            // A null message gives an empty builder whose header and body are both null.
            if (message == null) return;
            this.header = message.header;
            this.body = message.body;
        }

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        @Override
        public Event build() {
            return new Event(this);
        }
    }
}
