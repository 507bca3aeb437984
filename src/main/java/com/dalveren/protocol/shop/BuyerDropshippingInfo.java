/*
 * Holds an immutable pair of optional protobuf string fields, a name and a phone number. Tags 1
 * and 2 fix their wire identity. A Builder's build() feeds the public constructor, equals compares
 * both fields, and the hash is computed lazily and cached.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BuyerDropshippingInfo extends Message {

    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PHONE_NUMBER = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String phone_number;

    public BuyerDropshippingInfo(String name, String phone_number) {
        this.name = name;
        this.phone_number = phone_number;
    }

    /**
     * Reached through Builder.build(), this copies both builder fields, then hands the builder to
     * the base Message through setBuilder.
     */
    private BuyerDropshippingInfo(Builder builder) {
        this(builder.name, builder.phone_number);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuyerDropshippingInfo)) {
            return false;
        }
        BuyerDropshippingInfo o = (BuyerDropshippingInfo) obj;
        return equals(name, o.name) && equals(phone_number, o.phone_number);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash is not yet computed. With name "a" and no phone number the
        // result is 97 × 37 + 0 = 3589, which is cached for later calls. Two null fields give 0,
        // which is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BuyerDropshippingInfo> {

        public String name;
        public String phone_number;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, matching the no-argument constructor.
         */
        public Builder(BuyerDropshippingInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.phone_number = message.phone_number;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder phone_number(String phone_number) {
            this.phone_number = phone_number;
            return this;
        }

        @Override
        public BuyerDropshippingInfo build() {
            return new BuyerDropshippingInfo(this);
        }
    }
}
