/*
 * Immutable Wire protobuf message wrapping a repeated field of ShopContact messages at tag 1,
 * created directly or through its nested Builder. Both equals and hashCode depend only on that
 * list.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopContactList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ShopContact> DEFAULT_CONTACT = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = ShopContact.class)
    public final List<ShopContact> contact;

    public ShopContactList(List<ShopContact> contact) {
        
        this.contact = immutableCopyOf(contact);
    }

    private ShopContactList(Builder builder) {
        this(builder.contact);
        
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ShopContactList)) return false;
        ShopContactList o = (ShopContactList) obj;
        return equals(contact, o.contact);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Uses 1 for a null list so the stored value is non-zero. An empty list also hashes to 1,
        // so null and empty share a hash. A list whose own hash is 0 is recomputed on every call.
        return result != 0 ? result : (hashCode = contact != null ? contact.hashCode() : 1);
    }
    
    public static final class Builder extends Message.Builder<ShopContactList> {
        
        public List<ShopContact> contact;
        
        public Builder() {
            super();
        }
        
        /**
         * A null source leaves contact null, and a later build() then hands null to the
         * constructor.
         */
        public Builder(ShopContactList o) {
            super(o);
            if (o == null) return;
            this.contact = copyOf(o.contact);
        }
        
        public Builder contact(List<ShopContact> contact) {
            this.contact = checkForNulls(contact);
            return this;
        }
        
        @Override
        public ShopContactList build() {
            return new ShopContactList(this);
        }
    }
}
