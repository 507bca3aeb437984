/*
 * Immutable Wire protobuf message pairing two optional strings at tags 1 and 2, created directly
 * or through its nested Builder, with equals and hashCode covering both fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShopContact extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PLATFORM = "";
    public static final String DEFAULT_ACCOUNT = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String platform;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String account;

    /**
     * Stores both values as given, so null stays null instead of becoming the empty-string
     * defaults.
     */
    public ShopContact(String platform, String account) {
        
        this.platform = platform;
        
        this.account = account;
    }

    private ShopContact(Builder builder) {
        this(builder.platform, builder.account);
        
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShopContact)) return false;
        ShopContact o = (ShopContact) obj;
        return equals(platform, o.platform)
                && equals(account, o.account);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: platform "a" with account null gives 97 * 37 + 0 = 3589, which is then
            // kept. With both null the result is 0, so it is recomputed on every call.
            result = platform != null ? platform.hashCode() : 0;
            result = result * 37 + (account != null ? account.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ShopContact> {
        
        public String platform;
        public String account;
        
        public Builder() {
            super();
        }
        
        /**
         * A null source yields an empty builder. Otherwise both strings are copied by reference,
         * and since strings are immutable, builder and message can share them.
         */
        public Builder(ShopContact o) {
            super(o);
            if (o == null) return;
            this.platform = o.platform;
            this.account = o.account;
        }
        
        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }
        
        public Builder account(String account) {
            this.account = account;
            return this;
        }
        
        @Override
        public ShopContact build() {
            return new ShopContact(this);
        }
    }
}
