/*
 * Holds one order summary as an immutable Wire protobuf message of 23 scalar fields, tagged 1 to
 * 23, of which only shopid is marked required. Values are normally gathered in the nested Builder,
 * whose build checks the required field and then passes itself to the private constructor, which
 * copies every field and hands the builder to setBuilder. The public constructor takes the same 23
 * values directly and skips the required-field check. equals and hashCode compare and hash all 23
 * fields in tag order, and the hash is cached after its first computation.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderBriefV2 extends Message {

	/**
	 * These defaults are not applied by any code here. A field left unset stays null rather than
	 * taking one of these values.
	 */
	public static final Long DEFAULT_ORDERID = 0L;
	public static final Integer DEFAULT_SHOPID = 0;
	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_STATUS = 0;
	public static final Integer DEFAULT_STATUS_EXT = 0;
	public static final Integer DEFAULT_CREATE_TIME = 0;
	public static final Integer DEFAULT_PAY_TIME = 0;
	public static final Integer DEFAULT_DELIVERY_TIME = 0;
	public static final Integer DEFAULT_COMPLETE_TIME = 0;
	public static final Integer DEFAULT_CANCEL_TIME = 0;
	public static final Integer DEFAULT_SHIPPING_CONFIRM_TIME = 0;
	public static final Long DEFAULT_TOTAL_PRICE = 0L;
	public static final Long DEFAULT_ACTUAL_PRICE = 0L;
	public static final Integer DEFAULT_SHIPPING_METHOD = 0;
	public static final Integer DEFAULT_PAYMENT_METHOD = 0;
	public static final Integer DEFAULT_ORDER_TYPE = 0;
	public static final Integer DEFAULT_ARCHIVE = 0;
	public static final Integer DEFAULT_LIST_TYPE = 0;
	public static final Integer DEFAULT_LOGISTICS_STATUS = 0;
	public static final Long DEFAULT_CHECKOUTID = 0L;
	public static final String DEFAULT_CURRENCY = "";
	public static final Integer DEFAULT_PICKUP_TIME = 0;
	public static final Integer DEFAULT_MTIME = 0;

	/**
	 * Fixed at 0 because the type inherits Serializable through Message; changing it breaks
	 * deserialization of previously serialized instances.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * Each tag number is the field's identity on the wire, so renumbering a tag breaks
	 * compatibility with data already encoded. INT64 fields map to Long and INT32 fields map to
	 * Integer.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long orderid;

	/**
	 * The only REQUIRED field. Builder.build throws through checkRequiredFields when it is null,
	 * but the public constructor does not check it.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer shopid;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer userid;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer status;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer status_ext;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer create_time;

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public final Integer pay_time;

	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public final Integer delivery_time;

	@ProtoField(tag = 9, type = Message.Datatype.INT32)
	public final Integer complete_time;

	@ProtoField(tag = 10, type = Message.Datatype.INT32)
	public final Integer cancel_time;

	@ProtoField(tag = 11, type = Message.Datatype.INT32)
	public final Integer shipping_confirm_time;

	@ProtoField(tag = 12, type = Message.Datatype.INT64)
	public final Long total_price;

	@ProtoField(tag = 13, type = Message.Datatype.INT64)
	public final Long actual_price;

	@ProtoField(tag = 14, type = Message.Datatype.INT32)
	public final Integer shipping_method;

	@ProtoField(tag = 15, type = Message.Datatype.INT32)
	public final Integer payment_method;

	@ProtoField(tag = 16, type = Message.Datatype.INT32)
	public final Integer order_type;

	@ProtoField(tag = 17, type = Message.Datatype.INT32)
	public final Integer archive;

	@ProtoField(tag = 18, type = Message.Datatype.INT32)
	public final Integer list_type;

	@ProtoField(tag = 19, type = Message.Datatype.INT32)
	public final Integer logistics_status;

	@ProtoField(tag = 20, type = Message.Datatype.INT64)
	public final Long checkoutid;

	/**
	 * The only non-numeric field; an unset value is null, which is distinct from the empty-string
	 * default above.
	 */
	@ProtoField(tag = 21, type = Message.Datatype.STRING)
	public final String currency;

	@ProtoField(tag = 22, type = Message.Datatype.INT32)
	public final Integer pickup_time;

	@ProtoField(tag = 23, type = Message.Datatype.INT32)
	public final Integer mtime;

	/**
	 * Stores the values exactly as given, nulls included, with no validation, so this path can
	 * produce a message without shopid.
	 */
	public OrderBriefV2(
			Long orderid,
			Integer shopid,
			Integer userid,
			Integer status,
			Integer status_ext,
			Integer create_time,
			Integer pay_time,
			Integer delivery_time,
			Integer complete_time,
			Integer cancel_time,
			Integer shipping_confirm_time,
			Long total_price,
			Long actual_price,
			Integer shipping_method,
			Integer payment_method,
			Integer order_type,
			Integer archive,
			Integer list_type,
			Integer logistics_status,
			Long checkoutid,
			String currency,
			Integer pickup_time,
			Integer mtime) {
		this.orderid = orderid;
		this.shopid = shopid;
		this.userid = userid;
		this.status = status;
		this.status_ext = status_ext;
		this.create_time = create_time;
		this.pay_time = pay_time;
		this.delivery_time = delivery_time;
		this.complete_time = complete_time;
		this.cancel_time = cancel_time;
		this.shipping_confirm_time = shipping_confirm_time;
		this.total_price = total_price;
		this.actual_price = actual_price;
		this.shipping_method = shipping_method;
		this.payment_method = payment_method;
		this.order_type = order_type;
		this.archive = archive;
		this.list_type = list_type;
		this.logistics_status = logistics_status;
		this.checkoutid = checkoutid;
		this.currency = currency;
		this.pickup_time = pickup_time;
		this.mtime = mtime;
	}

	/**
	 * Reached only from Builder.build, after the required-field check has passed.
	 */
	private OrderBriefV2(OrderBriefV2.Builder builder) {
		this(builder.orderid,
				builder.shopid,
				builder.userid,
				builder.status,
				builder.status_ext,
				builder.create_time,
				builder.pay_time,
				builder.delivery_time,
				builder.complete_time,
				builder.cancel_time,
				builder.shipping_confirm_time,
				builder.total_price,
				builder.actual_price,
				builder.shipping_method,
				builder.payment_method,
				builder.order_type,
				builder.archive,
				builder.list_type,
				builder.logistics_status,
				builder.checkoutid,
				builder.currency,
				builder.pickup_time,
				builder.mtime);
		// Lets the Wire base class take over the builder's unknown fields, so that fields decoded
		// from tags this class does not declare survive being rebuilt.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		// The instanceof test also rejects null, so equals(null) returns false.
		if (!(o instanceof OrderBriefV2)) return false;
		OrderBriefV2 o1 = (OrderBriefV2) o;
		// Uses the base class's null-safe two-argument equals, field by field in tag order. A
		// field left null never equals the same field explicitly set to 0, even though both
		// contribute 0 to hashCode. Unknown fields are not compared.
		return (equals(orderid, o1.orderid))
				&& (equals(shopid, o1.shopid))
				&& (equals(userid, o1.userid))
				&& (equals(status, o1.status))
				&& (equals(status_ext, o1.status_ext))
				&& (equals(create_time, o1.create_time))
				&& (equals(pay_time, o1.pay_time))
				&& (equals(delivery_time, o1.delivery_time))
				&& (equals(complete_time, o1.complete_time))
				&& (equals(cancel_time, o1.cancel_time))
				&& (equals(shipping_confirm_time, o1.shipping_confirm_time))
				&& (equals(total_price, o1.total_price))
				&& (equals(actual_price, o1.actual_price))
				&& (equals(shipping_method, o1.shipping_method))
				&& (equals(payment_method, o1.payment_method))
				&& (equals(order_type, o1.order_type))
				&& (equals(archive, o1.archive))
				&& (equals(list_type, o1.list_type))
				&& (equals(logistics_status, o1.logistics_status))
				&& (equals(checkoutid, o1.checkoutid))
				&& (equals(currency, o1.currency))
				&& (equals(pickup_time, o1.pickup_time))
				&& (equals(mtime, o1.mtime));
	}

	@Override
	public int hashCode() {
		// hashCode is the cached field inherited from Message, and 0 means not yet computed. If
		// all 23 fields hash to a combined 0, the value is recomputed on every call, with the same
		// result.
		int result = hashCode;
		if (result == 0) {
			// The hash starts from orderid, or from 0 if it is null, and then does result * 37
			// plus the next field's hash for each field in tag order. A null field adds 0 and int
			// overflow wraps silently. For example, with orderid null and shopid 3, the value is 3
			// after the shopid step and is multiplied by 37 at each later step.
			result = orderid != null ? orderid.hashCode() : 0;
			result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
			result = result * 37 + (userid != null ? userid.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (status_ext != null ? status_ext.hashCode() : 0);
			result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
			result = result * 37 + (pay_time != null ? pay_time.hashCode() : 0);
			result = result * 37 + (delivery_time != null ? delivery_time.hashCode() : 0);
			result = result * 37 + (complete_time != null ? complete_time.hashCode() : 0);
			result = result * 37 + (cancel_time != null ? cancel_time.hashCode() : 0);
			result = result * 37 + (shipping_confirm_time != null ? shipping_confirm_time.hashCode() : 0);
			result = result * 37 + (total_price != null ? total_price.hashCode() : 0);
			result = result * 37 + (actual_price != null ? actual_price.hashCode() : 0);
			result = result * 37 + (shipping_method != null ? shipping_method.hashCode() : 0);
			result = result * 37 + (payment_method != null ? payment_method.hashCode() : 0);
			result = result * 37 + (order_type != null ? order_type.hashCode() : 0);
			result = result * 37 + (archive != null ? archive.hashCode() : 0);
			result = result * 37 + (list_type != null ? list_type.hashCode() : 0);
			result = result * 37 + (logistics_status != null ? logistics_status.hashCode() : 0);
			result = result * 37 + (checkoutid != null ? checkoutid.hashCode() : 0);
			result = result * 37 + (currency != null ? currency.hashCode() : 0);
			result = result * 37 + (pickup_time != null ? pickup_time.hashCode() : 0);
			result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
			// Caching this value is safe only because every field is final and set once in the
			// constructor.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging area with public fields that mirror the message. Each setter stores its
	 * value and returns the same builder so calls can be chained, and any field can be reset to
	 * null.
	 */
	public static final class Builder extends Message.Builder<OrderBriefV2> {

		public Long orderid;

		public Integer shopid;

		public Integer userid;

		public Integer status;

		public Integer status_ext;

		public Integer create_time;

		public Integer pay_time;

		public Integer delivery_time;

		public Integer complete_time;

		public Integer cancel_time;

		public Integer shipping_confirm_time;

		public Long total_price;

		public Long actual_price;

		public Integer shipping_method;

		public Integer payment_method;

		public Integer order_type;

		public Integer archive;

		public Integer list_type;

		public Integer logistics_status;

		public Long checkoutid;

		public String currency;

		public Integer pickup_time;

		public Integer mtime;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message so that a modified copy can be built.
		 * super(message) takes the message's unknown fields, and values are shared rather than
		 * cloned, which is harmless for boxed numbers and Strings.
		 */
		public Builder(OrderBriefV2 message) {
			super(message);
			// A null message yields an empty builder, the same as the no-argument constructor.
			if (message == null) return;
			this.orderid = message.orderid;
			this.shopid = message.shopid;
			this.userid = message.userid;
			this.status = message.status;
			this.status_ext = message.status_ext;
			this.create_time = message.create_time;
			this.pay_time = message.pay_time;
			this.delivery_time = message.delivery_time;
			this.complete_time = message.complete_time;
			this.cancel_time = message.cancel_time;
			this.shipping_confirm_time = message.shipping_confirm_time;
			this.total_price = message.total_price;
			this.actual_price = message.actual_price;
			this.shipping_method = message.shipping_method;
			this.payment_method = message.payment_method;
			this.order_type = message.order_type;
			this.archive = message.archive;
			this.list_type = message.list_type;
			this.logistics_status = message.logistics_status;
			this.checkoutid = message.checkoutid;
			this.currency = message.currency;
			this.pickup_time = message.pickup_time;
			this.mtime = message.mtime;
		}

		/**
		 * Like every setter below, this accepts null, which clears the field.
		 */
		public OrderBriefV2.Builder orderid(Long orderid) {
			this.orderid = orderid;
			return this;
		}

		/**
		 * Setting this to null makes a later build fail, because shopid is required.
		 */
		public OrderBriefV2.Builder shopid(Integer shopid) {
			this.shopid = shopid;
			return this;
		}

		public OrderBriefV2.Builder userid(Integer userid) {
			this.userid = userid;
			return this;
		}

		public OrderBriefV2.Builder status(Integer status) {
			this.status = status;
			return this;
		}

		public OrderBriefV2.Builder status_ext(Integer status_ext) {
			this.status_ext = status_ext;
			return this;
		}

		public OrderBriefV2.Builder create_time(Integer create_time) {
			this.create_time = create_time;
			return this;
		}

		public OrderBriefV2.Builder pay_time(Integer pay_time) {
			this.pay_time = pay_time;
			return this;
		}

		public OrderBriefV2.Builder delivery_time(Integer delivery_time) {
			this.delivery_time = delivery_time;
			return this;
		}

		public OrderBriefV2.Builder complete_time(Integer complete_time) {
			this.complete_time = complete_time;
			return this;
		}

		public OrderBriefV2.Builder cancel_time(Integer cancel_time) {
			this.cancel_time = cancel_time;
			return this;
		}

		public OrderBriefV2.Builder shipping_confirm_time(Integer shipping_confirm_time) {
			this.shipping_confirm_time = shipping_confirm_time;
			return this;
		}

		public OrderBriefV2.Builder total_price(Long total_price) {
			this.total_price = total_price;
			return this;
		}

		public OrderBriefV2.Builder actual_price(Long actual_price) {
			this.actual_price = actual_price;
			return this;
		}

		public OrderBriefV2.Builder shipping_method(Integer shipping_method) {
			this.shipping_method = shipping_method;
			return this;
		}

		public OrderBriefV2.Builder payment_method(Integer payment_method) {
			this.payment_method = payment_method;
			return this;
		}

		public OrderBriefV2.Builder order_type(Integer order_type) {
			this.order_type = order_type;
			return this;
		}

		public OrderBriefV2.Builder archive(Integer archive) {
			this.archive = archive;
			return this;
		}

		public OrderBriefV2.Builder list_type(Integer list_type) {
			this.list_type = list_type;
			return this;
		}

		public OrderBriefV2.Builder logistics_status(Integer logistics_status) {
			this.logistics_status = logistics_status;
			return this;
		}

		public OrderBriefV2.Builder checkoutid(Long checkoutid) {
			this.checkoutid = checkoutid;
			return this;
		}

		public OrderBriefV2.Builder currency(String currency) {
			this.currency = currency;
			return this;
		}

		public OrderBriefV2.Builder pickup_time(Integer pickup_time) {
			this.pickup_time = pickup_time;
			return this;
		}

		public OrderBriefV2.Builder mtime(Integer mtime) {
			this.mtime = mtime;
			return this;
		}

		@Override
		public OrderBriefV2 build() {
			// Throws before construction if shopid is still null, so an instance created through
			// the builder always carries a shopid.
			checkRequiredFields();
			return new OrderBriefV2(this);
		}
	}
}
