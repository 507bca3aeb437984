/*
 * Immutable Wire protobuf message holding one voucher's promotion id, code, shop id, reward type
 * and amounts, and a seller-absorbed flag, eight optional fields in all. Callers either set fields
 * on the nested Builder and call build(), or pass all eight values to the public constructor in
 * tag order. Either way, unset fields stay null rather than taking the DEFAULT_ values.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are defaults for readers to substitute when a field is null; nothing in this class
	 * applies them.
	 */
	public static final Long DEFAULT_PROMOTIONID = 0L;
	public static final String DEFAULT_VOUCHER_CODE = "";
	public static final Integer DEFAULT_SHOPID = 0;
	public static final Integer DEFAULT_REWARD_TYPE = 0;
	public static final Long DEFAULT_REWARD_DISCOUNT = 0L;
	public static final Long DEFAULT_REWARD_COIN = 0L;
	public static final Long DEFAULT_REWARD_COIN_EQUIVALENT_CASH = 0L;
	public static final Boolean DEFAULT_IS_SELLER_ABSORBED = false;

	/**
	 * Tags 1 to 8 fix each field's wire number and encoding, and changing a tag or type breaks
	 * compatibility with data already encoded under the old one.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long promotionid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String voucher_code;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer shopid;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer reward_type;

	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long reward_discount;

	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public final Long reward_coin;

	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public final Long reward_coin_equivalent_cash;

	@ProtoField(tag = 8, type = Message.Datatype.BOOL)
	public final Boolean is_seller_absorbed;

	/**
	 * Arguments go in tag order and are stored as given, including null, and no range or
	 * consistency check is made between the reward fields.
	 */
	public VoucherInfo(Long promotionid, String voucher_code, Integer shopid, Integer reward_type, Long reward_discount, Long reward_coin, Long reward_coin_equivalent_cash, Boolean is_seller_absorbed) {
		this.promotionid = promotionid;
		this.voucher_code = voucher_code;
		this.shopid = shopid;
		this.reward_type = reward_type;
		this.reward_discount = reward_discount;
		this.reward_coin = reward_coin;
		this.reward_coin_equivalent_cash = reward_coin_equivalent_cash;
		this.is_seller_absorbed = is_seller_absorbed;
	}

	private VoucherInfo(Builder builder) {
		this(builder.promotionid, builder.voucher_code, builder.shopid, builder.reward_type, builder.reward_discount, builder.reward_coin, builder.reward_coin_equivalent_cash, builder.is_seller_absorbed);
		// Carries the builder's unknown fields over, so they are kept when the message is encoded
		// again.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VoucherInfo)) {
			return false;
		}
		VoucherInfo o = (VoucherInfo)other;
		// Two messages are equal only when all eight fields match pairwise through the inherited
		// helper; the unknown fields that setBuilder copies take no part.
		return (equals(promotionid, o.promotionid))
				&& (equals(voucher_code, o.voucher_code))
				&& (equals(shopid, o.shopid))
				&& (equals(reward_type, o.reward_type))
				&& (equals(reward_discount, o.reward_discount))
				&& (equals(reward_coin, o.reward_coin))
				&& (equals(reward_coin_equivalent_cash, o.reward_coin_equivalent_cash))
				&& (equals(is_seller_absorbed, o.is_seller_absorbed));
	}

	@Override
	public int hashCode() {
		// Each field folds in as result * 37 + fieldHash, with int overflow wrapping silently.
		// With only is_seller_absorbed set to false, every step before the last gives 0 and the
		// final step gives 0 * 37 + 1237 = 1237, which is then cached.
		int result = hashCode;
		if (result == 0) {
			result = promotionid != null ? promotionid.hashCode() : 0;
			result = result * 37 + (voucher_code != null ? voucher_code.hashCode() : 0);
			result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
			result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
			result = result * 37 + (reward_discount != null ? reward_discount.hashCode() : 0);
			result = result * 37 + (reward_coin != null ? reward_coin.hashCode() : 0);
			result = result * 37 + (reward_coin_equivalent_cash != null ? reward_coin_equivalent_cash.hashCode() : 0);
			result = result * 37 + (is_seller_absorbed != null ? is_seller_absorbed.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoucherInfo> {

		public Long promotionid;

		public String voucher_code;

		public Integer shopid;

		public Integer reward_type;

		public Long reward_discount;

		public Long reward_coin;

		public Long reward_coin_equivalent_cash;

		public Boolean is_seller_absorbed;

		public Builder() {
		}

		/**
		 * A null message leaves every field null; otherwise the field references are taken over
		 * one for one, so the builder can change some fields and build a modified copy.
		 */
		public Builder(VoucherInfo message) {
			super(message);
			if (message == null) return;
			this.promotionid = message.promotionid;
			this.voucher_code = message.voucher_code;
			this.shopid = message.shopid;
			this.reward_type = message.reward_type;
			this.reward_discount = message.reward_discount;
			this.reward_coin = message.reward_coin;
			this.reward_coin_equivalent_cash = message.reward_coin_equivalent_cash;
			this.is_seller_absorbed = message.is_seller_absorbed;
		}

		public Builder promotionid(Long promotionid) {
			this.promotionid = promotionid;
			return this;
		}

		public Builder voucher_code(String voucher_code) {
			this.voucher_code = voucher_code;
			return this;
		}

		public Builder shopid(Integer shopid) {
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

		/**
		 * build() makes no required-field check, so an empty builder yields a message with all
		 * eight fields null.
		 */
		@Override
		public VoucherInfo build() {
			return new VoucherInfo(this);
		}
	}

}
