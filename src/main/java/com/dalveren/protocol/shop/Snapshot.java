/*
 * Wire protobuf message that pairs an optional Item (tag 1) with a repeated list of ItemModel
 * entries (tag 2). Builder fields are set through its chained setters, then build() passes the
 * builder to the private constructor, which delegates to the public one. Equality and the cached
 * hash both cover these two fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Snapshot extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<ItemModel> DEFAULT_MODEL = Collections.emptyList();

	@ProtoField(tag = 1)
	public final Item item;

	@ProtoField(tag = 2, label = Label.REPEATED, messageType = ItemModel.class)
	public final List<ItemModel> model;

	private Snapshot(Builder builder) {
		this(builder.item, builder.model);
		setBuilder(builder);
	}

	public Snapshot(Item item, List<ItemModel> model) {
		this.item = item;
		// Keeps an immutable copy, so later edits to the caller's list do not reach this message.
		this.model = immutableCopyOf(model);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof Snapshot)) return false;
		Snapshot o = (Snapshot) other;
		return equals(item, o.item) && equals(model, o.model);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero marks the inherited cache as empty, so a hash that really is zero is recomputed on
		// every call.
		if (result == 0) {
			result = item != null ? item.hashCode() : 0;
			// With a null item and an empty model list, the result is 0 * 37 + 1 = 1.
			result = result * 37 + (model != null ? model.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<Snapshot> {

		public Item item;

		public List<ItemModel> model;

		public Builder() {
		}

		public Builder(Snapshot message) {
			super(message);
			if (message == null) return;
			this.item = message.item;
			// The builder gets its own copy of the list, which leaves the source message's list
			// untouched.
			this.model = copyOf(message.model);
		}

		public Builder item(Item item) {
			this.item = item;
			return this;
		}

		public Builder model(List<ItemModel> model) {
			this.model = checkForNulls(model);
			return this;
		}

		@Override
		public Snapshot build() {
			return new Snapshot(this);
		}
	}

}
