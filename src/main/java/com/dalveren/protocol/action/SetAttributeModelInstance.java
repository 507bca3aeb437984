/*
 * Defines an immutable Wire protocol-buffer message shaped like SetAttributeModel, but carrying an
 * AttributeModelInstance in tag 3 alongside request id, RequestHeader and operator. It is built
 * either directly through the public constructor or through the Builder, whose build hands itself
 * to a private constructor that copies the fields and calls setBuilder. equals and hashCode read
 * all four fields, and hashCode caches its result in the Wire base's hashCode field.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.RequestHeader;
import com.dalveren.protocol.shop.AttributeModelInstance;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAttributeModelInstance extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_OPERATOR = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers fix each field's protobuf number, so they must stay as they are for encoded
     * messages to remain readable by peers.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2)
    public final RequestHeader header;
    @ProtoField(tag = 3)
    public final AttributeModelInstance instance;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String operator;

    public SetAttributeModelInstance(String requestid, RequestHeader header, AttributeModelInstance instance, String operator) {
        this.requestid = requestid;
        this.header = header;
        this.instance = instance;
        this.operator = operator;
    }

    private SetAttributeModelInstance(Builder builder) {
        this(builder.requestid, builder.header, builder.instance, builder.operator);
        // Comes after the field copy so the Wire base receives builder state beyond the four named
        // fields.
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetAttributeModelInstance)) {
            return false;
        }
        SetAttributeModelInstance setAttributeModelInstance = (SetAttributeModelInstance) obj;
        // Header and instance are compared through their own equals, so equality depends on those
        // nested messages' rules as well as on the two strings.
        if (equals(this.requestid, setAttributeModelInstance.requestid) && equals(this.header, setAttributeModelInstance.header) && equals(this.instance, setAttributeModelInstance.instance) && equals(this.operator, setAttributeModelInstance.operator)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero is the not-yet-computed marker, so a result that really is zero, such as with all
        // fields null, is recomputed each time.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String requestid = this.requestid;
        int lastHash = 0;
        // Each field's hash (0 for null) is added, then the sum is multiplied by 37, except after
        // the last field; with only requestid set to "a", 97 becomes 3589, 132793 and 4913341, the
        // final result.
        int hash1 = (requestid != null ? requestid.hashCode() : 0) * 37;
        RequestHeader requestHeader = this.header;
        int hash2 = (hash1 + (requestHeader != null ? requestHeader.hashCode() : 0)) * 37;
        AttributeModelInstance attributeModelInstance = this.instance;
        int hash3 = (hash2 + (attributeModelInstance != null ? attributeModelInstance.hashCode() : 0)) * 37;
        String operator = this.operator;
        if (operator != null) {
            lastHash = operator.hashCode();
        }
        int result = hash3 + lastHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetAttributeModelInstance> {
        public RequestHeader header;
        public AttributeModelInstance instance;
        public String operator;
        public String requestid;

        public Builder() {
        }

        /**
         * Copies the four fields from an existing message so a changed copy can be built; null
         * leaves every field unset.
         */
        public Builder(SetAttributeModelInstance setAttributeModelInstance) {
            super(setAttributeModelInstance);
            if (setAttributeModelInstance != null) {
                this.requestid = setAttributeModelInstance.requestid;
                this.header = setAttributeModelInstance.header;
                this.instance = setAttributeModelInstance.instance;
                this.operator = setAttributeModelInstance.operator;
            }
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder header(RequestHeader requestHeader) {
            this.header = requestHeader;
            return this;
        }

        /**
         * Stores the nested message reference as given, null allowed.
         */
        public Builder instance(AttributeModelInstance attributeModelInstance) {
            this.instance = attributeModelInstance;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public SetAttributeModelInstance build() {
            // Nothing is required here, so build never rejects and may produce a message whose
            // fields are all null.
            return new SetAttributeModelInstance(this);
        }
    }
}
