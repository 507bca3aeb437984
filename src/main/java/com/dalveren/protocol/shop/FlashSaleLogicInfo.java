/*
 * Holds a sale's out-of-stock lists as a Wire protobuf message, with repeated field 1 for
 * FlashSaleOutOfStockItem entries and repeated field 2 for BrandSaleOutOfStockGroup entries. A
 * Builder gathers the two lists, and build() hands the builder to the private constructor, which
 * stores the immutableCopyOf result of each list. The public two-list constructor stores the lists
 * the same way but never calls setBuilder. equals compares both lists, and hashCode caches its
 * result in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FlashSaleLogicInfo extends Message {
    @ProtoField(label = Label.REPEATED, messageType = FlashSaleOutOfStockItem.class, tag = 1)
    public final List<FlashSaleOutOfStockItem> items;
    @ProtoField(label = Label.REPEATED, messageType = BrandSaleOutOfStockGroup.class, tag = 2)
    public final List<BrandSaleOutOfStockGroup> groups;
    public static final List<FlashSaleOutOfStockItem> DEFAULT_ITEMS = Collections.emptyList();
    public static final List<BrandSaleOutOfStockGroup> DEFAULT_GROUPS = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    /**
     * After copying the lists, this constructor hands the builder to the base class through
     * setBuilder, which the two-list constructor never does.
     */
    private FlashSaleLogicInfo(FlashSaleLogicInfo.Builder builder) {
        this.items = Message.immutableCopyOf(builder.items);
        this.groups = Message.immutableCopyOf(builder.groups);
        this.setBuilder(builder);
    }

    public FlashSaleLogicInfo(List<FlashSaleOutOfStockItem> items, List<BrandSaleOutOfStockGroup> groups) {
        this.items = Message.immutableCopyOf(items);
        this.groups = Message.immutableCopyOf(groups);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof FlashSaleLogicInfo)) {
            return false;
        } else {
            FlashSaleLogicInfo o = (FlashSaleLogicInfo)object;
            return this.equals(this.items, o.items) && this.equals(this.groups, o.groups);
        }
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a hash that really
        // works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // A null list contributes 1. With both lists empty, each List.hashCode is 1, so the
            // result is 1 * 37 + 1 = 38.
            result = this.items != null ? this.items.hashCode() : 1;
            result = result * 37 + (this.groups != null ? this.groups.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<FlashSaleLogicInfo> {
        public List<FlashSaleOutOfStockItem> items;
        public List<BrandSaleOutOfStockGroup> groups;

        public Builder() {
        }

        /**
         * A null message leaves both lists null, and build() then passes those nulls to
         * immutableCopyOf.
         */
        public Builder(FlashSaleLogicInfo message) {
            super(message);
            if (message != null) {
                this.items = Message.copyOf(message.items);
                this.groups = Message.copyOf(message.groups);
            }

        }

        public FlashSaleLogicInfo.Builder items(List<FlashSaleOutOfStockItem> items) {
            this.items = (List<FlashSaleOutOfStockItem>)checkForNulls(items);
            return this;
        }

        public FlashSaleLogicInfo.Builder groups(List<BrandSaleOutOfStockGroup> groups) {
            this.groups = (List<BrandSaleOutOfStockGroup>)checkForNulls(groups);
            return this;
        }

        public FlashSaleLogicInfo build() {
            return new FlashSaleLogicInfo(this);
        }
    }
}
