/*
 * Immutable Wire protobuf message returning the outcome of a task upload: a request id, a required
 * error code, a repeated list of MarketPushnotiTasklist entries and a ResponseHeader. The Builder
 * collects the values, and build enforces the required field before handing off to the
 * constructors, which wrap the list with immutableCopyOf. equals and hashCode cover all four
 * fields.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.ResponseHeader;
import com.dalveren.protocol.shop.MarketPushnotiTasklist;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponseMarketPNUploadtask extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_REQUESTID = "";
	public static final Integer DEFAULT_ERRCODE = 0;
	public static final List<MarketPushnotiTasklist> DEFAULT_TASK_LIST = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String requestid;

	/**
	 * Declared REQUIRED, so build fails through checkRequiredFields while errcode is still null;
	 * the public constructor does not check it.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
	public final Integer errcode;

	@ProtoField(label = Label.REPEATED, tag = 3, messageType = MarketPushnotiTasklist.class)
	public final List<MarketPushnotiTasklist> task_list;

	@ProtoField(tag = 5)
	public final ResponseHeader header;

	public ResponseMarketPNUploadtask(String requestid, Integer errcode,
			List<MarketPushnotiTasklist> task_list, ResponseHeader header) {
		this.requestid = requestid;
		this.errcode = errcode;
		// The list is stored through immutableCopyOf rather than as the caller's reference.
		this.task_list = immutableCopyOf(task_list);
		this.header = header;
	}

	private ResponseMarketPNUploadtask(Builder builder) {
		this(builder.requestid, builder.errcode, builder.task_list,
				builder.header);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ResponseMarketPNUploadtask)) {
			return false;
		}
		ResponseMarketPNUploadtask other = (ResponseMarketPNUploadtask) obj;
		return equals(requestid, other.requestid)
				&& equals(errcode, other.errcode)
				&& equals(task_list, other.task_list)
				&& equals(header, other.header);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (requestid != null ? requestid.hashCode() : 0);
			hashCode = hashCode * 37 + (errcode != null ? errcode.hashCode() : 0);
			// Unlike the other fields, a null list adds 1 rather than 0. Example: errcode 5 with
			// everything else null gives 0, then 5, then 5*37+1 = 186, then 186*37 = 6882.
			hashCode = hashCode * 37 + (task_list != null ? task_list.hashCode() : 1);
			hashCode = hashCode * 37 + (header != null ? header.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ResponseMarketPNUploadtask> {

		public String requestid;
		public Integer errcode;
		public List<MarketPushnotiTasklist> task_list;
		public ResponseHeader header;

		public Builder() {
		}

		public Builder(ResponseMarketPNUploadtask message) {
			super(message);
			if (message == null)
				return;
			this.requestid = message.requestid;
			this.errcode = message.errcode;
			// The list goes through copyOf, while the other fields are assigned directly from the
			// message.
			this.task_list = copyOf(message.task_list);
			this.header = message.header;
		}

		public Builder requestid(String addrequestid) {
			this.requestid = addrequestid;
			return this;
		}

		public Builder errcode(Integer adderrcode) {
			this.errcode = adderrcode;
			return this;
		}

		public Builder task_list(List<MarketPushnotiTasklist> addtask_list) {
			// checkForNulls rejects a list with null elements here, when it is set, rather than at
			// build.
			this.task_list = checkForNulls(addtask_list);
			return this;
		}

		public Builder header(ResponseHeader addheader) {
			this.header = addheader;
			return this;
		}

		@Override
		public ResponseMarketPNUploadtask build() {
			checkRequiredFields();
			return new ResponseMarketPNUploadtask(this);
		}
	}

}
