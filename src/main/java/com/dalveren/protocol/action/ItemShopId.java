/*
 * Wire protobuf message that pairs an item id with a shop id as two optional int64 fields, tags 1
 * and 2. Instances are immutable. The nested Builder gathers values through chained setters, and
 * build() hands the builder to the private constructor. Equality compares both fields, and the
 * hash is computed on first use and then cached.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemShopId extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither constructor applies these defaults, so an unset field stays null.
	 */
	public static final Long DEFAULT_ITEMID = 0L;
	public static final Long DEFAULT_SHOPID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long itemid;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long shopid;

	private ItemShopId(Builder builder) {
		this(builder.itemid, builder.shopid);
		setBuilder(builder);
	}

	public ItemShopId(Long itemid, Long shopid) {
		this.itemid = itemid;
		this.shopid = shopid;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ItemShopId))
			return false;
		ItemShopId other = (ItemShopId) obj;
		return equals(itemid, other.itemid) && equals(shopid, other.shopid);
	}

	@Override
	public int hashCode() {
		// Zero in the inherited cache means not yet computed. For itemid 1 and shopid 2 the hash
		// is 1*37+2 = 39.
		int result = hashCode;
		if (result == 0) {
			result = itemid != null ? itemid.hashCode() : 0;
			result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ItemShopId> {

		public Long itemid;
		public Long shopid;

		public Builder() {
		}

		public Builder(ItemShopId message) {
			super(message);
			// A null message gives an empty builder with both fields null.
			if (message == null)
				return;
			this.itemid = message.itemid;
			this.shopid = message.shopid;
		}

		public Builder itemid(Long itemid) {
			this.itemid = itemid;
			return this;
		}

		public Builder shopid(Long shopid) {
			this.shopid = shopid;
			return this;
		}

		@Override
		public ItemShopId build() {
			return new ItemShopId(this);
		}
	}

}
