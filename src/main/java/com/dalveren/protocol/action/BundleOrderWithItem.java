/*
 * Models a protobuf message that pairs one int64 bundle deal id (tag 1) with a repeated list of
 * BundleOrderWithItemInfo entries (tag 2), with Wire's Message base doing the encoding. Instances
 * have only final fields, so any change goes through Builder: it is filled by its setters or
 * seeded from an existing message, and build() returns a new instance.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BundleOrderWithItem extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These are the values readers fall back on for unset fields; the constructor never writes
	 * them into the fields.
	 */
	public static final Long DEFAULT_BUNDLE_DEAL_ID = 0L;
	public static final List<BundleOrderWithItemInfo> DEFAULT_BUNDLE_ITEMS = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long bundle_deal_id;

	@ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = BundleOrderWithItemInfo.class)
	public final List<BundleOrderWithItemInfo> bundle_items;

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BundleOrderWithItem))
			return false;
		BundleOrderWithItem other = (BundleOrderWithItem) o;
		return equals(bundle_deal_id, other.bundle_deal_id)
				&& equals(bundle_items, other.bundle_items);
	}

	@Override
	public int hashCode() {
		// The base class keeps the hash in hashCode, where 0 means not yet computed; a null list
		// adds 1, so deal id 5 with no items gives 5*37+1 = 186.
		int result = hashCode;
		if (result == 0) {
			result = bundle_deal_id != null ? bundle_deal_id.hashCode() : 0;
			result = result * 37 + (bundle_items != null ? bundle_items.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Only build() calls this: the public constructor sets the fields, then setBuilder hands the
	 * builder to the base Message.
	 */
	private BundleOrderWithItem(Builder builder) {
		this(builder.bundle_deal_id, builder.bundle_items);
		setBuilder(builder);
	}

	public BundleOrderWithItem(Long bundle_deal_id,
			List<BundleOrderWithItemInfo> bundle_items) {
		this.bundle_deal_id = bundle_deal_id;
		this.bundle_items = immutableCopyOf(bundle_items);
	}

	public static final class Builder extends Message.Builder<BundleOrderWithItem> {

		public Long bundle_deal_id;
		public List<BundleOrderWithItemInfo> bundle_items;

		public Builder() {
		}

		public Builder(BundleOrderWithItem message) {
			super(message);
			// A null message leaves every field null, the same as the no-arg builder.
			if (message == null)
				return;
			this.bundle_deal_id = message.bundle_deal_id;
			this.bundle_items = copyOf(message.bundle_items);
		}

		@Override
		public BundleOrderWithItem build() {
			return new BundleOrderWithItem(this);
		}

		public Builder bundle_deal_id(Long bundle_deal_id) {
			this.bundle_deal_id = bundle_deal_id;
			return this;
		}

		public Builder bundle_items(List<BundleOrderWithItemInfo> bundle_items) {
			this.bundle_items = checkForNulls(bundle_items);
			return this;
		}
	}
}
