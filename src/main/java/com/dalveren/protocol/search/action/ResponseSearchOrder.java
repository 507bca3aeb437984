/*
 * Holds a search response for orders: a header plus a repeated list of ShopOrderGroup entries,
 * bound to tags 1 and 2. Callers fill a Builder and call build(). The private constructor then
 * hands both fields to the public one before calling setBuilder. equals and hashCode cover both
 * fields, and the list is stored through Message.immutableCopyOf.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponseSearchOrder extends Message {

    private static final long serialVersionUID = 0;

    public static final List<ShopOrderGroup> DEFAULT_SHOPORDER_GROUPS = Collections.emptyList();
    @ProtoField(tag = 1)
    public final ResponseHeader header;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = ShopOrderGroup.class)
    public final List<ShopOrderGroup> shoporder_groups;

    /**
     * setBuilder runs only after the delegated constructor has assigned both final fields.
     */
    private ResponseSearchOrder(ResponseSearchOrder.Builder builder) {
        this(builder.header, builder.shoporder_groups);
        setBuilder(builder);
    }

    public ResponseSearchOrder(ResponseHeader header, List<ShopOrderGroup> shoporder_groups) {
        this.header = header;
        this.shoporder_groups = Message.immutableCopyOf(shoporder_groups);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseSearchOrder)) {
            return false;
        }
        ResponseSearchOrder o = (ResponseSearchOrder) other;
        return equals(header, o.header)
                && equals(shoporder_groups, o.shoporder_groups);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 marking it as uncomputed.
        // Example: a null header and an empty group list give 0*37+1=1.
        int result = hashCode;
        if (result == 0) {
            result = (header != null ? header.hashCode() : 0);
            result = result * 37 + (shoporder_groups != null ? shoporder_groups.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseSearchOrder> {

        public ResponseHeader header;
        public List<ShopOrderGroup> shoporder_groups;

        public Builder() {
        }

        /**
         * With a null message the builder stays empty. Otherwise both fields are taken from the
         * message, and the group list goes through Message.copyOf.
         */
        public Builder(ResponseSearchOrder message) {
            super(message);
            if (message == null) {
                return;
            }
            this.header = message.header;
            this.shoporder_groups = Message.copyOf(message.shoporder_groups);
        }

        public Builder header(ResponseHeader header) {
            this.header = header;
            return this;
        }

        /**
         * The group list goes through checkForNulls when it is set, while header is stored with no
         * such check.
         */
        public Builder shoporder_groups(List<ShopOrderGroup> shoporder_groups) {
            this.shoporder_groups = Message.Builder.checkForNulls(shoporder_groups);
            return this;
        }

        public ResponseSearchOrder build() {
            return new ResponseSearchOrder(this);
        }
    }
}
