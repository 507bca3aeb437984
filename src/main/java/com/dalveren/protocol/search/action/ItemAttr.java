/*
 * Holds an int64 attribute id with a repeated list of int64 value ids as a Wire protobuf message.
 * It is built through its Builder, compared by both fields and hashed once into the cached
 * hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemAttr extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_ID = 0L;
	public static final List<Long> DEFAULT_VALUE_IDS = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long id;

	/**
	 * Only this repeated field goes through immutableCopyOf in the constructor and copyOf in the
	 * Builder copy constructor; the id is assigned directly.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
	public final List<Long> value_ids;

	public ItemAttr(Long id, List<Long> value_ids) {
		this.id = id;
		this.value_ids = immutableCopyOf(value_ids);
	}

	private ItemAttr(Builder builder) {
		this(builder.id, builder.value_ids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ItemAttr)) return false;
		ItemAttr o = (ItemAttr)other;
		return equals(id, o.id)
			&& equals(value_ids, o.value_ids);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			// For id 7 and a null list the result is 7*37+1 = 260. With value ids [3] it is
			// 7*37+(31+3) = 293.
			result = result * 37 + ( value_ids != null ? value_ids.hashCode() : 1 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ItemAttr> {

		public Long id;
		public List<Long> value_ids;

		public Builder() {
			super();
		}

		public Builder(ItemAttr message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			this.value_ids = copyOf(message.value_ids);
		}

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder value_ids(List<Long> value_ids) {
			this.value_ids = checkForNulls(value_ids);
			return this;
		}

		@Override
		public ItemAttr build() {
			return new ItemAttr(this);
		}
	}

}
