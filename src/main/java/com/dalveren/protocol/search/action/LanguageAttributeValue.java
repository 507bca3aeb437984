/*
 * Immutable Wire message pairing a language string with a value string, fields 1 and 2. The
 * Builder's chained setters fill both fields, and build() hands them to the public constructor by
 * way of the private one. The copy constructor seeds a builder from an existing message, or leaves
 * both fields null when given null.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LanguageAttributeValue extends Message {

    private static final long serialVersionUID = 0;
    /**
     * Defaults for the two string fields. The constructor stores whatever it receives, null
     * included, without swapping these in.
     */
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_VALUE = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String language;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    private LanguageAttributeValue(LanguageAttributeValue.Builder builder) {
        this(builder.language, builder.value);
        this.setBuilder(builder);
    }

    public LanguageAttributeValue(String language, String value) {
        this.language = language;
        this.value = value;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LanguageAttributeValue)) {
            return false;
        } else {
            LanguageAttributeValue other = (LanguageAttributeValue) o;
            // Both fields must match, compared through the Message base's two-argument equals
            // helper.
            return this.equals(this.language, other.language) && this.equals(this.value, other.value);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Language is weighted by 37 before value is added, so swapping the two strings
            // usually changes the hash.
            result = (this.language != null ? this.language.hashCode() : 0) * 37 + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LanguageAttributeValue> {
        public String language;
        public String value;

        public Builder() {
        }

        public Builder(LanguageAttributeValue message) {
            super(message);
            if (message != null) {
                this.language = message.language;
                this.value = message.value;
            }

        }

        public LanguageAttributeValue.Builder language(String language) {
            this.language = language;
            return this;
        }

        public LanguageAttributeValue.Builder value(String value) {
            this.value = value;
            return this;
        }

        public LanguageAttributeValue build() {
            return new LanguageAttributeValue(this);
        }
    }
}
