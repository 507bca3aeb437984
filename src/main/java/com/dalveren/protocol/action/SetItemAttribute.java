/*
 * Wire protobuf message asking for an item attribute to be set. It holds a request identifier, a
 * RequestHeader from the search package, an ItemAttribute from the shop package and an operator
 * string, under tags 1 to 4. Builder collects the four values through chained setters, and build()
 * routes them through the public constructor before passing the builder to the base class.
 * Equality and the cached hash both cover the four fields in the same order.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.RequestHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetItemAttribute extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_OPERATOR = "";
    private static final long serialVersionUID = 0;
    @ProtoField(
        tag = 1,
        type = Message.Datatype.STRING
    )
    public final String requestid;
    @ProtoField(tag = 2)
    public final RequestHeader header;
    @ProtoField(tag = 3)
    public final com.dalveren.protocol.shop.ItemAttribute attr;
    @ProtoField(
        tag = 4,
        type = Message.Datatype.STRING
    )
    public final String operator;

    private SetItemAttribute(SetItemAttribute.Builder builder) {
        this(builder.requestid, builder.header, builder.attr, builder.operator);
        setBuilder(builder);
    }

    /**
     * Stores the arguments as given, so an absent header or attr stays null; nested messages are
     * held by reference because the fields are plainly assigned.
     */
    public SetItemAttribute(String requestid, RequestHeader header, com.dalveren.protocol.shop.ItemAttribute attr, String operator) {
        this.requestid = requestid;
        this.header = header;
        this.attr = attr;
        this.operator = operator;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SetItemAttribute)) {
            return false;
        } else {
            SetItemAttribute o = (SetItemAttribute) obj;
            return this.equals(this.requestid, o.requestid) && this.equals(this.header, o.header) && this.equals(this.attr, o.attr) && this.equals(this.operator, o.operator) ? true : false;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Each step multiplies the running value by 37 before adding the next field's hash, with
        // null counted as 0. equals and hashCode must keep covering the same fields. With all four
        // fields null the result stays 0 and is recomputed on every call.
        if (result == 0) {
            result = this.requestid != null ? this.requestid.hashCode() : 0;
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.attr != null ? this.attr.hashCode() : 0);
            result = result * 37 + (this.operator != null ? this.operator.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetItemAttribute> {

        public String requestid;
        public RequestHeader header;
        public com.dalveren.protocol.shop.ItemAttribute attr;
        public String operator;

        public Builder() {
        }

        /**
         * super(message) runs before the null check; with a null message all four fields stay
         * null.
         */
        public Builder(SetItemAttribute message) {
            super(message);
            if (message != null) {
                this.requestid = message.requestid;
                this.header = message.header;
                this.attr = message.attr;
                this.operator = message.operator;
            }

        }

        public SetItemAttribute.Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public SetItemAttribute.Builder header(RequestHeader header) {
            this.header = header;
            return this;
        }

        public SetItemAttribute.Builder attr(com.dalveren.protocol.shop.ItemAttribute attr) {
            this.attr = attr;
            return this;
        }

        public SetItemAttribute.Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        /**
         * Nothing is checked here, so a message can be built with any field missing.
         */
        public SetItemAttribute build() {
            return new SetItemAttribute(this);
        }
    }
}
