/*
 * Immutable protobuf response for updating or cancelling a pending order, carrying the same five
 * fields as the buyer cancel response: request id, error code, order id, order status and debug
 * text. Callers either pass all values to the public constructor or set them on the nested Builder
 * and call build. Equality and hashing both compare every field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RespUpdateCancelPendingOrder extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default values for each field; the fields are not initialised from them, so a field that was
	 * never set reads as null.
	 */
	public static final String DEFAULT_REQUESTID = "";
	public static final Integer DEFAULT_ERRCODE = 0;
	public static final Long DEFAULT_ORDERID = 0L;
	public static final Integer DEFAULT_ORDER_STATUS = 0;
	public static final String DEFAULT_DEBUG_MSG = "";

	/**
	 * Tags 1 to 5 must match the peer's schema; reusing or changing a tag makes decoded values
	 * land in the wrong field.
	 */
	@ProtoField(tag = 1, type = STRING)
	public final String requestid;

	@ProtoField(tag = 2, type = INT32)
	public final Integer errcode;

	@ProtoField(tag = 3, type = INT64)
	public final Long orderid;

	@ProtoField(tag = 4, type = INT32)
	public final Integer order_status;

	@ProtoField(tag = 5, type = STRING)
	public final String debug_msg;

	public RespUpdateCancelPendingOrder(String requestid, Integer errcode,
			Long orderid, Integer order_status, String debug_msg) {
		this.requestid = requestid;
		this.errcode = errcode;
		this.orderid = orderid;
		this.order_status = order_status;
		this.debug_msg = debug_msg;
	}

	/**
	 * Assigns every field through the public constructor first, as Java requires, and only then
	 * passes the builder to the base Message.
	 */
	private RespUpdateCancelPendingOrder(Builder builder) {
		this(builder.requestid, builder.errcode, builder.orderid,
				builder.order_status, builder.debug_msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		// Because the class is final, this check admits only objects of this exact type.
		if (!(obj instanceof RespUpdateCancelPendingOrder))
			return false;
		RespUpdateCancelPendingOrder o = (RespUpdateCancelPendingOrder) obj;
		return equals(requestid, o.requestid) && equals(errcode, o.errcode)
				&& equals(orderid, o.orderid)
				&& equals(order_status, o.order_status)
				&& equals(debug_msg, o.debug_msg);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 stands for "not yet computed", so a message that hashes to 0, such
		// as one with all fields null, recomputes its hash on every call.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Combines the fields in order with multiplier 37, treating a null as 0; with only
			// orderid set to 2 the steps give 0, 0, 2, 74, 2738.
			hashCode = requestid != null ? requestid.hashCode() : 0;
			hashCode = hashCode * 37 + (errcode != null ? errcode.hashCode() : 0);
			hashCode = hashCode * 37 + (orderid != null ? orderid.hashCode() : 0);
			hashCode = hashCode * 37 + (order_status != null ? order_status.hashCode() : 0);
			hashCode = hashCode * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends
			Message.Builder<RespUpdateCancelPendingOrder> {

		public String requestid;
		public Integer errcode;
		public Long orderid;
		public Integer order_status;
		public String debug_msg;

		public Builder() {
		}

		/**
		 * A null message leaves an empty builder; otherwise its values are copied in as a starting
		 * point for edits.
		 */
		public Builder(RespUpdateCancelPendingOrder message) {
			super(message);
			if (message == null)
				return;
			this.requestid = message.requestid;
			this.errcode = message.errcode;
			this.orderid = message.orderid;
			this.order_status = message.order_status;
			this.debug_msg = message.debug_msg;
		}

		public Builder requestid(String requestid) {
			this.requestid = requestid;
			return this;
		}

		public Builder errcode(Integer errcode) {
			this.errcode = errcode;
			return this;
		}
		public Builder orderid(Long orderid) {
			this.orderid = orderid;
			return this;
		}
		public Builder order_status(Integer order_status) {
			this.order_status = order_status;
			return this;
		}
		public Builder debug_msg(String debug_msg) {
			this.debug_msg = debug_msg;
			return this;
		}

		@Override
		public RespUpdateCancelPendingOrder build() {
			return new RespUpdateCancelPendingOrder(this);
		}
	}

}
