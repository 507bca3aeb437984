/*
 * Wraps one optional nested UserPurchaseRules message at tag 1 in an immutable Wire message.
 * Values are set either directly through the public constructor or on the mutable Builder. The
 * Builder's build() routes through the private constructor, so the builder is attached only after
 * the field is assigned. Equality and the cached hash depend on that single field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocalServiceRules extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1)
	public final UserPurchaseRules user_purchase_rules;

	public LocalServiceRules(UserPurchaseRules user_purchase_rules) {
		this.user_purchase_rules = user_purchase_rules;
	}

	private LocalServiceRules(Builder builder) {
		this(builder.user_purchase_rules);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LocalServiceRules)) return false;
		return equals(user_purchase_rules, ((LocalServiceRules) other).user_purchase_rules);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// An unset field hashes to 0, which the cache treats as not computed, so the hash is
		// recalculated on each call.
		return result != 0 ? result : (hashCode = (user_purchase_rules != null ? user_purchase_rules.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<LocalServiceRules> {

		public UserPurchaseRules user_purchase_rules;

		public Builder() {
			super();
		}

		public Builder(LocalServiceRules message) {
			super(message);
			if (message == null) return;
			this.user_purchase_rules = message.user_purchase_rules;
		}

		public Builder user_purchase_rules(UserPurchaseRules user_purchase_rules) {
			this.user_purchase_rules = user_purchase_rules;
			return this;
		}

		@Override
		public LocalServiceRules build() {
			return new LocalServiceRules(this);
		}
	}

}
