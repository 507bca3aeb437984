/*
 * An immutable Wire protocol-buffer message carrying four optional strings, each bound to a fixed
 * field tag. Instances come either from the public four-argument constructor or from a Builder,
 * whose fields are set through chained setters and then handed to the private constructor by
 * build(). Equality and hashing both cover all four fields, and the hash is cached in the
 * inherited hashCode field after first use.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BannerDetail extends Message {

    /**
     * Tags 1 to 4 are the wire identifiers, so renumbering them makes previously encoded messages
     * decode into the wrong fields.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String banner;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String banner_url;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String pc_banner;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String pc_banner_url;

    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_BANNER = "";
    public static final String DEFAULT_BANNER_URL = "";
    public static final String DEFAULT_PC_BANNER = "";
    public static final String DEFAULT_PC_BANNER_URL = "";

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BannerDetail)) {
            return false;
        }
        BannerDetail other = (BannerDetail) obj;
        // Two messages are equal when each of the four fields matches pairwise through the
        // inherited two-argument equals helper.
        return equals(banner, other.banner)
                && equals(banner_url, other.banner_url)
                && equals(pc_banner, other.pc_banner)
                && equals(pc_banner_url, other.pc_banner_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a hash that really computes to zero is recomputed on
        // every call.
        if (result == 0) {
            result = banner != null ? banner.hashCode() : 0;
            // Each field folds in as result times 37 plus its hash, with null contributing 0; when
            // all fields are null the result is 0 and is never cached.
            result = result * 37 + (banner_url != null ? banner_url.hashCode() : 0);
            result = result * 37 + (pc_banner != null ? pc_banner.hashCode() : 0);
            result = result * 37 + (pc_banner_url != null ? pc_banner_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public BannerDetail(String banner, String banner_url, String pc_banner, String pc_banner_url) {
        this.banner = banner;
        this.banner_url = banner_url;
        this.pc_banner = pc_banner;
        this.pc_banner_url = pc_banner_url;
    }

    private BannerDetail(Builder builder) {
        this(builder.banner, builder.banner_url, builder.pc_banner, builder.pc_banner_url);
        // Passes the builder to the base Message after the fields are copied.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BannerDetail> {

        public String banner;

        public String banner_url;

        public String pc_banner;

        public String pc_banner_url;

        public Builder() {
        }

        public Builder(BannerDetail message) {
            super(message);
            // A null source leaves every field null, giving the same result as the no-argument
            // constructor.
            if (message == null) return;
            this.banner = message.banner;
            this.banner_url = message.banner_url;
            this.pc_banner = message.pc_banner;
            this.pc_banner_url = message.pc_banner_url;
        }

        @Override
        public BannerDetail build() {
            return new BannerDetail(this);
        }

        /**
         * Each setter returns the same builder so calls can be chained before build().
         */
        public Builder banner(String banner) {
            this.banner = banner;
            return this;
        }

        public Builder banner_url(String banner_url) {
            this.banner_url = banner_url;
            return this;
        }

        public Builder pc_banner(String pc_banner) {
            this.pc_banner = pc_banner;
            return this;
        }

        public Builder pc_banner_url(String pc_banner_url) {
            this.pc_banner_url = pc_banner_url;
            return this;
        }
    }

}
