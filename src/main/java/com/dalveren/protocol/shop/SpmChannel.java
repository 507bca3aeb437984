/*
 * Wire protobuf message carrying an int64 channel id (tag 1) and a repeated list of option strings
 * (tag 2). Callers fill the Builder or copy an existing message into it, and build() hands the
 * builder to the private constructor, which delegates to the public one that makes the list
 * immutable. equals compares both fields, and hashCode combines them once and caches the value in
 * the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SpmChannel extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors never apply these defaults, so an unset spm_channel_id stays null on the
	 * built message.
	 */
	public static final Long DEFAULT_SPM_CHANNEL_ID = 0L;
	public static final List<String> DEFAULT_SPM_CHANNEL_OPTION_INFOS = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long spm_channel_id;

	@ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.STRING)
	public final List<String> spm_channel_option_infos;

	private SpmChannel(Builder builder) {
		this(builder.spm_channel_id, builder.spm_channel_option_infos);
		setBuilder(builder);
	}

	public SpmChannel(Long spm_channel_id, List<String> spm_channel_option_infos) {
		this.spm_channel_id = spm_channel_id;
		this.spm_channel_option_infos = immutableCopyOf(spm_channel_option_infos);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof SpmChannel)) return false;
		SpmChannel o = (SpmChannel) other;
		return equals(spm_channel_id, o.spm_channel_id)
				&& equals(spm_channel_option_infos, o.spm_channel_option_infos);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = spm_channel_id != null ? spm_channel_id.hashCode() : 0;
			// For id 5 and an empty option list, the result is 5 * 37 + 1 = 186, since an empty
			// list hashes to 1.
			result = result * 37 + (spm_channel_option_infos != null ? spm_channel_option_infos.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<SpmChannel> {

		public Long spm_channel_id;

		public List<String> spm_channel_option_infos;

		public Builder() {
		}

		public Builder(SpmChannel message) {
			super(message);
			// A null source leaves both fields unset, matching the no-argument constructor.
			if (message == null) return;
			this.spm_channel_id = message.spm_channel_id;
			this.spm_channel_option_infos = copyOf(message.spm_channel_option_infos);
		}

		public Builder spm_channel_id(Long spm_channel_id) {
			this.spm_channel_id = spm_channel_id;
			return this;
		}

		public Builder spm_channel_option_infos(List<String> spm_channel_option_infos) {
			// This list is turned into an immutable copy only when build() reaches the public
			// constructor.
			this.spm_channel_option_infos = checkForNulls(spm_channel_option_infos);
			return this;
		}

		@Override
		public SpmChannel build() {
			return new SpmChannel(this);
		}
	}

}
