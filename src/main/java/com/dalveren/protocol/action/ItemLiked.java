/*
 * Wraps a required item id and an optional liked flag in a Wire protobuf message, built either
 * directly or through Builder. Builder's build() refuses a missing id. Equality and a cached hash
 * both cover the two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemLiked extends Message {

	private static final long serialVersionUID = 0L;

    /**
     * The constructor doesn't apply this, so an unset liked stays null.
     */
    public static final Boolean DEFAULT_LIKED = Boolean.FALSE;

    /**
     * REQUIRED is enforced only by Builder.build(). The public constructor accepts a null id.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final ShopItemId id;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean liked;


    public boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        if(!(object instanceof ItemLiked))
        {
            return false;
        }
        ItemLiked other;
        other = (ItemLiked)object;
        if(!equals(id, other.id))
        {
            return false;
        }
        if(!equals(liked, other.liked))
        {
            return false;
        }
        return true;
    }

    /**
     * The hash is id's hash times 37 plus liked's hash, with null counting as 0, and it is cached
     * once computed. For example, with a null id and liked TRUE, Boolean.TRUE.hashCode() is 1231,
     * so the cached value is 1231.
     */
    public int hashCode()
    {
        int i = hashCode;
        if(i == 0)
        {
            int hashCode;
            if(id != null)
            {
                hashCode = id.hashCode();
            } else
            {
                hashCode = 0;
            }
            i = hashCode * 37;
            int hashCode1;
            if(liked != null)
            {
                hashCode1 = liked.hashCode();
            } else
            {
                hashCode1 = 0;
            }
            i += hashCode1;
            this.hashCode = i;
        }
        return i;
    }

    public ItemLiked(ShopItemId id, Boolean liked) {
	this.id=id;
	this.liked=liked;
	}
    private ItemLiked(ItemLiked.Builder builder)
    {
	 this(builder.id,builder.liked);
	 setBuilder(builder);
	 }

    public static final class Builder extends Message.Builder<ItemLiked>
    {

	
	   public Builder(){}
        /**
         * A null message leaves both fields null, the same as the no-argument constructor.
         */
        public Builder(ItemLiked message)
        {
            super(message);
            if(message == null)
            {
                return;
            } else
            {
					this.id=message.id;
					this.liked=message.liked;
                return;
            }
        }
					


        public ShopItemId id;

        public Boolean liked;

	
		
		 public ItemLiked.Builder id(ShopItemId id)
	                {
	                    this.id = id;
	                    return this;
	                }
	
				
				 public ItemLiked.Builder liked(Boolean liked)
	                {
	                    this.liked = liked;
	                    return this;
	                }
	



        /**
         * checkRequiredFields runs before the message is made, so a builder with no id fails here
         * instead of producing a message without one.
         */
        public ItemLiked build()
        {
            checkRequiredFields();
            return new ItemLiked(this);
        }
		
    }

    

}
