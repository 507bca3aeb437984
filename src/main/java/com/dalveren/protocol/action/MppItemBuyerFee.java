/*
 * Immutable Wire message giving the buyer transaction fee and the applied rule id for one item and
 * model pair, and used as an element of MppOrderBuyerFee's items list. Its nested Builder holds
 * the four fields as public, nullable values. build hands them to the private constructor, which
 * delegates to the public constructor and then attaches the builder's unknown fields. equals and
 * hashCode cover all four fields, treating null as equal to null.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MppItemBuyerFee extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ITEMID = 0L;
    /**
     * DEFAULT_MODELID and DEFAULT_BUYER_TXN_FEE both chain back to DEFAULT_ITEMID, so all three
     * are the same Long 0 and move together if the first is changed.
     */
    public static final Long DEFAULT_MODELID = DEFAULT_ITEMID;
    public static final Long DEFAULT_BUYER_TXN_FEE = DEFAULT_MODELID;
    public static final Integer DEFAULT_RULE_ID = 0;

    /**
     * itemid and modelid are UINT64 on the wire but stored in a signed Long, so values above
     * Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long itemid;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long modelid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long buyer_txn_fee;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer rule_id;

    public MppItemBuyerFee(Long itemid, Long modelid, Long buyer_txn_fee, Integer rule_id) {
        this.itemid = itemid;
        this.modelid = modelid;
        this.buyer_txn_fee = buyer_txn_fee;
        this.rule_id = rule_id;
    }

    private MppItemBuyerFee(Builder builder) {
        this(builder.itemid, builder.modelid, builder.buyer_txn_fee, builder.rule_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MppItemBuyerFee)) return false;
        MppItemBuyerFee o = (MppItemBuyerFee) other;
        return equals(itemid, o.itemid)
                && equals(modelid, o.modelid)
                && equals(buyer_txn_fee, o.buyer_txn_fee)
                && equals(rule_id, o.rule_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: itemid 1, modelid 2, buyer_txn_fee 3 and rule_id null give 1, then 1*37+2 =
            // 39, then 39*37+3 = 1446, then 1446*37+0 = 53502. Small positive Long values hash to
            // themselves.
            result = itemid != null ? itemid.hashCode() : 0;
            result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
            result = result * 37 + (buyer_txn_fee != null ? buyer_txn_fee.hashCode() : 0);
            result = result * 37 + (rule_id != null ? rule_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder for {@link MppItemBuyerFee}.
     */
    public static final class Builder extends Message.Builder<MppItemBuyerFee> {
        public Long itemid;
        public Long modelid;
        public Long buyer_txn_fee;
        public Integer rule_id;

        public Builder() {
        }

        public Builder(MppItemBuyerFee message) {
            super(message);
            if (message == null) return;
            this.itemid = message.itemid;
            this.modelid = message.modelid;
            this.buyer_txn_fee = message.buyer_txn_fee;
            this.rule_id = message.rule_id;
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder modelid(Long modelid) {
            this.modelid = modelid;
            return this;
        }

        public Builder buyer_txn_fee(Long buyer_txn_fee) {
            this.buyer_txn_fee = buyer_txn_fee;
            return this;
        }

        public Builder rule_id(Integer rule_id) {
            this.rule_id = rule_id;
            return this;
        }

        @Override
        public MppItemBuyerFee build() {
            return new MppItemBuyerFee(this);
        }
    }
}
