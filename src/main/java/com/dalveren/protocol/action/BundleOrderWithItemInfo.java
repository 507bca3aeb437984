/*
 * Models a protobuf message for one item entry in a bundle order: an item id, a model id and a
 * product stock count. The ids are int64 fields with tags 1 and 2, and the stock count is an int32
 * field with tag 3. BundleOrderWithItem carries a repeated list of these entries. Instances have
 * only final fields, so Builder collects the three values, optionally seeded from an existing
 * message, and build() creates a new instance through the private constructor.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BundleOrderWithItemInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are defaults for the three fields; unset fields stay null, so readers must apply these
	 * values themselves.
	 */
	public static final Long DEFAULT_ITEMID = 0L;
	public static final Long DEFAULT_MODELID = 0L;
	public static final Integer DEFAULT_PRODUCT_STOCK = 0;

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long itemid;

	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long modelid;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer product_stock;

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BundleOrderWithItemInfo))
			return false;
		BundleOrderWithItemInfo other = (BundleOrderWithItemInfo) o;
		// The base Message equals helper compares each pair of fields, so the comparison depends
		// on field values and not on identity.
		return equals(itemid, other.itemid) && equals(modelid, other.modelid)
				&& equals(product_stock, other.product_stock);
	}

	@Override
	public int hashCode() {
		// The fields are folded in order with multiplier 37 and the result is cached: itemid 2,
		// modelid 3 and stock 4 give (2*37+3)*37+4 = 2853.
		int result = hashCode;
		if (result == 0) {
			result = itemid != null ? itemid.hashCode() : 0;
			result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
			result = result * 37 + (product_stock != null ? product_stock.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	private BundleOrderWithItemInfo(Builder builder) {
		this(builder.itemid, builder.modelid, builder.product_stock);
		setBuilder(builder);
	}

	public BundleOrderWithItemInfo(Long itemid, Long modelid, Integer product_stock) {
		this.itemid = itemid;
		this.modelid = modelid;
		this.product_stock = product_stock;
	}

	public static final class Builder extends Message.Builder<BundleOrderWithItemInfo> {

		public Long itemid;
		public Long modelid;
		public Integer product_stock;

		public Builder() {
		}

		public Builder(BundleOrderWithItemInfo message) {
			super(message);
			if (message == null)
				return;
			this.itemid = message.itemid;
			this.modelid = message.modelid;
			this.product_stock = message.product_stock;
		}

		@Override
		public BundleOrderWithItemInfo build() {
			return new BundleOrderWithItemInfo(this);
		}

		public Builder itemid(Long itemid) {
			this.itemid = itemid;
			return this;
		}

		public Builder modelid(Long modelid) {
			this.modelid = modelid;
			return this;
		}

		public Builder product_stock(Integer product_stock) {
			this.product_stock = product_stock;
			return this;
		}
	}
}
