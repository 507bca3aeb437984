/*
 * Immutable Wire message describing one cart item change within a shop: a required shop id plus
 * optional old and new CartItemBrief sub-messages. The Builder gathers the three values, and build
 * checks required fields before the private constructor copies them and passes the builder to
 * setBuilder. equals and hashCode compare the nested messages through their own equals and
 * hashCode.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartChangeItemInfo extends Message
{

    /**
     * Marked required, so Builder.build rejects a builder whose shopid is still null; the public
     * constructor makes no such check.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 2)
    public final CartItemBrief old_item;

    @ProtoField(tag = 3)
    public final CartItemBrief new_item;

    public CartChangeItemInfo(Long shopid, CartItemBrief old_item, CartItemBrief new_item)
    {
        this.shopid = shopid;
        this.old_item = old_item;
        this.new_item = new_item;
    }

    private CartChangeItemInfo(CartChangeItemInfo.Builder builder)
    {
        this(builder.shopid, builder.old_item, builder.new_item);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CartChangeItemInfo))
        {
            return false;
        }
        CartChangeItemInfo o = (CartChangeItemInfo) obj;
        return equals(shopid, o.shopid) && equals(old_item, o.old_item) && equals(new_item, o.new_item);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int hash = shopid != null ? shopid.hashCode() : 0;
            // Nested hashes fold in with factor 37; a null old_item or new_item contributes 0, so
            // an absent item and one hashing to 0 look alike here, though equals still tells them
            // apart.
            hash = hash * 37 + (old_item != null ? old_item.hashCode() : 0);
            hash = hash * 37 + (new_item != null ? new_item.hashCode() : 0);
            result = hash;
            hashCode = result;
        }
        return result;
    }
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;

    public static final class Builder extends Message.Builder<CartChangeItemInfo>
    {

        public Long shopid;
        public CartItemBrief old_item;
        public CartItemBrief new_item;

        public Builder()
        {
        }

        public Builder(CartChangeItemInfo message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            shopid = message.shopid;
            // The nested messages are shared by reference with the source message rather than
            // rebuilt.
            old_item = message.old_item;
            new_item = message.new_item;
        }

        public Builder shopid(Long shopid)
        {
            this.shopid = shopid;
            return this;
        }

        public Builder old_item(CartItemBrief old_item)
        {
            this.old_item = old_item;
            return this;
        }

        public Builder new_item(CartItemBrief new_item)
        {
            this.new_item = new_item;
            return this;
        }


        @Override
        public CartChangeItemInfo build()
        {
            // Must run before construction; checkRequiredFields raises an error when shopid is
            // null, so no message leaves build without it.
            checkRequiredFields();
            return new CartChangeItemInfo(this);
        }

    }

}
