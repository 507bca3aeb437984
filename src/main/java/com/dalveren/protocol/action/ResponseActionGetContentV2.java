/*
 * Immutable protobuf response carrying a request id, a required error code and a repeated list of
 * ShopAR entries. The nested Builder collects the fields, and build checks that errcode is present
 * before constructing the message through the private constructor. Equality and hashing cover all
 * three fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ResponseActionGetContentV2 extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_REQUESTID = "";
	public static final Integer DEFAULT_ERRCODE = 0;
	public static final List<ShopAR> DEFAULT_SHOP_AR_LIST = Collections.emptyList();

	@ProtoField(tag = 1, type = STRING)
	public final String requestid;

	/**
	 * Marked REQUIRED, so build on the Builder fails when errcode is left unset; the public
	 * constructor does no such check.
	 */
	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer errcode;

	/**
	 * Repeated field holding nested ShopAR messages in order under tag 3.
	 */
	@ProtoField(tag = 3, messageType = ShopAR.class, label = REPEATED)
	public final List<ShopAR> shop_ar_list;

	public ResponseActionGetContentV2(String requestid, Integer errcode, List<ShopAR> shop_ar_list) {
		this.requestid = requestid;
		this.errcode = errcode;
		// The message keeps its own unmodifiable copy, so later edits to the list that was passed
		// in do not change it.
		this.shop_ar_list = immutableCopyOf(shop_ar_list);
	}

	private ResponseActionGetContentV2(Builder builder) {
		this(builder.requestid, builder.errcode, builder.shop_ar_list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ResponseActionGetContentV2))
			return false;
		ResponseActionGetContentV2 o = (ResponseActionGetContentV2) obj;
		return equals(requestid, o.requestid)
				&& equals(errcode, o.errcode)
				&& equals(shop_ar_list, o.shop_ar_list);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = requestid != null ? requestid.hashCode() : 0;
			hashCode = hashCode * 37 + (errcode != null ? errcode.hashCode() : 0);
			// A null list counts as 1 rather than 0; with all fields null the steps give 0, 0, 1,
			// so the cached hash is 1.
			hashCode = hashCode * 37 + (shop_ar_list != null ? shop_ar_list.hashCode() : 1);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ResponseActionGetContentV2> {

		public String requestid;
		public Integer errcode;
		public List<ShopAR> shop_ar_list;

		public Builder() {
		}

		public Builder(ResponseActionGetContentV2 message) {
			super(message);
			if (message == null)
				return;
			this.requestid = message.requestid;
			this.errcode = message.errcode;
			// Copied so that edits made through the builder cannot reach the source message's
			// list.
			this.shop_ar_list = copyOf(message.shop_ar_list);
		}

		public Builder requestid(String requestid) {
			this.requestid = requestid;
			return this;
		}

		public Builder errcode(Integer errcode) {
			this.errcode = errcode;
			return this;
		}

		public Builder shop_ar_list(List<ShopAR> shop_ar_list) {
			// Rejects a list containing null elements when it is set, rather than later when the
			// message is encoded.
			this.shop_ar_list = checkForNulls(shop_ar_list);
			return this;
		}

		@Override
		public ResponseActionGetContentV2 build() {
			// Runs before construction so that an unset errcode is caught by build.
			checkRequiredFields();
			return new ResponseActionGetContentV2(this);
		}
	}

}
