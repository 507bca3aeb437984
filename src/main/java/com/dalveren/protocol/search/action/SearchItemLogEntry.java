/*
 * Groups a RequestSearchItem, a ResponseSearchItem and a LogEntryHeader into one protocol-buffer
 * message as fields 1 to 3, so a search call and its header can be serialized together as a single
 * record. It is built either with the public constructor or through the nested Builder, whose
 * chained setters fill public fields that build() passes to the private constructor. Each of the
 * three fields may be null, and both equals and hashCode treat null as a valid value.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchItemLogEntry extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * No type is given because this is a nested message; Wire takes the message class from the
     * field's declared type.
     */
    @ProtoField(tag = 1)
    public final RequestSearchItem request;

    @ProtoField(tag = 2)
    public final ResponseSearchItem response;

    @ProtoField(tag = 3)
    public final LogEntryHeader header;

    public SearchItemLogEntry(RequestSearchItem request, ResponseSearchItem response, LogEntryHeader header) {
        // The nested messages are stored as given, not copied, and any of them may be null.
        this.request = request;
        this.response = response;
        this.header = header;
    }

    private SearchItemLogEntry(Builder builder) {
        this(builder.request, builder.response, builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchItemLogEntry)) return false;
        SearchItemLogEntry other = (SearchItemLogEntry) o;
        return equals(request, other.request)
                && equals(response, other.response)
                && equals(header, other.header);
    }

    @Override
    public int hashCode() {
        // Combines the three nested hashes with multiplier 37; when all fields are null the result
        // is 0, which matches the not-yet-computed marker, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = request != null ? request.hashCode() : 0;
            result = result * 37 + (response != null ? response.hashCode() : 0);
            result = result * 37 + (header != null ? header.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchItemLogEntry> {

        public RequestSearchItem request;
        public ResponseSearchItem response;
        public LogEntryHeader header;

        public Builder() {
        }

        /**
         * Copies only the references to the nested messages, which is enough because those
         * messages are immutable.
         */
        public Builder(SearchItemLogEntry message) {
            super(message);
            if (message == null) return;
            this.request = message.request;
            this.response = message.response;
            this.header = message.header;
        }

        public Builder request(RequestSearchItem request) {
            this.request = request;
            return this;
        }

        public Builder response(ResponseSearchItem response) {
            this.response = response;
            return this;
        }

        public Builder header(LogEntryHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public SearchItemLogEntry build() {
            return new SearchItemLogEntry(this);
        }
    }
}
