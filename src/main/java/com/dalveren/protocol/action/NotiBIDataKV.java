/*
 * Immutable protobuf key/value string pair on tags 1 and 2, with a Builder for piecewise
 * construction; two pairs are equal when both strings match or are both null.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotiBIDataKV extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String key;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";

    public NotiBIDataKV(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * setBuilder runs after the fields are assigned, so the Wire base class receives the builder
     * only once the pair is set.
     */
    private NotiBIDataKV(Builder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NotiBIDataKV)) return false;
        NotiBIDataKV o = (NotiBIDataKV) other;
        return equals(key, o.key)
                && equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // Computed once and then cached, unless the result is zero. Example: key "a" and value
        // null gives 97 * 37 = 3589.
        int result = hashCode;
        if (result == 0) {
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotiBIDataKV> {

        public String key;
        public String value;

        public Builder() {
        }

        public Builder(NotiBIDataKV message) {
            super(message);
            // With a null source, both fields stay null, as with the empty constructor.
            if (message == null) return;
            this.key = message.key;
            this.value = message.value;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public NotiBIDataKV build() {
            // No field is required, so any mix of null key and value is accepted.
            return new NotiBIDataKV(this);
        }
    }
}
