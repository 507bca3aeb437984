/*
 * Defines an immutable Wire protobuf message for one entry: three 64-bit ids, a type and a status
 * code, an order position, optional custom image and name text, a region string and two uint32
 * timestamps. Instances come either from the public eleven-argument constructor or from the nested
 * Builder, whose build() passes its public fields through the private constructor. Builder(item)
 * copies an existing message so a changed copy can be built. equals and hashCode read the same
 * eleven fields, and hashCode caches its result in the base-class hashCode field. Nulls are stored
 * unchanged, so callers fall back on the DEFAULT_ constants.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WelcomePackageV2Item extends Message {
   public static final Long DEFAULT_ID = Long.valueOf(0L);
   /**
    * These blank finals are assigned in the static block below by chaining from DEFAULT_ID and
    * DEFAULT_ITEM_TYPE, so each numeric default ends as 0 and each string default as empty.
    */
   public static final Long DEFAULT_SHOP_ID;
   public static final Long DEFAULT_ITEM_ID;
   public static final Integer DEFAULT_ITEM_TYPE = Integer.valueOf(0);
   public static final Integer DEFAULT_ITEM_STATUS;
   public static final Integer DEFAULT_SEQUENCE;
   public static final String DEFAULT_CUSTOM_IMAGE;
   public static final String DEFAULT_CUSTOM_NAME;
   public static final String DEFAULT_REGION;
   public static final Integer DEFAULT_CREATE_TIME;
   public static final Integer DEFAULT_UPDATE_TIME;
   private static final long serialVersionUID = 0L;
   /**
    * Tags 1 to 3 are unsigned 64-bit on the wire but are held in a signed Long, so a value above
    * Long.MAX_VALUE reads back negative.
    */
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
   public final Integer item_status;
   @ProtoField(
      tag = 6,
      type = Datatype.UINT32
   )
   public final Integer sequence;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING
   )
   public final String custom_image;
   @ProtoField(
      tag = 8,
      type = Datatype.STRING
   )
   public final String custom_name;
   @ProtoField(
      tag = 9,
      type = Datatype.STRING
   )
   public final String region;
   /**
    * The uint32 timestamps are held in a signed Integer, so a value above Integer.MAX_VALUE
    * appears negative in Java.
    */
   @ProtoField(
      tag = 10,
      type = Datatype.UINT32
   )
   public final Integer create_time;
   /**
    * This field uses tag 51 rather than the next number, 11. The encoding relies on the tag, not
    * on the field order, so changing it breaks agreement with data already encoded under 51.
    */
   @ProtoField(
      tag = 51,
      type = Datatype.UINT32
   )
   public final Integer update_time;

   /**
    * Stores each argument as given, nulls included, with no defaults filled in and no checks run,
    * so a null field means the value was never set.
    */
   public WelcomePackageV2Item(Long id, Long shop_id, Long item_id, Integer item_type, Integer item_status, Integer sequence, String custom_image, String custom_name, String region, Integer create_time, Integer update_time) {
      this.id = id;
      this.shop_id = shop_id;
      this.item_id = item_id;
      this.item_type = item_type;
      this.item_status = item_status;
      this.sequence = sequence;
      this.custom_image = custom_image;
      this.custom_name = custom_name;
      this.region = region;
      this.create_time = create_time;
      this.update_time = update_time;
   }

   /**
    * Used by Builder.build(); after the field copy, setBuilder hands the builder itself to the
    * Wire base class.
    */
   private WelcomePackageV2Item(WelcomePackageV2Item.Builder builder) {
      this(builder.id, builder.shop_id, builder.item_id, builder.item_type, builder.item_status, builder.sequence, builder.custom_image, builder.custom_name, builder.region, builder.create_time, builder.update_time);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof WelcomePackageV2Item)) {
         return false;
      }

      WelcomePackageV2Item item = (WelcomePackageV2Item)other;
      // Compares field by field with the inherited two-argument equals helper, stopping at the
      // first mismatch, so a null field matches only a null field.
      return this.equals(this.id, item.id)
            && this.equals(this.shop_id, item.shop_id)
            && this.equals(this.item_id, item.item_id)
            && this.equals(this.item_type, item.item_type)
            && this.equals(this.item_status, item.item_status)
            && this.equals(this.sequence, item.sequence)
            && this.equals(this.custom_image, item.custom_image)
            && this.equals(this.custom_name, item.custom_name)
            && this.equals(this.region, item.region)
            && this.equals(this.create_time, item.create_time)
            && this.equals(this.update_time, item.update_time);
   }

   public int hashCode() {
      // The base-class hashCode field reads 0 until it is filled, so a message whose fields hash
      // to 0 (for example, all null) is recomputed on every call rather than served from the
      // cache.
      int result = this.hashCode;
      if(result == 0) {
         result = this.id != null ? this.id.hashCode() : 0;
         // Each step multiplies by 37 before adding the next field's hash, so field order matters:
         // with only create_time = 2 and update_time = 5 set, the result is 2 * 37 + 5 = 79.
         result = result * 37 + (this.shop_id != null ? this.shop_id.hashCode() : 0);
         result = result * 37 + (this.item_id != null ? this.item_id.hashCode() : 0);
         result = result * 37 + (this.item_type != null ? this.item_type.hashCode() : 0);
         result = result * 37 + (this.item_status != null ? this.item_status.hashCode() : 0);
         result = result * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
         result = result * 37 + (this.custom_image != null ? this.custom_image.hashCode() : 0);
         result = result * 37 + (this.custom_name != null ? this.custom_name.hashCode() : 0);
         result = result * 37 + (this.region != null ? this.region.hashCode() : 0);
         result = result * 37 + (this.create_time != null ? this.create_time.hashCode() : 0);
         result = result * 37 + (this.update_time != null ? this.update_time.hashCode() : 0);
         // Concurrent callers may each compute the hash, but the fields are final, so they all
         // store the same value.
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Runs after the declaration initialisers, so each chained constant receives 0L or 0 by way
      // of DEFAULT_ID or DEFAULT_ITEM_TYPE; the three string defaults are set to empty text
      // directly.
      DEFAULT_SHOP_ID = DEFAULT_ID;
      DEFAULT_ITEM_ID = DEFAULT_SHOP_ID;
      DEFAULT_ITEM_STATUS = DEFAULT_ITEM_TYPE;
      DEFAULT_SEQUENCE = DEFAULT_ITEM_STATUS;
      DEFAULT_CUSTOM_IMAGE = "";
      DEFAULT_CUSTOM_NAME = "";
      DEFAULT_REGION = "";
      DEFAULT_CREATE_TIME = DEFAULT_SEQUENCE;
      DEFAULT_UPDATE_TIME = DEFAULT_CREATE_TIME;
   }

   /**
    * Mutable, unsynchronised collector of field values whose public fields can be set directly or
    * through the chained setters. build() copies the current values into a new message, and since
    * they are boxed numbers and strings, later builder changes do not reach messages already
    * built.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<WelcomePackageV2Item> {
      public Long id;
      public Long item_id;
      public Integer item_status;
      public Integer item_type;
      public String region;
      public Integer sequence;
      public String custom_image;
      public String custom_name;
      public Integer create_time;
      public Long shop_id;
      public Integer update_time;

      public Builder() {
      }

      /**
       * Passing null leaves every field null, as with the no-argument constructor; otherwise each
       * field is copied so a message can be rebuilt with a few values changed.
       */
      public Builder(WelcomePackageV2Item item) {
         super(item);
         if(item != null) {
            this.id = item.id;
            this.shop_id = item.shop_id;
            this.item_id = item.item_id;
            this.item_type = item.item_type;
            this.item_status = item.item_status;
            this.sequence = item.sequence;
            this.custom_image = item.custom_image;
            this.custom_name = item.custom_name;
            this.region = item.region;
            this.create_time = item.create_time;
            this.update_time = item.update_time;
         }

      }

      /**
       * Makes no required-field check, so unset fields stay null in the result, and the same
       * builder can be built again.
       */
      public WelcomePackageV2Item build() {
         return new WelcomePackageV2Item(this);
      }

      /**
       * Each setter stores its argument, null included, and returns this so calls chain, as in new
       * Builder().id(1L).sequence(2).build().
       */
      public WelcomePackageV2Item.Builder create_time(Integer create_time) {
         this.create_time = create_time;
         return this;
      }

      public WelcomePackageV2Item.Builder custom_image(String custom_image) {
         this.custom_image = custom_image;
         return this;
      }

      public WelcomePackageV2Item.Builder custom_name(String custom_name) {
         this.custom_name = custom_name;
         return this;
      }

      public WelcomePackageV2Item.Builder id(Long id) {
         this.id = id;
         return this;
      }

      public WelcomePackageV2Item.Builder item_id(Long item_id) {
         this.item_id = item_id;
         return this;
      }

      public WelcomePackageV2Item.Builder item_status(Integer item_status) {
         this.item_status = item_status;
         return this;
      }

      public WelcomePackageV2Item.Builder item_type(Integer item_type) {
         this.item_type = item_type;
         return this;
      }

      public WelcomePackageV2Item.Builder region(String region) {
         this.region = region;
         return this;
      }

      public WelcomePackageV2Item.Builder sequence(Integer sequence) {
         this.sequence = sequence;
         return this;
      }

      public WelcomePackageV2Item.Builder shop_id(Long shop_id) {
         this.shop_id = shop_id;
         return this;
      }

      /**
       * Passing null here clears a value copied in through Builder(item).
       */
      public WelcomePackageV2Item.Builder update_time(Integer update_time) {
         this.update_time = update_time;
         return this;
      }
   }
}
