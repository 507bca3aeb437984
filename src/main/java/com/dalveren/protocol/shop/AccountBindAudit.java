/*
 * Models one audit entry as an immutable protobuf message of ten nullable fields, filled either by
 * one full constructor call or through the nested Builder. build() passes the builder to a private
 * constructor that reuses the public one, so both routes assign fields identically. equals and
 * hashCode cover all ten fields, and hashCode stores its result in the inherited cache, which is
 * sound because no field changes after construction.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 绑定模块的日志表，记录绑定操作记录。
 */
public final class AccountBindAudit extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * Empty and zero values for each field, matching the protobuf scalar defaults for string,
	 * int64 and int32.
	 */
	public static final Long DEFAULT_ID = 0L;
	public static final String DEFAULT_ACCID = "";
	public static final Integer DEFAULT_ACCTYPE = 0;
	public static final Integer DEFAULT_USERID = 0;
	public static final Integer DEFAULT_ACTION = 0;
	public static final Integer DEFAULT_ORIGIN = 0;
	public static final String DEFAULT_OPERATOR = "";
	public static final String DEFAULT_REASON = "";
	public static final Integer DEFAULT_CREATE_TIME = 0;
	public static final String DEFAULT_REGION = "";

	/**
	* ID
	*/
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long id;

	/**
	* 三方账号
	*/
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String accid;

	/**
	* 账号类型
	*/
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer acctype;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer userid;

	/**
	* 绑定操作类型
	*/
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer action;

	/**
	* 操作来源
	*/
	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public final Integer origin;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String operator;
	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public final String reason;
	@ProtoField(tag = 9, type = Message.Datatype.INT32)
	public final Integer create_time;
	/**
	 * Tags 1 to 10 follow declaration order here, but only the tag, not the position, identifies a
	 * field in encoded data.
	 */
	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public final String region;

	public AccountBindAudit(Long id, String accid, Integer acctype, Integer userid, Integer action, Integer origin, String operator, String reason, Integer create_time, String region) {
		this.id = id;
		this.accid = accid;
		this.acctype = acctype;
		this.userid = userid;
		this.action = action;
		this.origin = origin;
		this.operator = operator;
		this.reason = reason;
		this.create_time = create_time;
		this.region = region;
	}

	/**
	 * The this(...) call must come first in Java, so setBuilder runs only after every field is
	 * assigned.
	 */
	private AccountBindAudit(Builder builder) {
		this(builder.id, builder.accid, builder.acctype, builder.userid, builder.action, builder.origin, builder.operator, builder.reason, builder.create_time, builder.region);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		// Rejects null as well, since instanceof is false for null; the class is final, so no
		// subclass can be equal.
		if(!(obj instanceof AccountBindAudit)) {
			return false;
		}
		AccountBindAudit o = (AccountBindAudit)obj;
		// Field-by-field comparison through the inherited two-argument equals, stopping at the
		// first field that differs, id first.
		return equals(id, o.id) && equals(accid, o.accid) && equals(acctype, o.acctype) && equals(userid, o.userid) && equals(action, o.action) && equals(origin, o.origin) && equals(operator, o.operator) && equals(reason, o.reason) && equals(create_time, o.create_time) && equals(region, o.region);
	}

	@Override
	public int hashCode() {
		// Reads the cached value; zero means unset, so a hash that truly computes to zero is
		// redone on each call with the same result.
		int hash = hashCode;
		if (hash == 0) {
			// Null fields count as 0 and each later field multiplies by 37 first: if only
			// create_time = 4 is set, the sum is 4 * 37 = 148, as region adds 0.
			hash = id != null ? id.hashCode() : 0;
			hash = hash * 37 + (accid != null ? accid.hashCode() : 0);
			hash = hash * 37 + (acctype != null ? acctype.hashCode() : 0);
			hash = hash * 37 + (userid != null ? userid.hashCode() : 0);
			hash = hash * 37 + (action != null ? action.hashCode() : 0);
			hash = hash * 37 + (origin != null ? origin.hashCode() : 0);
			hash = hash * 37 + (operator != null ? operator.hashCode() : 0);
			hash = hash * 37 + (reason != null ? reason.hashCode() : 0);
			hash = hash * 37 + (create_time != null ? create_time.hashCode() : 0);
			hash = hash * 37 + (region != null ? region.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<AccountBindAudit> {

		public Long id;
		public String accid;
		public Integer acctype;
		public Integer userid;
		public Integer action;
		public Integer origin;
		public String operator;
		public String reason;
		public Integer create_time;
		public String region;

		public Builder() {
		}

		/**
		 * Seeds a copy-and-modify edit from an existing entry; null returns right after
		 * super(message) and leaves every field null.
		 */
		public Builder(AccountBindAudit message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			this.accid = message.accid;
			this.acctype = message.acctype;
			this.userid = message.userid;
			this.action = message.action;
			this.origin = message.origin;
			this.operator = message.operator;
			this.reason = message.reason;
			this.create_time = message.create_time;
			this.region = message.region;
		}

		/**
		 * Setters store the value, null included, and return this; calling one twice keeps the
		 * later value.
		 */
		public Builder accid(String accid) {
			this.accid = accid;
			return this;
		}

		public Builder acctype(Integer acctype) {
			this.acctype = acctype;
			return this;
		}

		public Builder action(Integer action) {
			this.action = action;
			return this;
		}

		@Override
		public AccountBindAudit build() {
			// Nothing is checked or defaulted here, so any field left unset is null in the built
			// entry.
			return new AccountBindAudit(this);
		}

		public Builder create_time(Integer create_time) {
			this.create_time = create_time;
			return this;
		}

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder operator(String operator) {
			this.operator = operator;
			return this;
		}

		public Builder origin(Integer origin) {
			this.origin = origin;
			return this;
		}

		public Builder reason(String reason) {
			this.reason = reason;
			return this;
		}

		public Builder region(String region) {
			this.region = region;
			return this;
		}

		public Builder userid(Integer userid) {
			this.userid = userid;
			return this;
		}
	}
}
