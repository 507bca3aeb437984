/*
 * Immutable Wire protobuf message holding a single optional 32-bit count under tag 4. It is built
 * directly or through its Builder, and it compares and hashes by that one field alone.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShuffleInfo extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply this default, so a missing count stays null.
     */
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer count;

    public ShuffleInfo(Integer count)
    {
        this.count = count;
    }

    private ShuffleInfo(Builder builder)
    {
        this(builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof ShuffleInfo))
            return false;
        ShuffleInfo o = (ShuffleInfo)other;
        return equals(count, o.count);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // The hash is cached after first use. A null count or a count of zero gives 0, which is
        // recomputed on each call, while a count of 5 hashes to 5.
        if(hashCode == 0)
            hashCode = count == null ? 0 : count.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ShuffleInfo>
    {
        public Integer count;

        public Builder()
        {
            super();
        }

        /**
         * Copies the count from an existing message so it can be changed and rebuilt; a null
         * source leaves count null.
         */
        public Builder(ShuffleInfo shuffleinfo)
        {
            super(shuffleinfo);
            if(shuffleinfo == null)
            {
                return;
            } else
            {
                count = shuffleinfo.count;
                return;
            }
        }

        public ShuffleInfo build()
        {
            return new ShuffleInfo(this);
        }

        public Builder count(Integer count)
        {
            this.count = count;
            return this;
        }
    }

}
