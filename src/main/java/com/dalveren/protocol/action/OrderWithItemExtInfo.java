/*
 * Immutable protobuf message with extra per-item order data: item and model ids, a stock count, an
 * optional nested BundleOrderWithItem, repeated location-id strings, a fulfilment type and a flag
 * for whether stock was already deducted. Like its sibling messages, it is created by the
 * constructor or by the Builder, and Builder(message) seeds an editable copy. Equality and hashing
 * cover all seven fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderWithItemExtInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Autoboxed fallbacks for fields left null.
	 */
	public static final Long DEFAULT_ITEMID = 0L;
	public static final Long DEFAULT_MODELID = 0L;
	public static final Integer DEFAULT_PRODUCT_STOCK = 0;
	public static final List<String> DEFAULT_PRODUCT_LOCATION_IDS = Collections.emptyList();
	public static final Integer DEFAULT_PRODUCT_FULFILMENT_TYPE = 0;
	public static final Boolean DEFAULT_HAS_DEDUCT_STOCK = Boolean.FALSE;

	/**
	 * itemid and modelid are signed int64, unlike the uint fields, so negative ids come back
	 * negative.
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 1, type = Datatype.INT64)
	public final Long itemid;

	@ProtoField(label = Label.OPTIONAL, tag = 2, type = Datatype.INT64)
	public final Long modelid;

	@ProtoField(label = Label.OPTIONAL, tag = 3, type = Datatype.INT32)
	public final Integer product_stock;

	/**
	 * Declared without a scalar type. The value is a nested message object held by reference.
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 4)
	public final BundleOrderWithItem bundle_order_item;

	@ProtoField(label = Label.REPEATED, tag = 5, type = Datatype.STRING)
	public final List<String> product_location_ids;

	@ProtoField(label = Label.OPTIONAL, tag = 6, type = Datatype.UINT32)
	public final Integer product_fulfilment_type;


	/**
	 * 是否已经扣减过库存
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 7, type = Datatype.BOOL)
	public final Boolean has_deduct_stock;

	/**
	 * Only product_location_ids passes through immutableCopyOf. bundle_order_item is stored as
	 * given, so this message's equality and hash depend on BundleOrderWithItem's own equals and
	 * hashCode.
	 */
	public OrderWithItemExtInfo(Long itemid, Long modelid, Integer product_stock, BundleOrderWithItem bundle_order_item, List<String> product_location_ids, Integer product_fulfilment_type, Boolean has_deduct_stock) {
		this.itemid = itemid;
		this.modelid = modelid;
		this.product_stock = product_stock;
		this.bundle_order_item = bundle_order_item;
		this.product_location_ids = immutableCopyOf(product_location_ids);
		this.product_fulfilment_type = product_fulfilment_type;
		this.has_deduct_stock = has_deduct_stock;
	}

	private OrderWithItemExtInfo(Builder builder) {
		this(builder.itemid, builder.modelid, builder.product_stock, builder.bundle_order_item, builder.product_location_ids, builder.product_fulfilment_type, builder.has_deduct_stock);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof OrderWithItemExtInfo)) return false;
		OrderWithItemExtInfo o = (OrderWithItemExtInfo) other;
		return equals(itemid, o.itemid)
				&& equals(modelid, o.modelid)
				&& equals(product_stock, o.product_stock)
				&& equals(bundle_order_item, o.bundle_order_item)
				&& equals(product_location_ids, o.product_location_ids)
				&& equals(product_fulfilment_type, o.product_fulfilment_type)
				&& equals(has_deduct_stock, o.has_deduct_stock);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = itemid != null ? itemid.hashCode() : 0;
			result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
			result = result * 37 + (product_stock != null ? product_stock.hashCode() : 0);
			// The nested message's hash is folded in like any scalar's, with 0 when it is absent.
			result = result * 37 + (bundle_order_item != null ? bundle_order_item.hashCode() : 0);
			// A null list adds 1, matching an empty list's hash. With every field null, the
			// running result goes 0, 0, 0, 0, then 1, 37, 1369.
			result = result * 37 + (product_location_ids != null ? product_location_ids.hashCode() : 1);
			result = result * 37 + (product_fulfilment_type != null ? product_fulfilment_type.hashCode() : 0);
			// Boolean.TRUE hashes to 1231 and FALSE to 1237, so a false flag and a null flag give
			// different hashes, 1237 against 0.
			result = result * 37 + (has_deduct_stock != null ? has_deduct_stock.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<OrderWithItemExtInfo> {

		public Long itemid;
		public Long modelid;
		public Integer product_stock;
		public BundleOrderWithItem bundle_order_item;
		public List<String> product_location_ids;
		public Integer product_fulfilment_type;
		public Boolean has_deduct_stock;

		public Builder() {
		}

		/**
		 * Location ids go through copyOf, while the nested bundle message and the scalars are
		 * referenced directly.
		 */
		public Builder(OrderWithItemExtInfo message) {
			super(message);
			if (message == null) return;
			this.itemid = message.itemid;
			this.modelid = message.modelid;
			this.product_stock = message.product_stock;
			this.bundle_order_item = message.bundle_order_item;
			this.product_location_ids = copyOf(message.product_location_ids);
			this.product_fulfilment_type = message.product_fulfilment_type;
			this.has_deduct_stock = message.has_deduct_stock;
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

		public Builder bundle_order_item(BundleOrderWithItem bundle_order_item) {
			this.bundle_order_item = bundle_order_item;
			return this;
		}

		public Builder product_location_ids(List<String> product_location_ids) {
			// checkForNulls rejects a list holding any null string, since a repeated string field
			// cannot encode one.
			this.product_location_ids = checkForNulls(product_location_ids);
			return this;
		}

		public Builder product_fulfilment_type(Integer product_fulfilment_type) {
			this.product_fulfilment_type = product_fulfilment_type;
			return this;
		}

		public Builder has_deduct_stock(Boolean has_deduct_stock) {
			this.has_deduct_stock = has_deduct_stock;
			return this;
		}

		@Override
		public OrderWithItemExtInfo build() {
			// Each call yields a new message from the builder's current values, and the builder
			// stays reusable.
			return new OrderWithItemExtInfo(this);
		}
	}

}
