/*
 * Defines an immutable Wire protocol message that carries seven optional tagged fields: an id, a
 * region, a promotion id and type, a user id, a purchase count and an update time. Instances come
 * from the Builder: callers set fields through the chained setters, and build passes the builder
 * to the private constructor. Equality covers exactly these seven fields. The hash is computed
 * once and cached in the field that Message inherits.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CampaignPurchaseCount extends Message
{

    /**
     * The constructors never substitute these defaults, so an unset field stays null and callers
     * must fall back on the matching constant themselves.
     */
    public static final String DEFAULT_REGION = "";

    public static final Long DEFAULT_ID = Long.valueOf(0L);
    /**
     * Each default reuses an earlier constant, so every Long default is the same boxed 0L and
     * every Integer default is the same boxed 0.
     */
    public static final Long DEFAULT_PROMOTION_ID = CampaignPurchaseCount.DEFAULT_ID;
    public static final Integer DEFAULT_PROMOTION_TYPE = Integer.valueOf(0);
    public static final Long DEFAULT_USER_ID = CampaignPurchaseCount.DEFAULT_PROMOTION_ID;
    public static final Integer DEFAULT_PURCHASE_COUNT = CampaignPurchaseCount.DEFAULT_PROMOTION_TYPE;
    public static final Long DEFAULT_UPDATE_TIME = CampaignPurchaseCount.DEFAULT_USER_ID;

    private static final long serialVersionUID = 0L;

    /**
     * The tag number and Datatype place each field on the wire; a UINT64 is held in a signed Long,
     * so values above Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long promotion_id;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer promotion_type;

    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long user_id;

    /**
     * Unlike promotion_type, this field is a signed INT32, so negative counts are representable.
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer purchase_count;

    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long update_time;

    @Override
	public boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if(!(obj instanceof CampaignPurchaseCount))
        {
            return false;
        }
        final CampaignPurchaseCount o = (CampaignPurchaseCount)obj;
        // Each pair goes through the inherited two-argument equals, and nothing beyond these seven
        // fields is compared.
        return equals(this.id, o.id) && equals(this.region, o.region) && equals(this.promotion_id, o.promotion_id) && equals(this.promotion_type, o.promotion_type) && equals(this.user_id, o.user_id) && equals(this.purchase_count, o.purchase_count) && equals(this.update_time, o.update_time);
    }

    @Override
	public int hashCode()
    {
        // A cached value of 0 means the hash has not been computed yet, so a hash that really is 0
        // is recomputed on every call. For example, with only id = 1 set, the result is 1 * 37^6,
        // which wraps in int arithmetic to -1729240887.
        int result = this.hashCode;
        if(result == 0) {
            result = (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
            result = result * 37 + (this.promotion_id != null ? this.promotion_id.hashCode() : 0);
            result = result * 37 + (this.promotion_type != null ? this.promotion_type.hashCode() : 0);
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.purchase_count != null ? this.purchase_count.hashCode() : 0);
            result = result * 37 + (this.update_time != null ? this.update_time.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * References are stored as given, with no null checks and no defaulting.
     */
    public CampaignPurchaseCount(final Long id, final String region, final Long promotion_id, final Integer promotion_type, final Long user_id, final Integer purchase_count, final Long update_time) 
    {
        this.id = id;
        this.region = region;
        this.promotion_id = promotion_id;
        this.promotion_type = promotion_type;
        this.user_id = user_id;
        this.purchase_count = purchase_count;
        this.update_time = update_time;
    }

    private CampaignPurchaseCount(final Builder builder)
    {
        this(builder.id, builder.region, builder.promotion_id, builder.promotion_type, builder.user_id, builder.purchase_count, builder.update_time);
        // After the fields are copied, the builder is handed to the Message base class so that it
        // can take over any builder state outside these seven fields.
        this.setBuilder(builder);
    }

    /**
     * A mutable builder with public fields; each build call makes a new message from the current
     * values, and nothing is validated.
     */
    public static final class Builder extends Message.Builder<CampaignPurchaseCount>
    {

        public Long id;
        public String region;
        public Long promotion_id;
        public Integer promotion_type;
        public Long user_id;
        public Integer purchase_count;
        public Long update_time;

        public Builder()
        {
        }

        public Builder(final CampaignPurchaseCount message)
        {
            // The superclass is given the message first; a null message leaves every field null,
            // which gives an empty builder.
            super(message);
            if(message == null)
            {
                return;
            }
            this.id = message.id;
            this.region = message.region;
            this.promotion_id = message.promotion_id;
            this.promotion_type = message.promotion_type;
            this.user_id = message.user_id;
            this.purchase_count = message.purchase_count;
            this.update_time = message.update_time;
        }

        @Override
		public CampaignPurchaseCount build()
        {
            return new CampaignPurchaseCount(this);
        }

        /**
         * Each setter stores its argument, null included, and returns this so that calls can be
         * chained.
         */
        public Builder id(final Long id)
        {
            this.id = id;
            return this;
        }

        public Builder promotion_id(final Long promotion_id)
        {
            this.promotion_id = promotion_id;
            return this;
        }

        public Builder promotion_type(final Integer promotion_type)
        {
            this.promotion_type = promotion_type;
            return this;
        }

        public Builder purchase_count(final Integer purchase_count)
        {
            this.purchase_count = purchase_count;
            return this;
        }

        public Builder region(final String region)
        {
            this.region = region;
            return this;
        }

        public Builder update_time(final Long update_time)
        {
            this.update_time = update_time;
            return this;
        }

        public Builder user_id(final Long user_id)
        {
            this.user_id = user_id;
            return this;
        }
    }
}
