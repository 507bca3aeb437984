/*
 * Holds one offer record as an immutable Wire message of 18 optional scalar fields with tags 1 to
 * 18: mostly 64-bit ids and amounts, plus 32-bit counts, times and rates and one flag. A caller
 * fills the public Builder fields through chained setters. build() then hands the builder to the
 * private constructor, which forwards every field in tag order to the public constructor. Equality
 * compares all 18 fields, and the hash folds them in the same order, so adding a field means
 * updating the constructor, both methods and the Builder together.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Offer extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors never substitute these defaults, so a field left unset on the builder stays
	 * null rather than taking the value given here.
	 */
	public static final Long DEFAULT_OFFERID = 0L;
	public static final Long DEFAULT_PCHATID = 0L;
	public static final Long DEFAULT_CHATID = 0L;
	public static final Long DEFAULT_BUYER_USERID = 0L;
	public static final Long DEFAULT_SELLER_USERID = 0L;
	public static final Long DEFAULT_SHOPID = 0L;
	public static final Long DEFAULT_ITEMID = 0L;
	public static final Long DEFAULT_MODELID = 0L;
	public static final Integer DEFAULT_BUY_COUNT = 0;
	public static final Long DEFAULT_OFFER_PRICE = 0L;
	public static final Integer DEFAULT_OFFER_STATUS = 0;
	public static final Integer DEFAULT_CTIME = 0;
	public static final Integer DEFAULT_MTIME = 0;
	public static final Long DEFAULT_SNAPSHOTID = 0L;
	public static final Boolean DEFAULT_TAX_APPLICABLE = false;
	public static final Long DEFAULT_TAX_VALUE = 0L;
	public static final Integer DEFAULT_TAX_RATE = 0;
	public static final Long DEFAULT_OFFER_PRICE_BEFORE_TAX = 0L;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long offerid;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long pchatid;

	@ProtoField(tag = 3, type = Datatype.INT64)
	public final Long chatid;

	@ProtoField(tag = 4, type = Datatype.INT64)
	public final Long buyer_userid;

	@ProtoField(tag = 5, type = Datatype.INT64)
	public final Long seller_userid;

	@ProtoField(tag = 6, type = Datatype.INT64)
	public final Long shopid;

	@ProtoField(tag = 7, type = Datatype.INT64)
	public final Long itemid;

	@ProtoField(tag = 8, type = Datatype.INT64)
	public final Long modelid;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public final Integer buy_count;

	@ProtoField(tag = 10, type = Datatype.INT64)
	public final Long offer_price;

	@ProtoField(tag = 11, type = Datatype.INT32)
	public final Integer offer_status;

	@ProtoField(tag = 12, type = Datatype.INT32)
	public final Integer ctime;

	@ProtoField(tag = 13, type = Datatype.INT32)
	public final Integer mtime;

	@ProtoField(tag = 14, type = Datatype.INT64)
	public final Long snapshotid;

	@ProtoField(tag = 15, type = Datatype.BOOL)
	public final Boolean tax_applicable;

	/**
	 * tax_value and offer_price_before_tax are stored independently; nothing in this class checks
	 * how they relate to offer_price.
	 */
	@ProtoField(tag = 16, type = Datatype.INT64)
	public final Long tax_value;

	/**
	 * The field is UINT32 on the wire but held in a signed Integer, so rates above
	 * Integer.MAX_VALUE read back as negative Java values.
	 */
	@ProtoField(tag = 17, type = Datatype.UINT32)
	public final Integer tax_rate;

	@ProtoField(tag = 18, type = Datatype.INT64)
	public final Long offer_price_before_tax;

	/**
	 * Assigns each argument as given, with no null, default or range check. The argument order
	 * must match tag order 1 to 18, and since most parameters share the type Long, a swapped pair
	 * still compiles.
	 */
	public Offer(Long offerid, Long pchatid, Long chatid, Long buyer_userid,
			Long seller_userid, Long shopid, Long itemid, Long modelid,
			Integer buy_count, Long offer_price, Integer offer_status,
			Integer ctime, Integer mtime, Long snapshotid,
			Boolean tax_applicable, Long tax_value, Integer tax_rate,
			Long offer_price_before_tax) {
		this.offerid = offerid;
		this.pchatid = pchatid;
		this.chatid = chatid;
		this.buyer_userid = buyer_userid;
		this.seller_userid = seller_userid;
		this.shopid = shopid;
		this.itemid = itemid;
		this.modelid = modelid;
		this.buy_count = buy_count;
		this.offer_price = offer_price;
		this.offer_status = offer_status;
		this.ctime = ctime;
		this.mtime = mtime;
		this.snapshotid = snapshotid;
		this.tax_applicable = tax_applicable;
		this.tax_value = tax_value;
		this.tax_rate = tax_rate;
		this.offer_price_before_tax = offer_price_before_tax;
	}

	/**
	 * Java requires the delegating this(...) call to come first, so setBuilder(builder) runs only
	 * after every field has been assigned.
	 */
	private Offer(Builder builder) {
		this(builder.offerid, builder.pchatid, builder.chatid,
				builder.buyer_userid, builder.seller_userid, builder.shopid,
				builder.itemid, builder.modelid, builder.buy_count,
				builder.offer_price, builder.offer_status, builder.ctime,
				builder.mtime, builder.snapshotid, builder.tax_applicable,
				builder.tax_value, builder.tax_rate,
				builder.offer_price_before_tax);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Offer))
			return false;
		Offer o = (Offer) obj;
		// Compares all 18 fields in tag order through the inherited two-argument equals helper and
		// stops at the first mismatch; the instanceof test above rejects null and other message
		// types.
		return equals(offerid, o.offerid) && equals(pchatid, o.pchatid)
				&& equals(chatid, o.chatid)
				&& equals(buyer_userid, o.buyer_userid)
				&& equals(seller_userid, o.seller_userid)
				&& equals(shopid, o.shopid) && equals(itemid, o.itemid)
				&& equals(modelid, o.modelid) && equals(buy_count, o.buy_count)
				&& equals(offer_price, o.offer_price)
				&& equals(offer_status, o.offer_status) && equals(ctime, o.ctime)
				&& equals(mtime, o.mtime) && equals(snapshotid, o.snapshotid)
				&& equals(tax_applicable, o.tax_applicable) && equals(tax_value, o.tax_value)
				&& equals(tax_rate, o.tax_rate)
				&& equals(offer_price_before_tax, o.offer_price_before_tax);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field, where 0 means not yet computed, so
		// a set of values that hashes to exactly 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			// Folds the fields in tag order as result * 37 + fieldHash, with int overflow wrapping
			// and a null field counting as 0. Example: with only offer_price_before_tax set to 3,
			// result stays 0 through the first 17 steps and ends at 0 * 37 + 3 = 3.
			result = offerid != null ? offerid.hashCode() : 0;
			result = result * 37 + (pchatid != null ? pchatid.hashCode() : 0);
			result = result * 37 + (chatid != null ? chatid.hashCode() : 0);
			result = result * 37
					+ (buyer_userid != null ? buyer_userid.hashCode() : 0);
			result = result * 37
					+ (seller_userid != null ? seller_userid.hashCode() : 0);
			result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
			result = result * 37 + (itemid != null ? itemid.hashCode() : 0);
			result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
			result = result * 37
					+ (buy_count != null ? buy_count.hashCode() : 0);
			result = result * 37
					+ (offer_price != null ? offer_price.hashCode() : 0);
			result = result * 37
					+ (offer_status != null ? offer_status.hashCode() : 0);
			result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
			result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
			result = result * 37
					+ (snapshotid != null ? snapshotid.hashCode() : 0);
			result = result * 37
					+ (tax_applicable != null ? tax_applicable.hashCode() : 0);
			result = result * 37
					+ (tax_value != null ? tax_value.hashCode() : 0);
			result = result * 37
					+ (tax_rate != null ? tax_rate.hashCode() : 0);
			result = result * 37
					+ (offer_price_before_tax != null ? offer_price_before_tax
							.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging area whose fields are public and can be set directly or through the chained
	 * setters; each setter returns this and accepts null to clear its field.
	 */
	public static final class Builder extends Message.Builder<Offer> {

		public Long offerid;
		public Long pchatid;
		public Long chatid;
		public Long buyer_userid;
		public Long seller_userid;
		public Long shopid;
		public Long itemid;
		public Long modelid;
		public Integer buy_count;
		public Long offer_price;
		public Integer offer_status;
		public Integer ctime;
		public Integer mtime;
		public Long snapshotid;
		public Boolean tax_applicable;
		public Long tax_value;
		public Integer tax_rate;
		public Long offer_price_before_tax;

		public Builder() {
		}

		/**
		 * Starts from an existing offer so a copy can be changed field by field, and a null
		 * message leaves every field null. Field values are shared with the message, which is
		 * harmless because Long, Integer and Boolean are immutable.
		 */
		public Builder(Offer message) {
			super(message);
			if (message == null)
				return;
			this.offerid = message.offerid;
			this.pchatid = message.pchatid;
			this.chatid = message.chatid;
			this.buyer_userid = message.buyer_userid;
			this.seller_userid = message.seller_userid;
			this.shopid = message.shopid;
			this.itemid = message.itemid;
			this.modelid = message.modelid;
			this.buy_count = message.buy_count;
			this.offer_price = message.offer_price;
			this.offer_status = message.offer_status;
			this.ctime = message.ctime;
			this.mtime = message.mtime;
			this.snapshotid = message.snapshotid;
			this.tax_applicable = message.tax_applicable;
			this.tax_value = message.tax_value;
			this.tax_rate = message.tax_rate;
			this.offer_price_before_tax = message.offer_price_before_tax;
		}

		public Builder offerid(Long offerid) {
			this.offerid = offerid;
			return this;
		}

		public Builder pchatid(Long pchatid) {
			this.pchatid = pchatid;
			return this;
		}

		public Builder chatid(Long chatid) {
			this.chatid = chatid;
			return this;
		}

		public Builder buyer_userid(Long buyer_userid) {
			this.buyer_userid = buyer_userid;
			return this;
		}

		public Builder seller_userid(Long seller_userid) {
			this.seller_userid = seller_userid;
			return this;
		}

		public Builder shopid(Long shopid) {
			this.shopid = shopid;
			return this;
		}

		public Builder itemid(Long itemid) {
			this.itemid = itemid;
			return this;
		}

		public Builder modelid(Long modelid) {
			this.modelid = modelid;
			return this;
		}

		/**
		 * No range check is made here, so a zero or negative buy_count is stored as given.
		 */
		public Builder buy_count(Integer buy_count) {
			this.buy_count = buy_count;
			return this;
		}

		public Builder offer_price(Long offer_price) {
			this.offer_price = offer_price;
			return this;
		}

		public Builder offer_status(Integer offer_status) {
			this.offer_status = offer_status;
			return this;
		}

		public Builder ctime(Integer ctime) {
			this.ctime = ctime;
			return this;
		}

		public Builder mtime(Integer mtime) {
			this.mtime = mtime;
			return this;
		}

		public Builder snapshotid(Long snapshotid) {
			this.snapshotid = snapshotid;
			return this;
		}

		public Builder tax_applicable(Boolean tax_applicable) {
			this.tax_applicable = tax_applicable;
			return this;
		}

		public Builder tax_value(Long tax_value) {
			this.tax_value = tax_value;
			return this;
		}

		/**
		 * Any int is accepted; see the field note on unsigned values.
		 */
		public Builder tax_rate(Integer tax_rate) {
			this.tax_rate = tax_rate;
			return this;
		}

		public Builder offer_price_before_tax(Long offer_price_before_tax) {
			this.offer_price_before_tax = offer_price_before_tax;
			return this;
		}

		@Override
		public Offer build() {
			// Can be called repeatedly, and each call creates a new Offer from the builder's
			// current fields, so later setter calls do not alter offers already built.
			return new Offer(this);
		}
	}

}
