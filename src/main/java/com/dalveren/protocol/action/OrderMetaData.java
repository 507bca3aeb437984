/*
 * Immutable protobuf metadata entry that pairs a numeric type code with an opaque byte payload
 * held as a ByteString. It is built directly or through its Builder, equals and hashCode cover
 * both fields, and the hash is cached after first use.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 元数据项
 */
public final class OrderMetaData extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
	/**
	 * Fallbacks for fields left null, with an empty ByteString for info.
	 */
	public static final ByteString DEFAULT_INFO = ByteString.EMPTY;

	/**
	 * 元数据类型
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 1, type = Datatype.UINT32)
	public final Integer type;

	/**
	 * 元数据内容
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 2, type = Datatype.BYTES)
	public final ByteString info;

	public OrderMetaData(Integer type, ByteString info) {
		this.type = type;
		this.info = info;
	}

	private OrderMetaData(Builder builder) {
		this(builder.type, builder.info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof OrderMetaData)) return false;
		OrderMetaData o = (OrderMetaData) other;
		return equals(type, o.type)
				&& equals(info, o.info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			// Worked example: type 1 with null info gives 1, then 1*37+0 = 37.
			result = result * 37 + (info != null ? info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<OrderMetaData> {

		public Integer type;
		public ByteString info;

		public Builder() {
		}

		/**
		 * Both references are copied as they are. ByteString cannot be modified, so the builder
		 * and the source message can share it.
		 */
		public Builder(OrderMetaData message) {
			super(message);
			if (message == null) return;
			this.type = message.type;
			this.info = message.info;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder info(ByteString info) {
			this.info = info;
			return this;
		}

		@Override
		public OrderMetaData build() {
			return new OrderMetaData(this);
		}
	}

}
