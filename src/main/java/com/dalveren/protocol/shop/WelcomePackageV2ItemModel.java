/*
 * Defines an immutable Wire protobuf message for a priced model row tied to an item. It carries
 * ids for the row, shop, item and model; the item's type, order position and custom name; a status
 * code; price and rebate amounts; a purchase limit; a region string; and two uint32 timestamps.
 * Messages are made either by the fourteen-argument constructor or through the nested Builder,
 * whose build() routes its public fields through the private constructor. equals and hashCode
 * cover the same fourteen fields in declaration order, and the hash is cached in the base-class
 * field. Null fields are kept as null, and the DEFAULT_ constants supply the fallback values.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WelcomePackageV2ItemModel extends Message {
   public static final Long DEFAULT_ID = Long.valueOf(0L);
   /**
    * Left blank here and filled by the static block below, which chains every Long default from
    * DEFAULT_ID and every Integer default from DEFAULT_ITEM_TYPE, so all numeric defaults are 0.
    */
   public static final Long DEFAULT_SHOP_ID;
   public static final Long DEFAULT_ITEM_ID;
   public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);
   public static final Integer DEFAULT_ITEM_SEQUENCE;
   public static final String DEFAULT_ITEM_CUSTOM_NAME;
   public static final Long DEFAULT_MODEL_ID;
   public static final Integer DEFAULT_ITEM_MODEL_STATUS;
   public static final Long DEFAULT_PRICE;
   public static final Long DEFAULT_REBATE;
   public static final Integer DEFAULT_PURCHASE_LIMIT;
   public static final String DEFAULT_REGION;
   public static final Integer DEFAULT_CREATE_TIME;
   public static final Integer DEFAULT_UPDATE_TIME;
   private static final long serialVersionUID = 0L;
   @ProtoField(
      tag = 1,
      type = Datatype.UINT64
   )
   public final Long id;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT64
   )
   public final Long shop_id;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long item_id;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT32
   )
   public final Integer item_type;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT32
   )
   public final Integer item_sequence;
   @ProtoField(
      tag = 6,
      type = Datatype.STRING
   )
   public final String item_custom_name;
   @ProtoField(
      tag = 7,
      type = Datatype.UINT64
   )
   public final Long model_id;
   @ProtoField(
      tag = 8,
      type = Datatype.UINT32
   )
   public final Integer item_model_status;
   /**
    * price and rebate are uint64 held in a signed Long, and no check here keeps either in range or
    * ties rebate to price.
    */
   @ProtoField(
      tag = 9,
      type = Datatype.UINT64
   )
   public final Long price;
   @ProtoField(
      tag = 10,
      type = Datatype.UINT64
   )
   public final Long rebate;
   /**
    * As a uint32 held in a signed Integer, a purchase_limit above Integer.MAX_VALUE reads back
    * negative.
    */
   @ProtoField(
      tag = 11,
      type = Datatype.UINT32
   )
   public final Integer purchase_limit;
   @ProtoField(
      tag = 12,
      type = Datatype.STRING
   )
   public final String region;
   @ProtoField(
      tag = 13,
      type = Datatype.UINT32
   )
   public final Integer create_time;
   @ProtoField(
      tag = 14,
      type = Datatype.UINT32
   )
   public final Integer update_time;

   /**
    * The arguments follow tag order 1 to 14, which the private builder constructor relies on.
    * Several neighbours share a type (price and rebate are both Long), so swapping two of them
    * still compiles and silently mixes the values.
    */
   public WelcomePackageV2ItemModel(Long id, Long shop_id, Long item_id, Integer item_type, Integer item_sequence, String item_custom_name, Long model_id, Integer item_model_status, Long price, Long rebate, Integer purchase_limit, String region, Integer create_time, Integer update_time) {
      this.id = id;
      this.shop_id = shop_id;
      this.item_id = item_id;
      this.item_type = item_type;
      this.item_sequence = item_sequence;
      this.item_custom_name = item_custom_name;
      this.model_id = model_id;
      this.item_model_status = item_model_status;
      this.price = price;
      this.rebate = rebate;
      this.purchase_limit = purchase_limit;
      this.region = region;
      this.create_time = create_time;
      this.update_time = update_time;
   }

   /**
    * Reached only through Builder.build(); it copies the fourteen builder fields positionally and
    * then registers the builder with the Wire base class through setBuilder.
    */
   private WelcomePackageV2ItemModel(WelcomePackageV2ItemModel.Builder builder) {
      this(builder.id, builder.shop_id, builder.item_id, builder.item_type, builder.item_sequence, builder.item_custom_name, builder.model_id, builder.item_model_status, builder.price, builder.rebate, builder.purchase_limit, builder.region, builder.create_time, builder.update_time);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof WelcomePackageV2ItemModel)) {
         return false;
      }

      WelcomePackageV2ItemModel model = (WelcomePackageV2ItemModel)other;
      // Uses the inherited two-argument equals helper for each field in tag order and returns
      // false at the first field that differs, so two messages with different price but equal
      // everything else are unequal.
      return this.equals(this.id, model.id)
            && this.equals(this.shop_id, model.shop_id)
            && this.equals(this.item_id, model.item_id)
            && this.equals(this.item_type, model.item_type)
            && this.equals(this.item_sequence, model.item_sequence)
            && this.equals(this.item_custom_name, model.item_custom_name)
            && this.equals(this.model_id, model.model_id)
            && this.equals(this.item_model_status, model.item_model_status)
            && this.equals(this.price, model.price)
            && this.equals(this.rebate, model.rebate)
            && this.equals(this.purchase_limit, model.purchase_limit)
            && this.equals(this.region, model.region)
            && this.equals(this.create_time, model.create_time)
            && this.equals(this.update_time, model.update_time);
   }

   public int hashCode() {
      // A stored 0 means "not computed yet", so a message whose fields all hash to 0 repeats the
      // loop on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.id != null ? this.id.hashCode() : 0;
         // The multiply-by-37 chain makes later fields weigh less. With only price = 3 and
         // purchase_limit = 1 set, price gives 3, rebate gives 3 * 37 = 111, and purchase_limit
         // gives 111 * 37 + 1 = 4108. The last three fields then raise it by 37 each, to
         // 208082524, which still fits in an int.
         result = result * 37 + (this.shop_id != null ? this.shop_id.hashCode() : 0);
         result = result * 37 + (this.item_id != null ? this.item_id.hashCode() : 0);
         result = result * 37 + (this.item_type != null ? this.item_type.hashCode() : 0);
         result = result * 37 + (this.item_sequence != null ? this.item_sequence.hashCode() : 0);
         result = result * 37 + (this.item_custom_name != null ? this.item_custom_name.hashCode() : 0);
         result = result * 37 + (this.model_id != null ? this.model_id.hashCode() : 0);
         result = result * 37 + (this.item_model_status != null ? this.item_model_status.hashCode() : 0);
         result = result * 37 + (this.price != null ? this.price.hashCode() : 0);
         result = result * 37 + (this.rebate != null ? this.rebate.hashCode() : 0);
         result = result * 37 + (this.purchase_limit != null ? this.purchase_limit.hashCode() : 0);
         result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
         result = result * 37 + (this.create_time != null ? this.create_time.hashCode() : 0);
         result = result * 37 + (this.update_time != null ? this.update_time.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   static {
      // The Long chain runs id, shop, item, model, price, rebate and the Integer chain runs type,
      // sequence, status, limit, create, update. Each assignment reads a constant already set
      // earlier in textual order, so none of them is null.
      DEFAULT_SHOP_ID = DEFAULT_ID;
      DEFAULT_ITEM_ID = DEFAULT_SHOP_ID;
      DEFAULT_ITEM_SEQUENCE = DEFAULT_ITEM_TYPE;
      DEFAULT_ITEM_CUSTOM_NAME = "";
      DEFAULT_MODEL_ID = DEFAULT_ITEM_ID;
      DEFAULT_ITEM_MODEL_STATUS = DEFAULT_ITEM_SEQUENCE;
      DEFAULT_PRICE = DEFAULT_MODEL_ID;
      DEFAULT_REBATE = DEFAULT_PRICE;
      DEFAULT_PURCHASE_LIMIT = DEFAULT_ITEM_MODEL_STATUS;
      DEFAULT_REGION = "";
      DEFAULT_CREATE_TIME = DEFAULT_PURCHASE_LIMIT;
      DEFAULT_UPDATE_TIME = DEFAULT_CREATE_TIME;
   }

   /**
    * Mutable holder whose public fields mirror the message. Its chained setters return this, and
    * build() snapshots the current values, so later edits to the builder leave built messages
    * untouched.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<WelcomePackageV2ItemModel> {
      public Long id;
      public Long item_id;
      public Integer item_model_status;
      public Integer item_sequence;
      public Integer item_type;
      public String item_custom_name;
      public String region;
      public Integer create_time;
      public Long shop_id;
      public Long model_id;
      public Long price;
      public Integer purchase_limit;
      public Integer update_time;
      public Long rebate;

      public Builder() {
      }

      /**
       * A null model gives an empty builder; otherwise all fourteen fields are copied so one
       * value, such as price, can be changed before build().
       */
      public Builder(WelcomePackageV2ItemModel model) {
         super(model);
         if(model != null) {
            this.id = model.id;
            this.shop_id = model.shop_id;
            this.item_id = model.item_id;
            this.item_type = model.item_type;
            this.item_sequence = model.item_sequence;
            this.item_custom_name = model.item_custom_name;
            this.model_id = model.model_id;
            this.item_model_status = model.item_model_status;
            this.price = model.price;
            this.rebate = model.rebate;
            this.purchase_limit = model.purchase_limit;
            this.region = model.region;
            this.create_time = model.create_time;
            this.update_time = model.update_time;
         }

      }

      /**
       * Performs no validation, so fields never set remain null in the built message.
       */
      public WelcomePackageV2ItemModel build() {
         return new WelcomePackageV2ItemModel(this);
      }

      /**
       * Each setter stores its argument as is, null included, and returns this for chaining.
       */
      public WelcomePackageV2ItemModel.Builder create_time(Integer create_time) {
         this.create_time = create_time;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder id(Long id) {
         this.id = id;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder item_custom_name(String item_custom_name) {
         this.item_custom_name = item_custom_name;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder item_id(Long item_id) {
         this.item_id = item_id;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder item_model_status(Integer item_model_status) {
         this.item_model_status = item_model_status;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder item_sequence(Integer item_sequence) {
         this.item_sequence = item_sequence;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder item_type(Integer item_type) {
         this.item_type = item_type;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder model_id(Long model_id) {
         this.model_id = model_id;
         return this;
      }

      /**
       * price and rebate take Long while several other setters take Integer, so an int literal
       * such as price(3) does not compile and needs price(3L).
       */
      public WelcomePackageV2ItemModel.Builder price(Long price) {
         this.price = price;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder purchase_limit(Integer purchase_limit) {
         this.purchase_limit = purchase_limit;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder rebate(Long rebate) {
         this.rebate = rebate;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder region(String region) {
         this.region = region;
         return this;
      }

      public WelcomePackageV2ItemModel.Builder shop_id(Long shop_id) {
         this.shop_id = shop_id;
         return this;
      }

      /**
       * Setting null clears a timestamp copied in through Builder(model).
       */
      public WelcomePackageV2ItemModel.Builder update_time(Integer update_time) {
         this.update_time = update_time;
         return this;
      }
   }
}
