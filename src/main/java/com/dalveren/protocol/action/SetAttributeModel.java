/*
 * Defines an immutable Wire protocol-buffer message pairing an optional request id and operator
 * string with a nested RequestHeader and AttributeModel, plus a Builder to assemble it. The
 * Builder's build passes itself to a private constructor that copies the four fields and then
 * calls setBuilder. No field is marked required, so build performs no check. equals and hashCode
 * cover all four fields, with the nested messages handled by their own equals and hashCode.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.RequestHeader;
import com.dalveren.protocol.shop.AttributeModel;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAttributeModel extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_OPERATOR = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    /**
     * Tags without a type hold nested messages, encoded from their own Wire definitions.
     */
    @ProtoField(tag = 2)
    public final RequestHeader header;
    @ProtoField(tag = 3)
    public final AttributeModel model;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String operator;

    public SetAttributeModel(String requestid, RequestHeader header, AttributeModel model, String operator) {
        this.requestid = requestid;
        this.header = header;
        this.model = model;
        this.operator = operator;
    }

    private SetAttributeModel(Builder builder) {
        this(builder.requestid, builder.header, builder.model, builder.operator);
        // Runs after the field copy so the Wire base can pick up state kept on the builder beyond
        // these four fields.
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetAttributeModel)) {
            return false;
        }
        SetAttributeModel setAttributeModel = (SetAttributeModel) obj;
        if (equals(this.requestid, setAttributeModel.requestid) && equals(this.header, setAttributeModel.header) && equals(this.model, setAttributeModel.model) && equals(this.operator, setAttributeModel.operator)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        // A cached zero means the hash has not been computed yet, so an all-null message is
        // rehashed on every call.
        if (cached != 0) {
            return cached;
        }
        String requestid = this.requestid;
        int lastHash = 0;
        // Fields are folded as (running + fieldHash) * 37 with null as 0, and the last one is
        // added unmultiplied; with only operator set to "a", hash3 stays 0 and the result is 97.
        int hash1 = (requestid != null ? requestid.hashCode() : 0) * 37;
        RequestHeader requestHeader = this.header;
        int hash2 = (hash1 + (requestHeader != null ? requestHeader.hashCode() : 0)) * 37;
        AttributeModel attributeModel = this.model;
        int hash3 = (hash2 + (attributeModel != null ? attributeModel.hashCode() : 0)) * 37;
        String operator = this.operator;
        if (operator != null) {
            lastHash = operator.hashCode();
        }
        int result = hash3 + lastHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetAttributeModel> {
        public RequestHeader header;
        public AttributeModel model;
        public String operator;
        public String requestid;

        public Builder() {
        }

        /**
         * Starts from an existing message so single fields can be replaced; passing null gives an
         * empty builder.
         */
        public Builder(SetAttributeModel setAttributeModel) {
            super(setAttributeModel);
            if (setAttributeModel != null) {
                this.requestid = setAttributeModel.requestid;
                this.header = setAttributeModel.header;
                this.model = setAttributeModel.model;
                this.operator = setAttributeModel.operator;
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

        public Builder model(AttributeModel attributeModel) {
            this.model = attributeModel;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public SetAttributeModel build() {
            // With no required fields, nothing is checked, and any field may be null on the
            // result.
            return new SetAttributeModel(this);
        }
    }
}
