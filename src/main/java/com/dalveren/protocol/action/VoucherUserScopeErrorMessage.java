/*
 * Groups three nested VoucherCustomisedLabel messages (title, content and link text) with a link
 * string into one immutable Wire message. Builder collects the four values, and build() passes
 * them through the private constructor. equals and hashCode defer to the nested labels' own equals
 * and hashCode, and the hash is cached after its first nonzero result.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherUserScopeErrorMessage extends Message {
    public static final String DEFAULT_CUSTOM_LINK = "";
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String custom_link;
    /**
     * The label fields omit a datatype because Wire defaults an unspecified ProtoField type to a
     * nested message; only custom_link needs an explicit STRING.
     */
    @ProtoField(tag = 4)
    public final VoucherCustomisedLabel custom_link_text;
    @ProtoField(tag = 2)
    public final VoucherCustomisedLabel content;
    @ProtoField(tag = 1)
    public final VoucherCustomisedLabel title;

    /**
     * Used only by build(); the builder is passed to Message after the four fields are set.
     */
    private VoucherUserScopeErrorMessage(Builder builder) {
        this(builder.title, builder.content, builder.custom_link, builder.custom_link_text);
        setBuilder(builder);
    }

    public VoucherUserScopeErrorMessage(VoucherCustomisedLabel title, VoucherCustomisedLabel content, String custom_link, VoucherCustomisedLabel custom_link_text) {
        this.title = title;
        this.content = content;
        this.custom_link = custom_link;
        this.custom_link_text = custom_link_text;
    }

    /**
     * Equal only when all four fields match under Message's null-tolerant equals helper, so the
     * nested labels are compared by their own equals.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VoucherUserScopeErrorMessage)) {
            return false;
        }
        VoucherUserScopeErrorMessage voucherUserScopeErrorMessage = (VoucherUserScopeErrorMessage) obj;
        if (!equals(this.title, voucherUserScopeErrorMessage.title) || !equals(this.content, voucherUserScopeErrorMessage.content) || !equals(this.custom_link, voucherUserScopeErrorMessage.custom_link) || !equals(this.custom_link_text, voucherUserScopeErrorMessage.custom_link_text)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        VoucherCustomisedLabel title = this.title;
        // Starts at 0 so that a null custom_link_text adds nothing; the if below replaces it only
        // when a label is present.
        int linkTextHash = 0;
        int hashCode = (title != null ? title.hashCode() : 0) * 37;
        VoucherCustomisedLabel content = this.content;
        int hashCode2 = (hashCode + (content != null ? content.hashCode() : 0)) * 37;
        String customLink = this.custom_link;
        int hashCode3 = (hashCode2 + (customLink != null ? customLink.hashCode() : 0)) * 37;
        VoucherCustomisedLabel customLinkText = this.custom_link_text;
        if (customLinkText != null) {
            linkTextHash = customLinkText.hashCode();
        }
        // There is no final multiply for the last field. If the total is 0, for example when every
        // field is null, the cache check above misses and the hash is recomputed on each call.
        int result = hashCode3 + linkTextHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<VoucherUserScopeErrorMessage> {
        public String custom_link;
        public VoucherCustomisedLabel custom_link_text;
        public VoucherCustomisedLabel content;
        public VoucherCustomisedLabel title;

        public Builder() {
        }

        /**
         * Copies all four references from an existing message, so the nested labels are shared
         * rather than duplicated; a null argument leaves every field null.
         */
        public Builder(VoucherUserScopeErrorMessage voucherUserScopeErrorMessage) {
            super(voucherUserScopeErrorMessage);
            if (voucherUserScopeErrorMessage != null) {
                this.title = voucherUserScopeErrorMessage.title;
                this.content = voucherUserScopeErrorMessage.content;
                this.custom_link = voucherUserScopeErrorMessage.custom_link;
                this.custom_link_text = voucherUserScopeErrorMessage.custom_link_text;
            }
        }

        public Builder title(VoucherCustomisedLabel title) {
            this.title = title;
            return this;
        }

        public Builder content(VoucherCustomisedLabel content) {
            this.content = content;
            return this;
        }

        public Builder custom_link(String custom_link) {
            this.custom_link = custom_link;
            return this;
        }

        public Builder custom_link_text(VoucherCustomisedLabel custom_link_text) {
            this.custom_link_text = custom_link_text;
            return this;
        }

        @Override
        public VoucherUserScopeErrorMessage build() {
            return new VoucherUserScopeErrorMessage(this);
        }
    }
}
