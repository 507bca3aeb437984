/*
 * Immutable protobuf message that requests content by a request id and a repeated list of
 * ShopActionidList entries, with an optional flag for deleted entries. Callers fill a Builder
 * through its chained setters and call build, which goes through the private constructor so
 * unknown fields held by the builder are kept. Equality compares all three fields, and the hash is
 * computed once and cached.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ActionGetContentV2 extends Message {
    /**
     * These defaults follow the Wire convention for absent fields; the constructor never
     * substitutes them, so an unset field stays null and readers must fall back to these constants
     * themselves.
     */
    public static final String DEFAULT_REQUESTID = "";

    public static final List<ShopActionidList> DEFAULT_SHOP_ACTIONID_LIST = Collections.emptyList();

    public static final Boolean DEFAULT_NEED_DELETED = Boolean.FALSE;

    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, messageType = ShopActionidList.class, label = Label.REPEATED)
    public final List<ShopActionidList> shop_actionid_list;

    /**
     * 默认为false
     */
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean need_deleted;

    public ActionGetContentV2(String requestid, List<ShopActionidList> shop_actionid_list, Boolean need_deleted) {
        this.requestid = requestid;
        this.shop_actionid_list = Message.immutableCopyOf(shop_actionid_list);
        this.need_deleted = need_deleted;
    }

    private ActionGetContentV2(Builder builder) {
        this(builder.requestid, builder.shop_actionid_list, builder.need_deleted);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActionGetContentV2)) {
            return false;
        }
        ActionGetContentV2 o = (ActionGetContentV2) other;
        return equals(requestid, o.requestid)
                && equals(shop_actionid_list, o.shop_actionid_list)
                && equals(need_deleted, o.need_deleted);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a hash that truly comes out as 0 is recomputed on
        // every call. A null list contributes 1, the same as an empty list's hash; with a null
        // requestid, an empty list and need_deleted false the result is (0*37+1)*37+1237 = 1274.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (shop_actionid_list != null ? shop_actionid_list.hashCode() : 1);
            result = result * 37 + (need_deleted != null ? need_deleted.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActionGetContentV2> {

        public String requestid;

        public List<ShopActionidList> shop_actionid_list;

        public Boolean need_deleted;

        public Builder() {
        }

        public Builder(ActionGetContentV2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            // copyOf gives the builder its own list, so edits through the builder leave the
            // message's immutable list untouched.
            this.shop_actionid_list = Message.copyOf(message.shop_actionid_list);
            this.need_deleted = message.need_deleted;
        }

        @Override
        public ActionGetContentV2 build() {
            // No required-field check runs here, since all three fields are optional.
            return new ActionGetContentV2(this);
        }

        public Builder need_deleted(Boolean need_deleted) {
            this.need_deleted = need_deleted;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder shop_actionid_list(List<ShopActionidList> shop_actionid_list) {
            // checkForNulls rejects a list holding a null element, so a bad list fails at this
            // setter.
            this.shop_actionid_list = Message.Builder.checkForNulls(shop_actionid_list);
            return this;
        }
    }
}
