/*
 * Immutable Wire message asking to clear an order for one shop, carrying an optional request id
 * and token around a required shop id. The Builder collects values through chained setters; build
 * checks that shopid is set, then the private constructor copies the three fields and passes the
 * builder to setBuilder. equals and hashCode cover all three fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartClearOrder extends Message
{

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    /**
     * Required: Builder.build fails while shopid is null, but the public constructor accepts null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String token;

    public CartClearOrder(String requestid, Long shopid, String token)
    {
        this.requestid = requestid;
        this.shopid = shopid;
        this.token = token;
    }

    private CartClearOrder(CartClearOrder.Builder builder)
    {
        this(builder.requestid, builder.shopid, builder.token);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CartClearOrder))
        {
            return false;
        }
        CartClearOrder o = (CartClearOrder) obj;
        return equals(requestid, o.requestid) && equals(shopid, o.shopid) && equals(token, o.token);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Fields fold in the order requestid, shopid, token with factor 37, so swapping the
            // requestid and token values changes the hash. Example: requestid null, shopid 5,
            // token null gives 0, then 0*37+5=5, then 5*37+0=185.
            int hash = requestid != null ? requestid.hashCode() : 0;
            hash = hash * 37 + (shopid != null ? shopid.hashCode() : 0);
            hash = hash * 37 + (token != null ? token.hashCode() : 0);
            result = hash;
            hashCode = result;
        }
        return result;
    }
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_REQUESTID = "";
    public static final Long DEFAULT_SHOPID = 0L;
    /**
     * These defaults aren't applied by the constructor; unset fields stay null.
     */
    public static final String DEFAULT_TOKEN = "";

    public static final class Builder extends Message.Builder<CartClearOrder>
    {

        public String requestid;
        public Long shopid;
        public String token;

        public Builder()
        {
        }

        /**
         * A null message leaves all fields null, so build would then fail on the missing shopid.
         */
        public Builder(CartClearOrder message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            requestid = message.requestid;
            shopid = message.shopid;
            token = message.token;
        }

        public Builder requestid(String requestid)
        {
            this.requestid = requestid;
            return this;
        }

        public Builder shopid(Long shopid)
        {
            this.shopid = shopid;
            return this;
        }

        public Builder token(String token)
        {
            this.token = token;
            return this;
        }


        @Override
        public CartClearOrder build()
        {
            // Runs before construction so a message without shopid never gets built this way.
            checkRequiredFields();
            return new CartClearOrder(this);
        }

    }

}
