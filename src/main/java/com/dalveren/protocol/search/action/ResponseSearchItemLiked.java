/*
 * Holds a search response for liked items: a header, a list of ResultItemLiked entries, a total
 * count and a nomoreitem value, each bound to a protobuf tag through @ProtoField. Callers fill a
 * Builder and call build(). That goes through the private constructor into the field constructor,
 * which then attaches the builder with setBuilder. The items list is stored through
 * Message.immutableCopyOf rather than held directly. equals and hashCode compare all four fields.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponseSearchItemLiked extends Message {

    private static final long serialVersionUID = 0;

    /**
     * Defaults are declared here, but neither constructor applies them, so a field left unset
     * stays null.
     */
    public static final List<ResultItemLiked> DEFAULT_ITEMS = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL_COUNT = 0;
    public static final Integer DEFAULT_NOMOREITEM = 0;
    @ProtoField(tag = 1)
    public final ResponseHeader header;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = ResultItemLiked.class)
    public final List<ResultItemLiked> items;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer total_count;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer nomoreitem;

    /**
     * Order matters here: the delegated constructor assigns every final field first, and only then
     * does setBuilder attach the builder to the finished message.
     */
    private ResponseSearchItemLiked(ResponseSearchItemLiked.Builder builder) {
        this(builder.header, builder.items, builder.total_count, builder.nomoreitem);
        setBuilder(builder);
    }

    public ResponseSearchItemLiked(ResponseHeader header, List<ResultItemLiked> items, Integer total_count, Integer nomoreitem) {
        this.header = header;
        this.items = Message.immutableCopyOf(items);
        this.total_count = total_count;
        this.nomoreitem = nomoreitem;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseSearchItemLiked)) {
            return false;
        }
        ResponseSearchItemLiked o = (ResponseSearchItemLiked) other;
        return equals(header, o.header)
                && equals(items, o.items)
                && equals(total_count, o.total_count)
                && equals(nomoreitem, o.nomoreitem);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really works out to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (header != null ? header.hashCode() : 0);
            // A null items list adds 1 instead of 0. Example: null header, empty items (hash 1),
            // total_count 5 and nomoreitem 0 give 0, then 0*37+1=1, then 1*37+5=42, then
            // 42*37+0=1554.
            result = result * 37 + (items != null ? items.hashCode() : 1);
            result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
            result = result * 37 + (nomoreitem != null ? nomoreitem.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseSearchItemLiked> {

        public ResponseHeader header;
        public List<ResultItemLiked> items;
        public Integer total_count;
        public Integer nomoreitem;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same as the no-arg constructor. Otherwise
         * items is taken through Message.copyOf rather than shared directly.
         */
        public Builder(ResponseSearchItemLiked message) {
            super(message);
            if (message == null) {
                return;
            }
            this.header = message.header;
            this.items = Message.copyOf(message.items);
            this.total_count = message.total_count;
            this.nomoreitem = message.nomoreitem;
        }

        public Builder header(ResponseHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Each setter returns this so calls can be chained. items alone is passed through
         * checkForNulls, so that check happens when the list is set, not at build.
         */
        public Builder items(List<ResultItemLiked> items) {
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        public Builder total_count(Integer total_count) {
            this.total_count = total_count;
            return this;
        }

        public Builder nomoreitem(Integer nomoreitem) {
            this.nomoreitem = nomoreitem;
            return this;
        }

        public ResponseSearchItemLiked build() {
            return new ResponseSearchItemLiked(this);
        }
    }
}
