/*
 * Immutable protocol-buffer message carrying two optional boolean flags, kol and seller, which the
 * Wire runtime reads and writes as fields 1 and 2 through the @ProtoField annotations. Instances
 * are made either directly with the public constructor or through the nested Builder, whose
 * chained setters fill public fields that build() hands to the private constructor.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchFeedUserOption extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults, so a flag left unset stays null and readers
     * wanting false must fall back to these constants.
     */
    public static final Boolean DEFAULT_KOL = Boolean.valueOf(false);
    public static final Boolean DEFAULT_SELLER = Boolean.valueOf(false);

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean kol;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean seller;

    public SearchFeedUserOption(Boolean kol, Boolean seller) {
        this.kol = kol;
        this.seller = seller;
    }

    private SearchFeedUserOption(Builder builder) {
        this(builder.kol, builder.seller);
        // Runs after the field values are set and carries the builder's unknown fields over into
        // the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchFeedUserOption)) return false;
        SearchFeedUserOption other = (SearchFeedUserOption) o;
        return equals(kol, other.kol)
                && equals(seller, other.seller);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; for kol=true
        // and seller=false it is 1231*37+1237 = 46784.
        int result = hashCode;
        if (result == 0) {
            result = kol != null ? kol.hashCode() : 0;
            result = result * 37 + (seller != null ? seller.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SearchFeedUserOption> {

        public Boolean kol;
        public Boolean seller;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so one flag can be changed before building a
         * new instance; a null message leaves an empty builder.
         */
        public Builder(SearchFeedUserOption message) {
            super(message);
            if (message == null) return;
            this.kol = message.kol;
            this.seller = message.seller;
        }

        public Builder kol(Boolean kol) {
            this.kol = kol;
            return this;
        }

        public Builder seller(Boolean seller) {
            this.seller = seller;
            return this;
        }

        @Override
        public SearchFeedUserOption build() {
            return new SearchFeedUserOption(this);
        }
    }
}
