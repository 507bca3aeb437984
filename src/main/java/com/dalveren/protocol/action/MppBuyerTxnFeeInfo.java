/*
 * Immutable Wire message carrying a total buyer transaction fee, a display rule id and a repeated
 * list of per-order fee breakdowns (MppOrderBuyerFee), with a nested Builder. The Builder's orders
 * setter rejects lists containing null elements, and the public constructor stores the list
 * through Wire's immutableCopyOf, so later changes to the caller's list do not reach the message.
 * Builder(message) copies the list back into an editable one, so a builder derived from an
 * existing message can be changed without affecting that message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MppBuyerTxnFeeInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_TOTAL_BUYER_TXN_FEE = 0L;
    public static final Integer DEFAULT_DISPLAY_RULE_ID = 0;
    public static final List<MppOrderBuyerFee> DEFAULT_ORDERS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long total_buyer_txn_fee;

    /**
     * Declared UINT32 on the wire but held in a signed Integer, so rule ids above
     * Integer.MAX_VALUE read back as negative numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer display_rule_id;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = MppOrderBuyerFee.class)
    public final List<MppOrderBuyerFee> orders;

    public MppBuyerTxnFeeInfo(Long total_buyer_txn_fee, Integer display_rule_id, List<MppOrderBuyerFee> orders) {
        this.total_buyer_txn_fee = total_buyer_txn_fee;
        this.display_rule_id = display_rule_id;
        this.orders = immutableCopyOf(orders);
    }

    private MppBuyerTxnFeeInfo(Builder builder) {
        this(builder.total_buyer_txn_fee, builder.display_rule_id, builder.orders);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MppBuyerTxnFeeInfo)) return false;
        MppBuyerTxnFeeInfo o = (MppBuyerTxnFeeInfo) other;
        return equals(total_buyer_txn_fee, o.total_buyer_txn_fee)
                && equals(display_rule_id, o.display_rule_id)
                && equals(orders, o.orders);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = total_buyer_txn_fee != null ? total_buyer_txn_fee.hashCode() : 0;
            result = result * 37 + (display_rule_id != null ? display_rule_id.hashCode() : 0);
            // A null orders list adds 1, not the 0 used for null scalar fields, and an empty
            // list's List.hashCode is also 1. Example: total_buyer_txn_fee 5, display_rule_id 2
            // and empty orders give 5*37+2 = 187, then 187*37+1 = 6920.
            result = result * 37 + (orders != null ? orders.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder for {@link MppBuyerTxnFeeInfo}.
     */
    public static final class Builder extends Message.Builder<MppBuyerTxnFeeInfo> {
        public Long total_buyer_txn_fee;
        public Integer display_rule_id;
        public List<MppOrderBuyerFee> orders;

        public Builder() {
        }

        public Builder(MppBuyerTxnFeeInfo message) {
            super(message);
            if (message == null) return;
            this.total_buyer_txn_fee = message.total_buyer_txn_fee;
            this.display_rule_id = message.display_rule_id;
            this.orders = copyOf(message.orders);
        }

        public Builder total_buyer_txn_fee(Long total_buyer_txn_fee) {
            this.total_buyer_txn_fee = total_buyer_txn_fee;
            return this;
        }

        public Builder display_rule_id(Integer display_rule_id) {
            this.display_rule_id = display_rule_id;
            return this;
        }

        public Builder orders(List<MppOrderBuyerFee> orders) {
            this.orders = checkForNulls(orders);
            return this;
        }

        @Override
        public MppBuyerTxnFeeInfo build() {
            return new MppBuyerTxnFeeInfo(this);
        }
    }
}
