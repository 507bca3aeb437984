/*
 * Immutable Wire message wrapping a repeated list of per-item buyer fees, and itself an element of
 * MppBuyerTxnFeeInfo's orders, forming the order level of the fee hierarchy. The Builder's items
 * setter rejects null elements, the constructor stores an immutable copy, and Builder(message)
 * copies the list back for editing.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MppOrderBuyerFee extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MppItemBuyerFee> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MppItemBuyerFee.class)
    public final List<MppItemBuyerFee> items;

    public MppOrderBuyerFee(List<MppItemBuyerFee> items) {
        this.items = immutableCopyOf(items);
    }

    private MppOrderBuyerFee(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MppOrderBuyerFee)) return false;
        MppOrderBuyerFee o = (MppOrderBuyerFee) other;
        return equals(items, o.items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, and an empty list's List.hashCode is also 1, so an unset
            // items list and an empty one produce the same hash.
            result = items != null ? items.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder for {@link MppOrderBuyerFee}.
     */
    public static final class Builder extends Message.Builder<MppOrderBuyerFee> {
        public List<MppItemBuyerFee> items;

        public Builder() {
        }

        public Builder(MppOrderBuyerFee message) {
            super(message);
            if (message == null) return;
            this.items = copyOf(message.items);
        }

        /**
         * checkForNulls throws if any element is null, so a bad list fails when it is set rather
         * than later at build or encode time.
         */
        public Builder items(List<MppItemBuyerFee> items) {
            this.items = checkForNulls(items);
            return this;
        }

        @Override
        public MppOrderBuyerFee build() {
            return new MppOrderBuyerFee(this);
        }
    }
}
