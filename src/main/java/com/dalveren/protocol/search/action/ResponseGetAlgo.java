/*
 * Wire protobuf message holding a ResponseHeader and an algorithms string. Builder setters store
 * values and return the builder for chaining. build hands both values through the private
 * constructor to the public one, which assigns them unchanged. equals compares both fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseGetAlgo extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ALGORITHMS = "";

    @ProtoField(tag = 1)
    public final ResponseHeader header;

    /**
     * Tag 2 with STRING type fixes how this field is encoded, and peers decoding the message rely
     * on both.
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String algorithms;

    private ResponseGetAlgo(Builder builder) {
        this(builder.header, builder.algorithms);
        // Called only after the public constructor has set both fields.
        setBuilder(builder);
    }

    public ResponseGetAlgo(ResponseHeader header, String algorithms) {
        this.header = header;
        this.algorithms = algorithms;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ResponseGetAlgo)) return false;
        ResponseGetAlgo o = (ResponseGetAlgo) obj;
        return equals(header, o.header)
                && equals(algorithms, o.algorithms);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null header and null algorithms give 0, which leaves the cache at zero, so the
            // hash is recomputed on every call.
            result = result * 37 + (algorithms != null ? algorithms.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseGetAlgo> {

        public ResponseHeader header;

        public String algorithms;

        public Builder() {
        }

        public Builder(ResponseGetAlgo message) {
            super(message);
            // With a null source every field stays null.
            if (message == null) return;
            this.header = message.header;
            this.algorithms = message.algorithms;
        }

        @Override
        public ResponseGetAlgo build() {
            return new ResponseGetAlgo(this);
        }

        public Builder algorithms(String algorithms) {
            this.algorithms = algorithms;
            return this;
        }

        public Builder header(ResponseHeader header) {
            this.header = header;
            return this;
        }
    }
}
