/*
 * Holds one voucher reward record as an immutable Wire protobuf message with eight optional
 * fields: six numeric ones, one string and one boolean. Instances come either from the public
 * constructor or from Builder. Each Builder setter stores a value and returns the builder for
 * chaining, and build() then passes the builder to the private constructor. equals compares all
 * eight fields, and hashCode combines them once and caches the result in the base class's hashCode
 * field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherRewardInfo extends Message {
    /**
     * Default values declared for each field; nothing in this class substitutes them for null, so
     * a field that is never set stays null after build().
     */
    public static final String DEFAULT_VOUCHER_CODE = "";
    public static final Long DEFAULT_PROMOTIONID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    public static final Integer DEFAULT_REWARD_TYPE = 0;
    public static final Long DEFAULT_REWARD_DISCOUNT = 0L;
    public static final Long DEFAULT_REWARD_COIN = 0L;
    public static final Long DEFAULT_REWARD_COIN_EQUIVALENT_CASH = 0L;
    public static final Boolean DEFAULT_IS_SELLER_ABSORBED = false;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, decide each field's identity on the wire, so changing a
     * tag or datatype breaks compatibility with peers that encode or decode this message.
     */
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean is_seller_absorbed;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long promotionid;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long reward_coin;
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long reward_coin_equivalent_cash;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long reward_discount;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer reward_type;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long shopid;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String voucher_code;

    /**
     * Copies the builder's fields through the public constructor, then hands the builder to
     * Message via setBuilder; build() is the only caller.
     */
    private VoucherRewardInfo(Builder builder) {
        this(builder.promotionid, builder.voucher_code, builder.shopid, builder.reward_type, builder.reward_discount, builder.reward_coin, builder.reward_coin_equivalent_cash, builder.is_seller_absorbed);
        setBuilder(builder);
    }

    /**
     * Stores each argument exactly as given, nulls included, with no defaults or checks applied;
     * the parameters follow tag order 1 to 8.
     */
    public VoucherRewardInfo(Long promotionid, String voucher_code, Long shopid, Integer reward_type, Long reward_discount, Long reward_coin, Long reward_coin_equivalent_cash, Boolean is_seller_absorbed) {
        this.promotionid = promotionid;
        this.voucher_code = voucher_code;
        this.shopid = shopid;
        this.reward_type = reward_type;
        this.reward_discount = reward_discount;
        this.reward_coin = reward_coin;
        this.reward_coin_equivalent_cash = reward_coin_equivalent_cash;
        this.is_seller_absorbed = is_seller_absorbed;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VoucherRewardInfo)) {
            return false;
        }
        VoucherRewardInfo voucherRewardInfo = (VoucherRewardInfo) obj;
        if (!equals(this.promotionid, voucherRewardInfo.promotionid) || !equals(this.voucher_code, voucherRewardInfo.voucher_code) || !equals(this.shopid, voucherRewardInfo.shopid) || !equals(this.reward_type, voucherRewardInfo.reward_type) || !equals(this.reward_discount, voucherRewardInfo.reward_discount) || !equals(this.reward_coin, voucherRewardInfo.reward_coin) || !equals(this.reward_coin_equivalent_cash, voucherRewardInfo.reward_coin_equivalent_cash) || !equals(this.is_seller_absorbed, voucherRewardInfo.is_seller_absorbed)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        Long promotionid = this.promotionid;
        int hashCode = (promotionid != null ? promotionid.hashCode() : 0) * 37;
        String voucherCode = this.voucher_code;
        int hashCode2 = (hashCode + (voucherCode != null ? voucherCode.hashCode() : 0)) * 37;
        Long shopid = this.shopid;
        int hashCode3 = (hashCode2 + (shopid != null ? shopid.hashCode() : 0)) * 37;
        Integer rewardType = this.reward_type;
        int hashCode4 = (hashCode3 + (rewardType != null ? rewardType.hashCode() : 0)) * 37;
        Long rewardDiscount = this.reward_discount;
        int hashCode5 = (hashCode4 + (rewardDiscount != null ? rewardDiscount.hashCode() : 0)) * 37;
        Long rewardCoin = this.reward_coin;
        int hashCode6 = (hashCode5 + (rewardCoin != null ? rewardCoin.hashCode() : 0)) * 37;
        Long rewardCoinEquivalentCash = this.reward_coin_equivalent_cash;
        int hashCode7 = (hashCode6 + (rewardCoinEquivalentCash != null ? rewardCoinEquivalentCash.hashCode() : 0)) * 37;
        Boolean isSellerAbsorbed = this.is_seller_absorbed;
        // The last field is added without a trailing multiply, so each field's weight is one power
        // of 37 lower than the field before it.
        int hashCode8 = hashCode7 + (isSellerAbsorbed != null ? isSellerAbsorbed.hashCode() : 0);
        this.hashCode = hashCode8;
        return hashCode8;
    }

    /**
     * Mutable holder whose public fields mirror the message; fields may also be assigned directly,
     * and the builder stays usable after build() because build() does not clear it.
     */
    public static final class Builder extends Message.Builder<VoucherRewardInfo> {
        public Boolean is_seller_absorbed;
        public Long promotionid;
        public Long reward_coin;
        public Long reward_coin_equivalent_cash;
        public Long reward_discount;
        public Integer reward_type;
        public Long shopid;
        public String voucher_code;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so that a copy can be edited; a null argument
         * leaves every field null, and super still receives it.
         */
        public Builder(VoucherRewardInfo voucherRewardInfo) {
            super(voucherRewardInfo);
            if (voucherRewardInfo != null) {
                this.promotionid = voucherRewardInfo.promotionid;
                this.voucher_code = voucherRewardInfo.voucher_code;
                this.shopid = voucherRewardInfo.shopid;
                this.reward_type = voucherRewardInfo.reward_type;
                this.reward_discount = voucherRewardInfo.reward_discount;
                this.reward_coin = voucherRewardInfo.reward_coin;
                this.reward_coin_equivalent_cash = voucherRewardInfo.reward_coin_equivalent_cash;
                this.is_seller_absorbed = voucherRewardInfo.is_seller_absorbed;
            }
        }

        public Builder promotionid(Long promotionid) {
            this.promotionid = promotionid;
            return this;
        }

        public Builder voucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder reward_type(Integer reward_type) {
            this.reward_type = reward_type;
            return this;
        }

        public Builder reward_discount(Long reward_discount) {
            this.reward_discount = reward_discount;
            return this;
        }

        public Builder reward_coin(Long reward_coin) {
            this.reward_coin = reward_coin;
            return this;
        }

        public Builder reward_coin_equivalent_cash(Long reward_coin_equivalent_cash) {
            this.reward_coin_equivalent_cash = reward_coin_equivalent_cash;
            return this;
        }

        public Builder is_seller_absorbed(Boolean is_seller_absorbed) {
            this.is_seller_absorbed = is_seller_absorbed;
            return this;
        }

        @Override
        public VoucherRewardInfo build() {
            return new VoucherRewardInfo(this);
        }
    }
}
