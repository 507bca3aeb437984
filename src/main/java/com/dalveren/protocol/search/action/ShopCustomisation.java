/*
 * Immutable Wire protobuf message carrying a display title, an image URL and a 64-bit collection
 * id, each of which may be null when unset. Instances come from the public constructor or from
 * filling a mutable Builder and calling build, which also passes the builder to the base class
 * through setBuilder. Equality compares all three fields null-safely, and the hash is computed
 * lazily and cached in the inherited hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShopCustomisation extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Defaults for readers of absent fields; neither constructor substitutes them, so an unset
     * field stays null.
     */
    public static final String DEFAULT_DISPLAY_TITLE = "";
    public static final String DEFAULT_IMAGE_URL = "";
    public static final Long DEFAULT_COLLECTION_ID = 0L;

    /**
     * The tag numbers identify each value on the wire, so they must stay unchanged.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String display_title;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String image_url;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long collection_id;

    public ShopCustomisation(String display_title, String image_url, Long collection_id)
    {
        this.display_title = display_title;
        this.image_url = image_url;
        this.collection_id = collection_id;
    }

    /**
     * The field values are copied before setBuilder runs, so later changes to the builder do not
     * reach this instance.
     */
    private ShopCustomisation(Builder builder)
    {
        this(builder.display_title, builder.image_url, builder.collection_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof ShopCustomisation))
            return false;
        ShopCustomisation o = (ShopCustomisation)other;
        return equals(display_title, o.display_title) && equals(image_url, o.image_url) && equals(collection_id, o.collection_id);
    }

    @Override
    public int hashCode()
    {
        // Zero means the hash has not been computed, so a message whose real hash is zero
        // recomputes it on every call. Example: with a null title and URL and a collection_id of
        // 3, the result is (0*37+0)*37+3 = 3.
        int hashCode = this.hashCode;
        if(hashCode == 0)
            hashCode = ((display_title != null ? display_title.hashCode() : 0) * 37 + (image_url != null ? image_url.hashCode() : 0)) * 37 + (collection_id != null ? collection_id.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ShopCustomisation>
    {

        public String display_title;
        public String image_url;
        public Long collection_id;

        public Builder()
        {
            super();
        }

        /**
         * A null source leaves every field of this builder null, the same state the no-argument
         * builder gives.
         */
        public Builder(ShopCustomisation shopcustomisation)
        {
            super(shopcustomisation);
            if(shopcustomisation == null)
            {
                return;
            } else
            {
                display_title = shopcustomisation.display_title;
                image_url = shopcustomisation.image_url;
                collection_id = shopcustomisation.collection_id;
                return;
            }
        }

        public ShopCustomisation build()
        {
            return new ShopCustomisation(this);
        }

        public Builder collection_id(Long collection_id)
        {
            this.collection_id = collection_id;
            return this;
        }

        public Builder display_title(String display_title)
        {
            this.display_title = display_title;
            return this;
        }

        public Builder image_url(String image_url)
        {
            this.image_url = image_url;
            return this;
        }
    }

}
