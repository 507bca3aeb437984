/*
 * Immutable key/value message pairing a string key with an opaque bytes value. It is built from
 * the nested Builder's fields or chaining setters via build(), and both equality and the cached
 * hash use the two fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserAttribute extends Message {

	private static final long serialVersionUID = 0L;

    public static final String DEFAULT_KEY = "";
    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

    /**
     * Tags 1 and 2 fix each field's place in the encoded form, so renumbering them breaks existing
     * encoded data.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String key;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString value;

    private UserAttribute(Builder builder) {
        this(builder.key, builder.value);
        // Both fields are set before the builder is passed to the base class.
        setBuilder(builder);
    }

    /**
     * Instantiate a new message with the specified values for every field.
     */
    public UserAttribute(String key, ByteString value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserAttribute)) return false;
        UserAttribute o = (UserAttribute) other;
        return equals(key, o.key)
                && equals(value, o.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with key and value both null, the hash is 0*37+0 = 0, and since 0 marks an
            // uncached value it is recomputed on each call.
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserAttribute> {

        public String key;
        public ByteString value;

        public Builder() {
        }

        /**
         * A null message leaves both fields null. Otherwise the key and value references are
         * copied across.
         */
        public Builder(UserAttribute message) {
            super(message);
            if (message == null)
                return;
            this.key = message.key;
            this.value = message.value;
        }

        @Override
        public UserAttribute build() {
            return new UserAttribute(this);
        }

        /**
         * Setters return this for chaining, and neither one rejects null.
         */
        public final Builder key(String val) {
            this.key = val;
            return this;
        }

        public final Builder value(ByteString val) {
            this.value = val;
            return this;
        }
    }
}
