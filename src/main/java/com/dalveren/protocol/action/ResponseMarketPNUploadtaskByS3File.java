/*
 * Immutable Wire protobuf message answering a task upload that refers to a file by path: a request
 * id, a required error code, a file path, a task type and a ResponseHeader under tags 1 to 5.
 * Values go through the Builder. Its build checks the required field, then the private constructor
 * delegates to the public one. equals and hashCode cover all five fields, and the hash is cached
 * in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.ResponseHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseMarketPNUploadtaskByS3File extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_REQUESTID = "";
	public static final Integer DEFAULT_ERRCODE = 0;
	public static final String DEFAULT_FILE_PATH = "";
	public static final Integer DEFAULT_TASK_TYPE = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String requestid;

	/**
	 * Declared REQUIRED, so build throws via checkRequiredFields while errcode is null; calling
	 * the public constructor directly skips that check.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
	public final Integer errcode;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String file_path;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer task_type;

	@ProtoField(tag = 5)
	public final ResponseHeader header;

	public ResponseMarketPNUploadtaskByS3File(String requestid, Integer errcode, String file_path, Integer task_type,
			ResponseHeader header) {
		this.requestid = requestid;
		this.errcode = errcode;
		this.file_path = file_path;
		this.task_type = task_type;
		this.header = header;
	}

	private ResponseMarketPNUploadtaskByS3File(Builder builder) {
		this(builder.requestid, builder.errcode, builder.file_path, builder.task_type, builder.header);
		// Passes the builder to the Message base once the fields are assigned.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ResponseMarketPNUploadtaskByS3File)) {
			return false;
		}
		ResponseMarketPNUploadtaskByS3File other = (ResponseMarketPNUploadtaskByS3File) obj;
		// All five fields are compared in declaration order with the base class's null-aware
		// helper.
		return equals(requestid, other.requestid) && equals(errcode, other.errcode)
				&& equals(file_path, other.file_path) && equals(task_type, other.task_type)
				&& equals(header, other.header);
	}

	@Override
	public int hashCode() {
		// Zero marks a hash that is not yet computed. Example: errcode 2 with everything else null
		// gives 0, 2, 74, 2738, 101306, which is then cached.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (requestid != null ? requestid.hashCode() : 0);
			hashCode = hashCode * 37 + (errcode != null ? errcode.hashCode() : 0);
			hashCode = hashCode * 37 + (file_path != null ? file_path.hashCode() : 0);
			hashCode = hashCode * 37 + (task_type != null ? task_type.hashCode() : 0);
			hashCode = hashCode * 37 + (header != null ? header.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ResponseMarketPNUploadtaskByS3File> {

		public String requestid;
		public Integer errcode;
		public String file_path;
		public Integer task_type;
		public ResponseHeader header;

		public Builder() {
		}

		/**
		 * Copies the five field references from an existing message, or leaves them all null when
		 * given null.
		 */
		public Builder(ResponseMarketPNUploadtaskByS3File message) {
			super(message);
			if (message == null)
				return;
			this.requestid = message.requestid;
			this.errcode = message.errcode;
			this.file_path = message.file_path;
			this.task_type = message.task_type;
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

		public Builder file_path(String addfile_path) {
			this.file_path = addfile_path;
			return this;
		}

		public Builder task_type(Integer addtask_type) {
			this.task_type = addtask_type;
			return this;
		}

		public Builder header(ResponseHeader addheader) {
			this.header = addheader;
			return this;
		}

		@Override
		public ResponseMarketPNUploadtaskByS3File build() {
			// Must come before construction, so a missing errcode stops the build before any
			// message exists.
			checkRequiredFields();
			return new ResponseMarketPNUploadtaskByS3File(this);
		}
	}

}
