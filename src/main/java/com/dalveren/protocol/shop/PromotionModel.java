/*
 * Holds one promotion record as an immutable Wire protocol-buffer message with nineteen fields,
 * tagged 1 through 19. Instances come from the public all-argument constructor, or from filling
 * the nested Builder and calling build, which goes through a private constructor that also hands
 * the builder to the Message base class. equals and hashCode cover every field, and the hash is
 * computed once and then cached in the inherited hashCode field. The DEFAULT_ constants are never
 * applied here, so a field left unset stays null.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PromotionModel extends Message
{

	/**
	 * Declared defaults for each field, one constant per field; nothing in this class reads them,
	 * so callers that want a fallback for a null field must apply these themselves.
	 */
	public static final Long           DEFAULT_ID                    = 0L;
	public static final Long           DEFAULT_PROMOTION_ID          = 0L;
	public static final Long           DEFAULT_SHOP_ID               = 0L;
	public static final Long           DEFAULT_ITEM_ID               = 0L;
	public static final Long           DEFAULT_MODEL_ID              = 0L;
	public static final String         DEFAULT_REGION                = "";
	public static final Long           DEFAULT_PRICE_BEFORE_DISCOUNT = 0L;
	public static final Long           DEFAULT_PROMOTION_PRICE       = 0L;
	public static final Long           DEFAULT_REBATE_PRICE          = 0L;
	public static final Integer        DEFAULT_PROMOTION_STOCK       = 0;
	public static final Integer        DEFAULT_MODEL_STATUS          = 0;
	public static final Integer        DEFAULT_USER_ITEM_LIMIT       = 0;
	public static final Integer        DEFAULT_START_TIME            = 0;
	public static final Integer        DEFAULT_END_TIME              = 0;
	public static final Integer        DEFAULT_PROMOTION_TYPE        = 0;
	public static final Integer        DEFAULT_PROMOTION_SUB_TYPE    = 0;
	public static final Integer        DEFAULT_CREATE_TIME           = 0;
	public static final Integer        DEFAULT_UPDATE_TIME           = 0;
	public static final ByteString     DEFAULT_EXT_INFO              = ByteString.EMPTY;
	private static final long serialVersionUID = 0L;
	/**
	 * UINT64 values are held in a signed Long, so an id at or above 2^63 reads as negative in
	 * Java; for example 2^64-1 appears as -1.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT64)
	public final Long                 id;
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long                 promotion_id;
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long                 shop_id;
	@ProtoField(tag = 4, type = Message.Datatype.UINT64)
	public final Long                 item_id;
	@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	public final Long                 model_id;
	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String               region;
	/**
	 * Prices use signed INT64, unlike the UINT64 ids above, so a negative amount keeps its sign
	 * when encoded.
	 */
	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public final Long                 price_before_discount;
	@ProtoField(tag = 8, type = Message.Datatype.INT64)
	public final Long                 promotion_price;
	@ProtoField(tag = 9, type = Message.Datatype.INT64)
	public final Long                 rebate_price;
	/**
	 * Stock and the per-user limit are signed INT32, so negative values survive encoding as
	 * negatives.
	 */
	@ProtoField(tag = 10, type = Message.Datatype.INT32)
	public final Integer              promotion_stock;
	/**
	 * UINT32 values are held in a signed Integer, so anything at or above 2^31 reads as negative
	 * in Java; for example 4294967295 appears as -1.
	 */
	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer              model_status;
	@ProtoField(tag = 12, type = Message.Datatype.INT32)
	public final Integer              user_item_limit;
	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer              start_time;
	@ProtoField(tag = 14, type = Message.Datatype.UINT32)
	public final Integer              end_time;
	@ProtoField(tag = 15, type = Message.Datatype.UINT32)
	public final Integer              promotion_type;
	@ProtoField(tag = 16, type = Message.Datatype.UINT32)
	public final Integer              promotion_sub_type;
	@ProtoField(tag = 17, type = Message.Datatype.UINT32)
	public final Integer              create_time;
	@ProtoField(tag = 18, type = Message.Datatype.UINT32)
	public final Integer              update_time;
	/**
	 * Raw bytes whose content this class never inspects; okio ByteString is immutable, so sharing
	 * it between the builder and the message cannot change the message later.
	 */
	@ProtoField(tag = 19, type = Message.Datatype.BYTES)
	public final ByteString           ext_info;

	/**
	 * Used only by Builder.build; the builder's current values are copied by reference, so later
	 * changes to the builder do not affect this message.
	 */
	private PromotionModel(Builder builder)
	{
		this(builder.id, builder.promotion_id, builder.shop_id, builder.item_id, builder.model_id, builder.region, builder.price_before_discount, builder.promotion_price, builder.rebate_price, builder.promotion_stock, builder.model_status, builder.user_item_limit, builder.start_time, builder.end_time, builder.promotion_type, builder.promotion_sub_type, builder.create_time, builder.update_time, builder.ext_info);
		// Runs after all fields are assigned and passes the builder to the Message base class;
		// messages made with the public constructor never go through this step.
		setBuilder(builder);
	}

	/**
	 * Accepts any values, including null, without checking ranges or substituting the DEFAULT_
	 * constants.
	 */
	public PromotionModel(Long id, Long promotion_id, Long shop_id, Long item_id, Long model_id, String region, Long price_before_discount, Long promotion_price, Long rebate_price, Integer promotion_stock, Integer model_status, Integer user_item_limit, Integer start_time, Integer end_time, Integer promotion_type, Integer promotion_sub_type, Integer create_time, Integer update_time, ByteString ext_info)
	{
		this.id = id;
		this.promotion_id = promotion_id;
		this.shop_id = shop_id;
		this.item_id = item_id;
		this.model_id = model_id;
		this.region = region;
		this.price_before_discount = price_before_discount;
		this.promotion_price = promotion_price;
		this.rebate_price = rebate_price;
		this.promotion_stock = promotion_stock;
		this.model_status = model_status;
		this.user_item_limit = user_item_limit;
		this.start_time = start_time;
		this.end_time = end_time;
		this.promotion_type = promotion_type;
		this.promotion_sub_type = promotion_sub_type;
		this.create_time = create_time;
		this.update_time = update_time;
		this.ext_info = ext_info;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Identity shortcut that skips the nineteen field comparisons.
		if(obj == this)
			return true;
		// Also covers a null argument, since instanceof is false for null.
		if(!(obj instanceof PromotionModel))
		{
			return false;
		} else
		{
			PromotionModel o = (PromotionModel)obj;
			// Compares all nineteen fields pairwise; ext_info matches when its byte content is the
			// same, not only when it is the same object.
			return equals(id, o.id) && equals(promotion_id, o.promotion_id) && equals(shop_id, o.shop_id) && equals(item_id, o.item_id) && equals(model_id, o.model_id) && equals(region, o.region) && equals(price_before_discount, o.price_before_discount) && equals(promotion_price, o.promotion_price) && equals(rebate_price, o.rebate_price) && equals(promotion_stock, o.promotion_stock) && equals(model_status, o.model_status) && equals(user_item_limit, o.user_item_limit) && equals(start_time, o.start_time) && equals(end_time, o.end_time) && equals(promotion_type, o.promotion_type) && equals(promotion_sub_type, o.promotion_sub_type) && equals(create_time, o.create_time) && equals(update_time, o.update_time) && equals(ext_info, o.ext_info);
		}
	}

	@Override
	public int hashCode()
	{
		// hashCode holds 0 until the first call, so 0 means not yet computed; a message whose real
		// hash happens to be 0 is recomputed on every call.
		int result = hashCode;
		if(result == 0)
		{
			// A null field adds 0, which keeps two messages that are equal with nulls in the same
			// places at the same hash; for example id 5 with every other field null gives 5
			// multiplied by 37 eighteen times, wrapping silently on int overflow.
			result = id == null ? 0 : id.hashCode();
			result = result * 37 + (promotion_id == null ? 0 : promotion_id.hashCode());
			result = result * 37 + (shop_id == null ? 0 : shop_id.hashCode());
			result = result * 37 + (item_id == null ? 0 : item_id.hashCode());
			result = result * 37 + (model_id == null ? 0 : model_id.hashCode());
			result = result * 37 + (region == null ? 0 : region.hashCode());
			result = result * 37 + (price_before_discount == null ? 0 : price_before_discount.hashCode());
			result = result * 37 + (promotion_price == null ? 0 : promotion_price.hashCode());
			result = result * 37 + (rebate_price == null ? 0 : rebate_price.hashCode());
			result = result * 37 + (promotion_stock == null ? 0 : promotion_stock.hashCode());
			result = result * 37 + (model_status == null ? 0 : model_status.hashCode());
			result = result * 37 + (user_item_limit == null ? 0 : user_item_limit.hashCode());
			result = result * 37 + (start_time == null ? 0 : start_time.hashCode());
			result = result * 37 + (end_time == null ? 0 : end_time.hashCode());
			result = result * 37 + (promotion_type == null ? 0 : promotion_type.hashCode());
			result = result * 37 + (promotion_sub_type == null ? 0 : promotion_sub_type.hashCode());
			result = result * 37 + (create_time == null ? 0 : create_time.hashCode());
			result = result * 37 + (update_time == null ? 0 : update_time.hashCode());
			result = result * 37 + (ext_info == null ? 0 : ext_info.hashCode());
			// The fields are final, so the cached value stays valid for the life of the message.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging area for a PromotionModel; fields are public and can be set directly or
	 * through the chaining setters, and each build call makes a new message from the values held
	 * at that moment.
	 */
	public static final class Builder extends com.squareup.wire.Message.Builder<PromotionModel>
	{

		public Long        id;
		public Long        promotion_id;
		public Long        shop_id;
		public Long        item_id;
		public Long        model_id;
		public String      region;
		public Long        price_before_discount;
		public Long        promotion_price;
		public Long        rebate_price;
		public Integer     promotion_stock;
		public Integer     model_status;
		public Integer     user_item_limit;
		public Integer     start_time;
		public Integer     end_time;
		public Integer     promotion_type;
		public Integer     promotion_sub_type;
		public Integer     create_time;
		public Integer     update_time;
		public ByteString  ext_info;

		/**
		 * Copy constructor used to derive a changed message from an existing one; a null message
		 * leaves every field null, the same as the no-argument constructor.
		 */
		public Builder(PromotionModel message)
		{
			super(message);
			if(message == null)
			{
				return;
			} else
			{
				id = message.id;
				promotion_id = message.promotion_id;
				shop_id = message.shop_id;
				item_id = message.item_id;
				model_id = message.model_id;
				region = message.region;
				price_before_discount = message.price_before_discount;
				promotion_price = message.promotion_price;
				rebate_price = message.rebate_price;
				promotion_stock = message.promotion_stock;
				model_status = message.model_status;
				user_item_limit = message.user_item_limit;
				start_time = message.start_time;
				end_time = message.end_time;
				promotion_type = message.promotion_type;
				promotion_sub_type = message.promotion_sub_type;
				create_time = message.create_time;
				update_time = message.update_time;
				ext_info = message.ext_info;
				return;
			}
		}

		public Builder()
		{
		}

		/**
		 * No required-field check runs here because no field of this message is declared required,
		 * so an untouched builder yields a message with all nineteen fields null.
		 */
		public PromotionModel build()
		{
			return new PromotionModel(this);
		}

		/**
		 * Each setter stores its argument as given, null included, and returns this so calls can
		 * be chained; passing null clears a field previously set.
		 */
		public Builder create_time(Integer create_time)
		{
			this.create_time = create_time;
			return this;
		}

		public Builder end_time(Integer end_time)
		{
			this.end_time = end_time;
			return this;
		}

		public Builder ext_info(ByteString ext_info)
		{
			this.ext_info = ext_info;
			return this;
		}

		public Builder id(Long id)
		{
			this.id = id;
			return this;
		}

		public Builder item_id(Long item_id)
		{
			this.item_id = item_id;
			return this;
		}

		public Builder model_id(Long model_id)
		{
			this.model_id = model_id;
			return this;
		}

		public Builder model_status(Integer model_status)
		{
			this.model_status = model_status;
			return this;
		}

		public Builder price_before_discount(Long price_before_discount)
		{
			this.price_before_discount = price_before_discount;
			return this;
		}

		public Builder promotion_id(Long promotion_id)
		{
			this.promotion_id = promotion_id;
			return this;
		}

		public Builder promotion_price(Long promotion_price)
		{
			this.promotion_price = promotion_price;
			return this;
		}

		public Builder promotion_stock(Integer promotion_stock)
		{
			this.promotion_stock = promotion_stock;
			return this;
		}

		public Builder promotion_sub_type(Integer promotion_sub_type)
		{
			this.promotion_sub_type = promotion_sub_type;
			return this;
		}

		public Builder promotion_type(Integer promotion_type)
		{
			this.promotion_type = promotion_type;
			return this;
		}

		public Builder rebate_price(Long rebate_price)
		{
			this.rebate_price = rebate_price;
			return this;
		}

		public Builder region(String region)
		{
			this.region = region;
			return this;
		}

		public Builder shop_id(Long shop_id)
		{
			this.shop_id = shop_id;
			return this;
		}

		public Builder start_time(Integer start_time)
		{
			this.start_time = start_time;
			return this;
		}

		public Builder update_time(Integer update_time)
		{
			this.update_time = update_time;
			return this;
		}

		public Builder user_item_limit(Integer user_item_limit)
		{
			this.user_item_limit = user_item_limit;
			return this;
		}
	}

}
