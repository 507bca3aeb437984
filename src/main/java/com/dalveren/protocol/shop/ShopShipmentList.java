/*
 * Wraps a repeated list of ShopShipment messages in an immutable Wire message with a single field
 * at tag 1. The constructor stores an immutable copy of the list it receives, while the Builder
 * holds a mutable list until build passes it to that constructor.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopShipmentList extends Message {

    public static final List<ShopShipment> DEFAULT_SHOP_SHIPMENT = Collections.emptyList();
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ShopShipment.class)
    public final List<ShopShipment> shop_shipment;

    private ShopShipmentList(ShopShipmentList.Builder builder) {
        this(builder.shop_shipment);
        setBuilder(builder);
    }

    public ShopShipmentList(List<ShopShipment> shop_shipment) {
        // immutableCopyOf detaches the stored list from the caller's, so later edits to the
        // argument do not reach the message.
        this.shop_shipment = immutableCopyOf(shop_shipment);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopShipmentList)) {
            return false;
        }
        ShopShipmentList o = (ShopShipmentList) obj;
        return equals(shop_shipment, o.shop_shipment);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the value List.hashCode gives an empty list, so both cases
            // are cached as nonzero.
            result = shop_shipment != null ? shop_shipment.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<ShopShipmentList> {

        public List<ShopShipment> shop_shipment;

        public Builder() {
        }

        public Builder(ShopShipmentList message) {
            super(message);
            if (message == null) {
                return;
            }
            // copyOf gives the builder its own list, so changing it leaves the source message
            // untouched.
            this.shop_shipment = copyOf(message.shop_shipment);
        }

        @Override
        public ShopShipmentList build() {
            return new ShopShipmentList(this);
        }

        public ShopShipmentList.Builder shop_shipment(List<ShopShipment> shop_shipment) {
            // checkForNulls rejects a list holding null elements before it is stored, keeping the
            // message's list free of nulls.
            this.shop_shipment = com.squareup.wire.Message.Builder.checkForNulls(shop_shipment);
            return this;
        }
    }

}
