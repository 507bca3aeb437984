/*
 * Wraps a repeated list of Notification messages (tag 1) as an immutable Wire message. It is built
 * either directly from a list or through the nested Builder, whose build() passes its notis list
 * to the private constructor. Equality and hashing depend only on that one list.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Notifications extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Notification> DEFAULT_NOTIS = Collections
			.<Notification> emptyList();

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = Notification.class)
	public final List<Notification> notis;

	private Notifications(Builder builder) {
		this(builder.notis);
		setBuilder(builder);
	}

	public Notifications(List<Notification> notis) {
		this.notis = immutableCopyOf(notis);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Notifications))
			return false;
		return equals(notis, ((Notifications) obj).notis);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The inherited hashCode field caches the result, with 0 meaning not yet computed; a
			// null list hashes to 1.
			result = notis != null ? notis.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Notifications> {

		public List<Notification> notis;

		public Builder() {
		}

		public Builder(Notifications message) {
			super(message);
			if (message == null)
				return;
			this.notis = copyOf(message.notis);
		}

		public Builder notis(List<Notification> notis) {
			// Unlike the public constructor, this setter passes the list through checkForNulls
			// before storing it.
			this.notis = checkForNulls(notis);
			return this;
		}

		@Override
		public Notifications build() {
			return new Notifications(this);
		}
	}

}
