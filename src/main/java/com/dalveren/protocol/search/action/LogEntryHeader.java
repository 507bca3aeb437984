/*
 * Holds one immutable protobuf message with five optional scalar fields mapped to wire tags 1
 * through 5: an address string, two 64-bit values, a 32-bit code and a name. A mutable Builder
 * collects the same fields and produces the message. Callers either fill a Builder through its
 * chained setters and call build, or use the public constructor directly. Equality and hashing
 * compare all five fields, with null counted as a distinct value.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class LogEntryHeader extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_SERVER_IP = "";
	public static final Long DEFAULT_LOGTIME = 0L;
	public static final Integer DEFAULT_CMD = 0;
	public static final String DEFAULT_CMDNAME = "";
	/**
	 * Reuses the same 0L instance as DEFAULT_LOGTIME, so both defaults are equal zero values.
	 */
	public static final Long DEFAULT_DURATION_MS = DEFAULT_LOGTIME;

	@ProtoField(tag = 1, type = STRING)
	public final String server_ip;

	@ProtoField(tag = 2, type = INT64)
	public final Long logtime;

	@ProtoField(tag = 3, type = INT32)
	public final Integer cmd;

	@ProtoField(tag = 4, type = STRING)
	public final String cmdname;

	@ProtoField(tag = 5, type = INT64)
	public final Long duration_ms;

	/**
	 * The fields are copied first, and then setBuilder hands the builder to Message so that its
	 * unknown fields travel with the new message.
	 */
	private LogEntryHeader(Builder builder) {
		this(builder.server_ip, builder.logtime, builder.cmd, builder.cmdname, builder.duration_ms);
		setBuilder(builder);
	}

	/**
	 * Stores each argument as given, so a null stays null and no DEFAULT_ value is substituted.
	 */
	public LogEntryHeader(String server_ip, Long logtime, Integer cmd, String cmdname, Long duration_ms) {
		this.server_ip = server_ip;
		this.logtime = logtime;
		this.cmd = cmd;
		this.cmdname = cmdname;
		this.duration_ms = duration_ms;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof LogEntryHeader)) return false;
		LogEntryHeader o = (LogEntryHeader) obj;
		return equals(server_ip, o.server_ip)
				&& equals(logtime, o.logtime)
				&& equals(cmd, o.cmd)
				&& equals(cmdname, o.cmdname)
				&& equals(duration_ms, o.duration_ms);
	}

	@Override
	public int hashCode() {
		// The hash is cached in Message's hashCode field, where 0 means not yet computed. A header
		// whose hash really is 0, such as one with every field null, is therefore recomputed on
		// each call.
		int result = hashCode;
		if (result == 0) {
			result = server_ip != null ? server_ip.hashCode() : 0;
			result = result * 37 + (logtime != null ? logtime.hashCode() : 0);
			result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
			result = result * 37 + (cmdname != null ? cmdname.hashCode() : 0);
			result = result * 37 + (duration_ms != null ? duration_ms.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<LogEntryHeader> {

		public String server_ip;
		public Long logtime;
		public Integer cmd;
		public String cmdname;
		public Long duration_ms;

		public Builder() {
			super();
		}

		public Builder(LogEntryHeader message) {
			super(message);
			// A null source yields an empty builder, the same as the no-arg constructor.
			if (message == null) return;
			this.server_ip = message.server_ip;
			this.logtime = message.logtime;
			this.cmd = message.cmd;
			this.cmdname = message.cmdname;
			this.duration_ms = message.duration_ms;
		}

		public Builder server_ip(String server_ip) {
			this.server_ip = server_ip;
			return this;
		}

		public Builder logtime(Long logtime) {
			this.logtime = logtime;
			return this;
		}

		public Builder cmd(Integer cmd) {
			this.cmd = cmd;
			return this;
		}

		public Builder cmdname(String cmdname) {
			this.cmdname = cmdname;
			return this;
		}

		public Builder duration_ms(Long duration_ms) {
			this.duration_ms = duration_ms;
			return this;
		}

		@Override
		public LogEntryHeader build() {
			return new LogEntryHeader(this);
		}
	}

}
