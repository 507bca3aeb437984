/*
 * Immutable Wire protobuf message holding three optional 64-bit fields for one bundle item, built
 * either directly through the public constructor or through the nested Builder. The Builder
 * collects field values through chained setters, and build passes the builder to the private
 * constructor, which copies the fields and hands the builder to setBuilder. equals and hashCode
 * both cover exactly the three fields, so two messages with the same values compare and hash
 * alike.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartBundleItem extends Message
{

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long modelid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long display_price;

    public CartBundleItem(Long itemid, Long modelid, Long display_price)
    {
        this.itemid = itemid;
        this.modelid = modelid;
        this.display_price = display_price;
    }

    /**
     * Routes through the public constructor so field assignment stays in one place; setBuilder
     * then lets the base class take whatever else the builder carries.
     */
    private CartBundleItem(CartBundleItem.Builder builder)
    {
        this(builder.itemid, builder.modelid, builder.display_price);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CartBundleItem))
        {
            return false;
        }
        CartBundleItem o = (CartBundleItem) obj;
        return equals(itemid, o.itemid) && equals(modelid, o.modelid) && equals(display_price, o.display_price);
    }

    @Override
    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed,
        // so a message whose real hash is zero is recomputed on every call. Example: itemid 1,
        // modelid 2, display_price 3 gives 1, then 1*37+2=39, then 39*37+3=1446.
        int result = hashCode;
        if (result == 0)
        {
            int hash = itemid != null ? itemid.hashCode() : 0;
            hash = hash * 37 + (modelid != null ? modelid.hashCode() : 0);
            hash = hash * 37 + (display_price != null ? display_price.hashCode() : 0);
            result = hash;
            hashCode = result;
        }
        return result;
    }
    private static final long serialVersionUID = 0L;
    /**
     * The constructor doesn't substitute these defaults, so an unset field stays null.
     */
    public static final Long DEFAULT_ITEMID = 0L;
    public static final Long DEFAULT_MODELID = 0L;
    public static final Long DEFAULT_DISPLAY_PRICE = 0L;

    public static final class Builder extends Message.Builder<CartBundleItem>
    {

        public Long itemid;
        public Long modelid;
        public Long display_price;

        public Builder()
        {
        }

        /**
         * A null message leaves every field null, the same as the empty Builder.
         */
        public Builder(CartBundleItem message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            itemid = message.itemid;
            modelid = message.modelid;
            display_price = message.display_price;
        }

        public Builder itemid(Long itemid)
        {
            this.itemid = itemid;
            return this;
        }

        public Builder modelid(Long modelid)
        {
            this.modelid = modelid;
            return this;
        }

        public Builder display_price(Long display_price)
        {
            this.display_price = display_price;
            return this;
        }


        @Override
        public CartBundleItem build()
        {
            // No field is required, so build succeeds even when nothing was set.
            return new CartBundleItem(this);
        }

    }

}
