/*
 * Immutable protobuf message holding one order's KYC record: program, review status, document
 * name, linked id, expiry, rejection codes and text, risk-control status and two status-update
 * times. Instances come from the public constructor or from filling a Builder and calling build(),
 * which goes through the private constructor. Builder(OrderKyc) works the other way, seeding a
 * builder from an existing message for copy-and-modify. equals and hashCode cover all ten fields,
 * and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Tags 1 to 10 are the protobuf field numbers on the wire, and changing one breaks reading data
 * encoded under the old number. uint32 and uint64 fields are held in signed Integer and Long, so a
 * uint32 of 4294967295 reads back as Integer -1.
 */
public final class OrderKyc extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Zero or empty fallback for each field. The fields themselves stay null when unset, so a
	 * reader that wants a value substitutes the matching constant.
	 */
	public static final Integer DEFAULT_KYC_PROGRAM = Integer.valueOf(0);
	public static final Integer DEFAULT_KYC_STATUS = Integer.valueOf(0);
	public static final String DEFAULT_KYC_NAME = "";
	public static final Long DEFAULT_KYC_ID = Long.valueOf(0L);
	public static final Long DEFAULT_EXPIRY_TIME = Long.valueOf(0L);
	public static final List<Integer> DEFAULT_REJECT_REASONS = Collections.emptyList();
	public static final String DEFAULT_REJECT_REASON_TEXT = "";
	public static final Integer DEFAULT_BLACKLIST_STATUS = Integer.valueOf(0);
	public static final Long DEFAULT_KYC_STATUS_UPDATE_TIME = Long.valueOf(0L);
	public static final Long DEFAULT_BLACKLIST_STATUS_UPDATE_TIME = Long.valueOf(0L);

	/**
	 * KYC项目
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 1, type = Datatype.UINT32)
	public final Integer kyc_program;

	/**
	 * KYC审核状态
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 2, type = Datatype.UINT32)
	public final Integer kyc_status;

	/**
	 * 证件名称
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 3, type = Datatype.STRING)
	public final String kyc_name;

	/**
	 * 关联id
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 4, type = Datatype.UINT64)
	public final Long kyc_id;

	/**
	 * 过期时间
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 5, type = Datatype.UINT64)
	public final Long expiry_time;

	/**
	 * 被拒原因code
	 */
	@ProtoField(label = Label.REPEATED, tag = 6, type = Datatype.UINT32)
	public final List<Integer> reject_reasons;

	/**
	 * 被拒原因文案
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 7, type = Datatype.STRING)
	public final String reject_reason_text;

	/**
	 * 风控状态
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 8, type = Datatype.UINT32)
	public final Integer blacklist_status;

	/**
	 * KYC状态更新时间
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 9, type = Datatype.UINT64)
	public final Long kyc_status_update_time;

	/**
	 * 风控状态更新时间
	 */
	@ProtoField(label = Label.OPTIONAL, tag = 10, type = Datatype.UINT64)
	public final Long blacklist_status_update_time;

	/**
	 * Scalars are stored as given, null included. Only reject_reasons is passed through
	 * immutableCopyOf instead of being stored as the caller's reference.
	 */
	public OrderKyc(Integer kyc_program, Integer kyc_status, String kyc_name, Long kyc_id, Long expiry_time, List<Integer> reject_reasons, String reject_reason_text, Integer blacklist_status, Long kyc_status_update_time, Long blacklist_status_update_time) {
		this.kyc_program = kyc_program;
		this.kyc_status = kyc_status;
		this.kyc_name = kyc_name;
		this.kyc_id = kyc_id;
		this.expiry_time = expiry_time;
		this.reject_reasons = immutableCopyOf(reject_reasons);
		this.reject_reason_text = reject_reason_text;
		this.blacklist_status = blacklist_status;
		this.kyc_status_update_time = kyc_status_update_time;
		this.blacklist_status_update_time = blacklist_status_update_time;
	}

	/**
	 * Takes the builder's current values through the public constructor, then setBuilder hands the
	 * builder to the Message base so it can take state the builder carries beyond these ten
	 * fields.
	 */
	private OrderKyc(Builder builder) {
		this(builder.kyc_program, builder.kyc_status, builder.kyc_name, builder.kyc_id, builder.expiry_time, builder.reject_reasons, builder.reject_reason_text, builder.blacklist_status, builder.kyc_status_update_time, builder.blacklist_status_update_time);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		// instanceof is false for null and for other classes, so equals(null) returns false.
		if (!(other instanceof OrderKyc)) return false;
		OrderKyc o = (OrderKyc) other;
		// Every field must match pairwise through the base helper, and the chain stops at the
		// first mismatch.
		return equals(kyc_program, o.kyc_program)
				&& equals(kyc_status, o.kyc_status)
				&& equals(kyc_name, o.kyc_name)
				&& equals(kyc_id, o.kyc_id)
				&& equals(expiry_time, o.expiry_time)
				&& equals(reject_reasons, o.reject_reasons)
				&& equals(reject_reason_text, o.reject_reason_text)
				&& equals(blacklist_status, o.blacklist_status)
				&& equals(kyc_status_update_time, o.kyc_status_update_time)
				&& equals(blacklist_status_update_time, o.blacklist_status_update_time);
	}

	@Override
	public int hashCode() {
		// The inherited field holds 0 until the first computation, so a message whose fields
		// happen to hash to exactly 0 recomputes on every call and gets the same answer.
		int result = hashCode;
		if (result == 0) {
			result = kyc_program != null ? kyc_program.hashCode() : 0;
			// Each step multiplies by 37 and adds the next field's hash, 0 for null. Int overflow
			// simply wraps.
			result = result * 37 + (kyc_status != null ? kyc_status.hashCode() : 0);
			result = result * 37 + (kyc_name != null ? kyc_name.hashCode() : 0);
			result = result * 37 + (kyc_id != null ? kyc_id.hashCode() : 0);
			result = result * 37 + (expiry_time != null ? expiry_time.hashCode() : 0);
			// A null list adds 1, the same as the java.util.List hash of an empty list, so null
			// and empty reject_reasons hash alike. Worked example with every field null: 0 through
			// expiry_time, then 1, 37, 1369, 50653, and finally 1874161.
			result = result * 37 + (reject_reasons != null ? reject_reasons.hashCode() : 1);
			result = result * 37 + (reject_reason_text != null ? reject_reason_text.hashCode() : 0);
			result = result * 37 + (blacklist_status != null ? blacklist_status.hashCode() : 0);
			result = result * 37 + (kyc_status_update_time != null ? kyc_status_update_time.hashCode() : 0);
			result = result * 37 + (blacklist_status_update_time != null ? blacklist_status_update_time.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable and unsynchronized. Its fields are public and can be set directly or through the
	 * chained setters, each of which returns this. build() can run repeatedly, making a new
	 * message from the current values each time.
	 */
	public static final class Builder extends Message.Builder<OrderKyc> {

		public Integer kyc_program;
		public Integer kyc_status;
		public String kyc_name;
		public Long kyc_id;
		public Long expiry_time;
		public List<Integer> reject_reasons;
		public String reject_reason_text;
		public Integer blacklist_status;
		public Long kyc_status_update_time;
		public Long blacklist_status_update_time;

		public Builder() {
		}

		/**
		 * A null message leaves the builder blank. reject_reasons goes through copyOf while the
		 * String and boxed fields are assigned directly.
		 */
		public Builder(OrderKyc message) {
			super(message);
			if (message == null) return;
			this.kyc_program = message.kyc_program;
			this.kyc_status = message.kyc_status;
			this.kyc_name = message.kyc_name;
			this.kyc_id = message.kyc_id;
			this.expiry_time = message.expiry_time;
			this.reject_reasons = copyOf(message.reject_reasons);
			this.reject_reason_text = message.reject_reason_text;
			this.blacklist_status = message.blacklist_status;
			this.kyc_status_update_time = message.kyc_status_update_time;
			this.blacklist_status_update_time = message.blacklist_status_update_time;
		}

		public Builder kyc_program(Integer kyc_program) {
			this.kyc_program = kyc_program;
			return this;
		}

		public Builder kyc_status(Integer kyc_status) {
			this.kyc_status = kyc_status;
			return this;
		}

		public Builder kyc_name(String kyc_name) {
			this.kyc_name = kyc_name;
			return this;
		}

		public Builder kyc_id(Long kyc_id) {
			this.kyc_id = kyc_id;
			return this;
		}

		public Builder expiry_time(Long expiry_time) {
			this.expiry_time = expiry_time;
			return this;
		}

		public Builder reject_reasons(List<Integer> reject_reasons) {
			// The only setter that screens its input: checkForNulls rejects a list containing null
			// elements, which a repeated uint32 cannot encode. Assigning the public field directly
			// skips this check.
			this.reject_reasons = checkForNulls(reject_reasons);
			return this;
		}

		public Builder reject_reason_text(String reject_reason_text) {
			this.reject_reason_text = reject_reason_text;
			return this;
		}

		public Builder blacklist_status(Integer blacklist_status) {
			this.blacklist_status = blacklist_status;
			return this;
		}

		public Builder kyc_status_update_time(Long kyc_status_update_time) {
			this.kyc_status_update_time = kyc_status_update_time;
			return this;
		}

		public Builder blacklist_status_update_time(Long blacklist_status_update_time) {
			this.blacklist_status_update_time = blacklist_status_update_time;
			return this;
		}

		@Override
		public OrderKyc build() {
			return new OrderKyc(this);
		}
	}

}
