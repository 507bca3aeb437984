/*
 * Immutable protobuf pair of a language and its translated text, both optional strings on tags 1
 * and 2. It is built directly or through the Builder, compared field by field and hashed once into
 * the inherited cache.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MultiLangTxt extends Message {

    /**
     * Supported languages
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String language;

    /**
     * Corresponding Translated Text
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    private static final long serialVersionUID = 0L;

    /**
     * Fallbacks for readers when a field is null; a freshly built message keeps nulls, not these
     * empty strings.
     */
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_VALUE = "";

    public MultiLangTxt(String language, String value) {
        this.language = language;
        this.value = value;
    }

    private MultiLangTxt(Builder builder) {
        this(builder.language, builder.value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MultiLangTxt)) return false;
        MultiLangTxt o = (MultiLangTxt) other;
        return equals(language, o.language)
                && equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // The hash is recomputed only while the cache holds zero. Example: language "en" and value
        // null gives "en".hashCode() * 37 = 3241 * 37 = 119917.
        int result = hashCode;
        if (result == 0) {
            result = language != null ? language.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MultiLangTxt> {

        public String language;
        public String value;

        public Builder() {
        }

        public Builder(MultiLangTxt message) {
            super(message);
            // A null source leaves both fields null.
            if (message == null) return;
            this.language = message.language;
            this.value = message.value;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public MultiLangTxt build() {
            // Both fields are optional, so build never rejects the builder and may return a
            // message holding nulls.
            return new MultiLangTxt(this);
        }
    }
}
