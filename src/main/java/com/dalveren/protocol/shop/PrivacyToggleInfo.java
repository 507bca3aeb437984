/*
 * Immutable Wire protobuf message carrying four optional boolean flags under tags 1 to 4. A
 * mutable Builder gathers values, optionally copied from an existing message, and build() hands
 * them to the private constructor, which then records the builder through setBuilder. equals
 * compares all four fields, and hashCode caches a combined value in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PrivacyToggleInfo extends Message {
    /**
     * All four defaults share the single false Boolean set in the static block; the constructors
     * store null for unset fields and never substitute these defaults.
     */
    public static final Boolean DEFAULT_ALLOW_TO_SHARE;
    public static final Boolean DEFAULT_DISPLAY_TOGGLE;
    public static final Boolean DEFAULT_ENABLE_TOGGLE;
    public static final Boolean DEFAULT_SYNC_STATUS;
    private static final long serialVersionUID = 0;
    /**
     * Fields are identified on the wire by tag, not declaration order, so allow_to_share is tag 3
     * even though it is declared first.
     */
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean allow_to_share;
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean display_toggle;
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean enable_toggle;
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean sync_status;

    public static final class Builder extends com.squareup.wire.Message.Builder<PrivacyToggleInfo> {
        public Boolean allow_to_share;
        public Boolean display_toggle;
        public Boolean enable_toggle;
        public Boolean sync_status;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null, giving the same result as the
         * no-argument constructor.
         */
        public Builder(PrivacyToggleInfo message) {
            super(message);
            if (message != null) {
                this.display_toggle = message.display_toggle;
                this.enable_toggle = message.enable_toggle;
                this.allow_to_share = message.allow_to_share;
                this.sync_status = message.sync_status;
            }
        }

        public Builder display_toggle(Boolean display_toggle) {
            this.display_toggle = display_toggle;
            return this;
        }

        public Builder enable_toggle(Boolean enable_toggle) {
            this.enable_toggle = enable_toggle;
            return this;
        }

        public Builder allow_to_share(Boolean allow_to_share) {
            this.allow_to_share = allow_to_share;
            return this;
        }

        public Builder sync_status(Boolean sync_status) {
            this.sync_status = sync_status;
            return this;
        }

        public PrivacyToggleInfo build() {
            return new PrivacyToggleInfo(this);
        }
    }

    static {
        Boolean valueOf = Boolean.valueOf(false);
        DEFAULT_DISPLAY_TOGGLE = valueOf;
        DEFAULT_ENABLE_TOGGLE = valueOf;
        DEFAULT_ALLOW_TO_SHARE = valueOf;
        DEFAULT_SYNC_STATUS = valueOf;
    }

    public PrivacyToggleInfo(Boolean display_toggle, Boolean enable_toggle, Boolean allow_to_share, Boolean sync_status) {
        this.display_toggle = display_toggle;
        this.enable_toggle = enable_toggle;
        this.allow_to_share = allow_to_share;
        this.sync_status = sync_status;
    }

    private PrivacyToggleInfo(Builder builder) {
        this(builder.display_toggle, builder.enable_toggle, builder.allow_to_share, builder.sync_status);
        // Runs only after this(...) has assigned the fields, since a constructor delegation must
        // come first.
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PrivacyToggleInfo)) {
            return false;
        }
        PrivacyToggleInfo o = (PrivacyToggleInfo) other;
        // The two-argument equals inherited from Message treats two nulls as equal, so an unset
        // flag differs from an explicit false.
        if (!equals(this.display_toggle, o.display_toggle) || !equals(this.enable_toggle, o.enable_toggle) || !equals(this.allow_to_share, o.allow_to_share) || !equals(this.sync_status, o.sync_status)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero marks the cache as empty, so a message whose fields are all null hashes to 0 and is
        // recomputed on every call.
        if (hashCode != 0) {
            return hashCode;
        }
        // For example, only display_toggle set to true gives 1231, then 1231 × 37 × 37 × 37 =
        // 62,353,843 after the three null fields add 0.
        int result = this.display_toggle != null ? this.display_toggle.hashCode() : 0;
        result = result * 37 + (this.enable_toggle != null ? this.enable_toggle.hashCode() : 0);
        result = result * 37 + (this.allow_to_share != null ? this.allow_to_share.hashCode() : 0);
        result = result * 37 + (this.sync_status != null ? this.sync_status.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
