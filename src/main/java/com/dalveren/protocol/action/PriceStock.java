/*
 * Immutable Wire protocol-buffer message for one item's promotion price and stock record: shop,
 * item and model ids, promotion type and id, region, start and end times, price, rebate, purchase
 * limit, stock, allocated stock and stockout time. Values enter through the public 14-argument
 * constructor or through the nested mutable Builder, whose build() goes through the private
 * constructor so the builder is also handed to the Message base. Once built, every field is final.
 * equals compares all fourteen fields, and hashCode folds them into a value cached in the base
 * class's hashCode field. Tags 1 to 14 follow the constructor's parameter order.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Any field may be null. Nothing in this class fills in the DEFAULT_ values, so a field left unset
 * on the Builder stays null in the built message.
 */
public final class PriceStock extends Message {
   /**
    * Default for the only string field. The numeric defaults below are all zero, but neither
    * constructor ever substitutes them for null.
    */
   public static final String DEFAULT_REGION = "";
   /**
    * Declared blank final, so this and each numeric default below must be assigned exactly once in
    * the static block. Dropping an assignment there fails compilation.
    */
   public static final Long DEFAULT_SHOP_ID;
   public static final Long DEFAULT_ITEM_ID;
   public static final Long DEFAULT_MODEL_ID;
   public static final Integer DEFAULT_PROMOTION_TYPE;
   public static final Long DEFAULT_PROMOTION_ID;
   public static final Integer DEFAULT_START_TIME;
   public static final Integer DEFAULT_END_TIME;
   public static final Long DEFAULT_PRICE;
   public static final Long DEFAULT_REBATE;
   public static final Integer DEFAULT_PURCHASE_LIMIT;
   public static final Integer DEFAULT_STOCK;
   public static final Integer DEFAULT_ALLOCATED_STOCK;
   public static final Integer DEFAULT_STOCKOUT_TIME;
   private static final long serialVersionUID = 0L;
   /**
    * The tag and wire type drive Wire's encoding. Changing either breaks compatibility with data
    * encoded under the old numbering. INT32 can carry negative values, unlike the UINT32 fields.
    */
   @ProtoField(
      tag = 13,
      type = Datatype.INT32
   )
   public final Integer allocated_stock;
   /**
    * UINT32 is held in a signed Integer, so an encoded value above 2147483647 reads back as
    * negative in Java.
    */
   @ProtoField(
      tag = 8,
      type = Datatype.UINT32
   )
   public final Integer end_time;
   /**
    * UINT64 is held in a signed Long, so values of 2^63 or more appear negative. shop_id is INT64
    * instead, so the two id kinds are not encoded alike.
    */
   @ProtoField(
      tag = 2,
      type = Datatype.UINT64
   )
   public final Long item_id;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long model_id;
   @ProtoField(
      tag = 9,
      type = Datatype.INT64
   )
   public final Long price;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT64
   )
   public final Long promotion_id;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT32
   )
   public final Integer promotion_type;
   @ProtoField(
      tag = 11,
      type = Datatype.UINT32
   )
   public final Integer purchase_limit;
   @ProtoField(
      tag = 10,
      type = Datatype.INT64
   )
   public final Long rebate;
   /**
    * null and an empty string are different values here: equals tells them apart.
    */
   @ProtoField(
      tag = 6,
      type = Datatype.STRING
   )
   public final String region;
   @ProtoField(
      tag = 1,
      type = Datatype.INT64
   )
   public final Long shop_id;
   @ProtoField(
      tag = 7,
      type = Datatype.UINT32
   )
   public final Integer start_time;
   @ProtoField(
      tag = 12,
      type = Datatype.INT32
   )
   public final Integer stock;
   @ProtoField(
      tag = 14,
      type = Datatype.UINT32
   )
   public final Integer stockout_time;

   static {
      // Assigned here because the constants were declared without initializers. Each is boxed once
      // and shared by all callers.
      DEFAULT_SHOP_ID = Long.valueOf(0L);
      DEFAULT_ITEM_ID = Long.valueOf(0L);
      DEFAULT_MODEL_ID = Long.valueOf(0L);
      DEFAULT_PROMOTION_TYPE = Integer.valueOf(0);
      DEFAULT_PROMOTION_ID = Long.valueOf(0L);
      DEFAULT_START_TIME = Integer.valueOf(0);
      DEFAULT_END_TIME = Integer.valueOf(0);
      DEFAULT_PRICE = Long.valueOf(0L);
      DEFAULT_REBATE = Long.valueOf(0L);
      DEFAULT_PURCHASE_LIMIT = Integer.valueOf(0);
      DEFAULT_STOCK = Integer.valueOf(0);
      DEFAULT_ALLOCATED_STOCK = Integer.valueOf(0);
      DEFAULT_STOCKOUT_TIME = Integer.valueOf(0);
   }

   /**
    * Used only by Builder.build(). It copies the builder's current values, so later changes to the
    * builder do not reach this message.
    */
   private PriceStock(PriceStock.Builder builder) {
      this(builder.shop_id, builder.item_id, builder.model_id, builder.promotion_type, builder.promotion_id, builder.region, builder.start_time, builder.end_time, builder.price, builder.rebate, builder.purchase_limit, builder.stock, builder.allocated_stock, builder.stockout_time);
      // Runs after the field copy so the base class receives the same builder the values came
      // from.
      this.setBuilder(builder);
   }

   /**
    * Parameters follow tag order. No null checks or defensive copies are made; every field type is
    * immutable, so storing the reference is enough.
    */
   public PriceStock(Long shop_id, Long item_id, Long model_id, Integer promotion_type, Long promotion_id, String region, Integer start_time, Integer end_time, Long price, Long rebate, Integer purchase_limit, Integer stock, Integer allocated_stock, Integer stockout_time) {
      this.shop_id = shop_id;
      this.item_id = item_id;
      this.model_id = model_id;
      this.promotion_type = promotion_type;
      this.promotion_id = promotion_id;
      this.region = region;
      this.start_time = start_time;
      this.end_time = end_time;
      this.price = price;
      this.rebate = rebate;
      this.purchase_limit = purchase_limit;
      this.stock = stock;
      this.allocated_stock = allocated_stock;
      this.stockout_time = stockout_time;
   }

   /**
    * Two messages are equal only when both are PriceStock and all fourteen fields match pairwise,
    * null matching null, through the base class's two-argument helper.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return result;
      } else {
         if(other instanceof PriceStock) {
            PriceStock that = (PriceStock)other;
            // The chain stops at the first mismatching field, checked in tag order.
            if(!this.equals(this.shop_id, that.shop_id) || !this.equals(this.item_id, that.item_id) || !this.equals(this.model_id, that.model_id) || !this.equals(this.promotion_type, that.promotion_type) || !this.equals(this.promotion_id, that.promotion_id) || !this.equals(this.region, that.region) || !this.equals(this.start_time, that.start_time) || !this.equals(this.end_time, that.end_time) || !this.equals(this.price, that.price) || !this.equals(this.rebate, that.rebate) || !this.equals(this.purchase_limit, that.purchase_limit) || !this.equals(this.stock, that.stock) || !this.equals(this.allocated_stock, that.allocated_stock) || !this.equals(this.stockout_time, that.stockout_time)) {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   /**
    * Computes h = (...((f1*37 + f2)*37 + f3)...)*37 + f14 over the fields in tag order, with a
    * null field contributing 0. Int overflow wraps silently.
    */
   public int hashCode() {
      int result = this.hashCode;
      // 0 means "not yet computed". A message whose fold comes out to 0, such as one with every
      // field null, is therefore recomputed on each call.
      if(result == 0) {
         // Used only as the null contribution of the last field; the earlier branches write the
         // literal 0.
         byte zero = 0;
         int shopIdHash;
         if(this.shop_id != null) {
            shopIdHash = this.shop_id.hashCode();
         } else {
            shopIdHash = 0;
         }

         // Example: shop_id = 1 with all other fields null gives 1*37 here and 37^14 by the end,
         // which wraps around int.
         int afterShopId = shopIdHash * 37;
         int itemIdHash;
         if(this.item_id != null) {
            itemIdHash = this.item_id.hashCode();
         } else {
            itemIdHash = 0;
         }

         int afterItemId = (afterShopId + itemIdHash) * 37;
         int modelIdHash;
         if(this.model_id != null) {
            modelIdHash = this.model_id.hashCode();
         } else {
            modelIdHash = 0;
         }

         int afterModelId = (afterItemId + modelIdHash) * 37;
         int promotionTypeHash;
         if(this.promotion_type != null) {
            promotionTypeHash = this.promotion_type.hashCode();
         } else {
            promotionTypeHash = 0;
         }

         int afterPromotionType = (afterModelId + promotionTypeHash) * 37;
         int promotionIdHash;
         if(this.promotion_id != null) {
            promotionIdHash = this.promotion_id.hashCode();
         } else {
            promotionIdHash = 0;
         }

         int afterPromotionId = (afterPromotionType + promotionIdHash) * 37;
         int regionHash;
         if(this.region != null) {
            regionHash = this.region.hashCode();
         } else {
            regionHash = 0;
         }

         int afterRegion = (afterPromotionId + regionHash) * 37;
         int startTimeHash;
         if(this.start_time != null) {
            startTimeHash = this.start_time.hashCode();
         } else {
            startTimeHash = 0;
         }

         int afterStartTime = (afterRegion + startTimeHash) * 37;
         int endTimeHash;
         if(this.end_time != null) {
            endTimeHash = this.end_time.hashCode();
         } else {
            endTimeHash = 0;
         }

         int afterEndTime = (afterStartTime + endTimeHash) * 37;
         int priceHash;
         if(this.price != null) {
            priceHash = this.price.hashCode();
         } else {
            priceHash = 0;
         }

         int afterPrice = (afterEndTime + priceHash) * 37;
         int rebateHash;
         if(this.rebate != null) {
            rebateHash = this.rebate.hashCode();
         } else {
            rebateHash = 0;
         }

         int afterRebate = (afterPrice + rebateHash) * 37;
         int purchaseLimitHash;
         if(this.purchase_limit != null) {
            purchaseLimitHash = this.purchase_limit.hashCode();
         } else {
            purchaseLimitHash = 0;
         }

         int afterPurchaseLimit = (afterRebate + purchaseLimitHash) * 37;
         int stockHash;
         if(this.stock != null) {
            stockHash = this.stock.hashCode();
         } else {
            stockHash = 0;
         }

         int afterStock = (afterPurchaseLimit + stockHash) * 37;
         int allocatedStockHash;
         if(this.allocated_stock != null) {
            allocatedStockHash = this.allocated_stock.hashCode();
         } else {
            allocatedStockHash = 0;
         }

         int afterAllocatedStock = (afterStock + allocatedStockHash) * 37;
         int stockoutTimeHash;
         if(this.stockout_time != null) {
            stockoutTimeHash = this.stockout_time.hashCode();
         } else {
            stockoutTimeHash = zero;
         }

         // The last field is added without a further multiply, so a message with only
         // stockout_time = 5 hashes to 5.
         result = afterAllocatedStock + stockoutTimeHash;
         // Every field is final, so the cached value cannot go stale for this instance.
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Mutable counterpart of the message. Its public fields can be set directly or through the
    * chained setters, and build() snapshots them. No field is required, and nothing is validated.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<PriceStock> {
      public Integer allocated_stock;
      public Integer end_time;
      public Long item_id;
      public Long model_id;
      public Long price;
      public Long promotion_id;
      public Integer promotion_type;
      public Integer purchase_limit;
      public Long rebate;
      public String region;
      public Long shop_id;
      public Integer start_time;
      public Integer stock;
      public Integer stockout_time;


      public Builder() {}

      /**
       * Starts from an existing message's values so callers can change a few fields and rebuild.
       */
      public Builder(PriceStock message) {
         super(message);
         // A null message leaves every builder field null, the same as the no-argument
         // constructor.
         if(message != null) {
            this.shop_id = message.shop_id;
            this.item_id = message.item_id;
            this.model_id = message.model_id;
            this.promotion_type = message.promotion_type;
            this.promotion_id = message.promotion_id;
            this.region = message.region;
            this.start_time = message.start_time;
            this.end_time = message.end_time;
            this.price = message.price;
            this.rebate = message.rebate;
            this.purchase_limit = message.purchase_limit;
            this.stock = message.stock;
            this.allocated_stock = message.allocated_stock;
            this.stockout_time = message.stockout_time;
         }
      }

      /**
       * Can be called repeatedly. Each call yields a new message reflecting the builder's values
       * at that moment.
       */
      public PriceStock build() {
         return new PriceStock(this);
      }

      /**
       * Each setter stores its argument, null included, and returns this for chaining.
       */
      public PriceStock.Builder allocated_stock(Integer allocated_stock) {
         this.allocated_stock = allocated_stock;
         return this;
      }

      public PriceStock.Builder end_time(Integer end_time) {
         this.end_time = end_time;
         return this;
      }

      public PriceStock.Builder item_id(Long item_id) {
         this.item_id = item_id;
         return this;
      }

      public PriceStock.Builder model_id(Long model_id) {
         this.model_id = model_id;
         return this;
      }

      public PriceStock.Builder price(Long price) {
         this.price = price;
         return this;
      }

      public PriceStock.Builder promotion_id(Long promotion_id) {
         this.promotion_id = promotion_id;
         return this;
      }

      public PriceStock.Builder promotion_type(Integer promotion_type) {
         this.promotion_type = promotion_type;
         return this;
      }

      public PriceStock.Builder purchase_limit(Integer purchase_limit) {
         this.purchase_limit = purchase_limit;
         return this;
      }

      public PriceStock.Builder rebate(Long rebate) {
         this.rebate = rebate;
         return this;
      }

      public PriceStock.Builder region(String region) {
         this.region = region;
         return this;
      }

      public PriceStock.Builder shop_id(Long shop_id) {
         this.shop_id = shop_id;
         return this;
      }

      public PriceStock.Builder start_time(Integer start_time) {
         this.start_time = start_time;
         return this;
      }

      public PriceStock.Builder stock(Integer stock) {
         this.stock = stock;
         return this;
      }

      public PriceStock.Builder stockout_time(Integer stockout_time) {
         this.stockout_time = stockout_time;
         return this;
      }
   }
}
