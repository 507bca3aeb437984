/*
 * Immutable Wire message carrying one optional 32-bit error code, built directly or through its
 * Builder, whose build hands itself to the private constructor. Equality and hashing depend on
 * errcode alone.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CartBuyAgainError extends Message
{

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer errcode;

    public CartBuyAgainError(Integer errcode)
    {
        this.errcode = errcode;
    }

    private CartBuyAgainError(CartBuyAgainError.Builder builder)
    {
        this(builder.errcode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CartBuyAgainError))
        {
            return false;
        }
        CartBuyAgainError o = (CartBuyAgainError) obj;
        return equals(errcode, o.errcode);
    }

    @Override
    public int hashCode()
    {
        // Caches the code's own Integer hash in the inherited field; a null code and a code of 0
        // both hash to 0, so such messages are rehashed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = errcode != null ? errcode.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    private static final long serialVersionUID = 0L;
    /**
     * Not applied by the constructor; an unset errcode stays null.
     */
    public static final Integer DEFAULT_ERRCODE = 0;

    public static final class Builder extends Message.Builder<CartBuyAgainError>
    {

        public Integer errcode;

        public Builder()
        {
        }

        /**
         * Copies the one field from an existing message; a null message yields an empty builder.
         */
        public Builder(CartBuyAgainError message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            errcode = message.errcode;
        }

        public Builder errcode(Integer errcode)
        {
            this.errcode = errcode;
            return this;
        }

        @Override
        public CartBuyAgainError build()
        {
            return new CartBuyAgainError(this);
        }

    }

}
