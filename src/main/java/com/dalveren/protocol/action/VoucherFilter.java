/*
 * Defines an immutable Wire protobuf message holding optional conditions for selecting vouchers:
 * membership conditions on ids, types, shops and codes, and range conditions on several
 * timestamps. Callers set the public fields of the nested Builder, usually through its chaining
 * setters, then call build(). build() goes through the token constructor to the private
 * constructor, which copies all nine fields and attaches the builder's base state. A second public
 * constructor takes the nine values directly. Equality compares the nine fields, and the hash is
 * computed once from them and cached in the field inherited from Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherFilter extends Message {

   private static final long serialVersionUID = 0L;

   /**
    * Tags are the protobuf field numbers used on the wire, and the numbering skips 7 to 9 and 11
    * to 19. Changing any tag would break reading messages encoded with the old number. Any of
    * these fields may be null when unset.
    */
   @ProtoField(
      tag = 1
   )
   public final QueryInCondition promotion_id_in;

   @ProtoField(
      tag = 2
   )
   public final QueryInCondition reward_type_in;

   @ProtoField(
      tag = 3
   )
   public final QueryInCondition voucher_market_type_in;

   @ProtoField(
      tag = 4
   )
   public final QueryInCondition shop_id_in;

   @ProtoField(
      tag = 5
   )
   public final QueryRangeCondition start_time_range;

   @ProtoField(
      tag = 6
   )
   public final QueryRangeCondition end_time_range;

   @ProtoField(
      tag = 10
   )
   public final QueryRangeCondition promotion_create_time_range;

   @ProtoField(
      tag = 20
   )
   public final QueryInConditionString voucher_code_in;

   @ProtoField(
      tag = 21
   )
   public final QueryRangeCondition voucher_wallet_create_time_range;


   /**
    * Only the token constructor calls this, during build(). It copies the builder's field
    * references as they are at that moment, so later changes to the builder do not reach this
    * message, though the condition objects themselves are shared.
    */
   private VoucherFilter(VoucherFilter.Builder builder) {
      this.promotion_id_in = builder.promotion_id_in;
      this.reward_type_in = builder.reward_type_in;
      this.voucher_market_type_in = builder.voucher_market_type_in;
      this.shop_id_in = builder.shop_id_in;
      this.start_time_range = builder.start_time_range;
      this.end_time_range = builder.end_time_range;
      this.promotion_create_time_range = builder.promotion_create_time_range;
      this.voucher_code_in = builder.voucher_code_in;
      this.voucher_wallet_create_time_range = builder.voucher_wallet_create_time_range;
      // Hands the builder to the Message base class, so state kept by the base Builder beyond
      // these nine fields is carried into the message.
      this.setBuilder(builder);
   }

   /**
    * Stores the arguments as given, nulls included. No builder is attached, so no base Builder
    * state comes with the message.
    */
   public VoucherFilter(QueryInCondition promotion_id_in, QueryInCondition reward_type_in,
         QueryInCondition voucher_market_type_in, QueryInCondition shop_id_in, QueryRangeCondition start_time_range,
         QueryRangeCondition end_time_range, QueryRangeCondition promotion_create_time_range,
         QueryInConditionString voucher_code_in, QueryRangeCondition voucher_wallet_create_time_range) {
      this.promotion_id_in = promotion_id_in;
      this.reward_type_in = reward_type_in;
      this.voucher_market_type_in = voucher_market_type_in;
      this.shop_id_in = shop_id_in;
      this.start_time_range = start_time_range;
      this.end_time_range = end_time_range;
      this.promotion_create_time_range = promotion_create_time_range;
      this.voucher_code_in = voucher_code_in;
      this.voucher_wallet_create_time_range = voucher_wallet_create_time_range;
   }

   // Accessor used by Builder.build()
   public VoucherFilter(VoucherFilter.Builder builder, VoucherFilterBuilderToken token) {
      // The token type only tells this overload apart from the all-fields constructor, so the
      // nested Builder can reach the private one; build() passes null for it.
      this(builder);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof VoucherFilter)) {
         return false;
      } else {
         VoucherFilter filter = (VoucherFilter)other;
         // Compares the nine fields in declaration order with the base class's two-argument helper
         // and stops at the first mismatch. Two fields that are both null count as equal.
         return this.equals(this.promotion_id_in, filter.promotion_id_in) && this.equals(this.reward_type_in, filter.reward_type_in) && this.equals(this.voucher_market_type_in, filter.voucher_market_type_in) && this.equals(this.shop_id_in, filter.shop_id_in) && this.equals(this.start_time_range, filter.start_time_range) && this.equals(this.end_time_range, filter.end_time_range) && this.equals(this.promotion_create_time_range, filter.promotion_create_time_range) && this.equals(this.voucher_code_in, filter.voucher_code_in) && this.equals(this.voucher_wallet_create_time_range, filter.voucher_wallet_create_time_range);
      }
   }

   /**
    * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    * filter whose fields hash to 0, such as one with every field null, is recomputed on every
    * call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         QueryInCondition inCondition = this.promotion_id_in;
         int fieldHash;
         if(inCondition != null) {
            fieldHash = inCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         // Each step multiplies the running total by 37 before adding the next field's hash, with
         // null counting as 0 and int overflow wrapping. For example, if only voucher_code_in is
         // set and hashes to 2, the total stays 0 through the first seven fields, becomes 2 * 37 =
         // 74 at voucher_code_in, and ends at 74 because the last field adds 0.
         int accumulator = fieldHash * 37;
         inCondition = this.reward_type_in;
         if(inCondition != null) {
            fieldHash = inCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         inCondition = this.voucher_market_type_in;
         if(inCondition != null) {
            fieldHash = inCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         inCondition = this.shop_id_in;
         if(inCondition != null) {
            fieldHash = inCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         QueryRangeCondition rangeCondition = this.start_time_range;
         if(rangeCondition != null) {
            fieldHash = rangeCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         rangeCondition = this.end_time_range;
         if(rangeCondition != null) {
            fieldHash = rangeCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         rangeCondition = this.promotion_create_time_range;
         if(rangeCondition != null) {
            fieldHash = rangeCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         QueryInConditionString stringCondition = this.voucher_code_in;
         if(stringCondition != null) {
            fieldHash = stringCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         accumulator = (accumulator + fieldHash) * 37;
         rangeCondition = this.voucher_wallet_create_time_range;
         if(rangeCondition != null) {
            fieldHash = rangeCondition.hashCode();
         } else {
            fieldHash = 0;
         }

         // Equal filters get equal hashes because this method and equals read the same nine
         // fields.
         result = accumulator + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   /**
    * All fields are public, so callers can assign them directly or through the setters. Each
    * setter returns this, so calls chain in any order.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VoucherFilter> {

      public QueryInCondition promotion_id_in;
      public QueryInCondition reward_type_in;
      public QueryInCondition voucher_market_type_in;
      public QueryInCondition shop_id_in;
      public QueryRangeCondition start_time_range;
      public QueryRangeCondition end_time_range;
      public QueryRangeCondition promotion_create_time_range;
      public QueryInConditionString voucher_code_in;
      public QueryRangeCondition voucher_wallet_create_time_range;


      public Builder() {}

      /**
       * Starts from an existing filter so a caller can change a few conditions and build a new
       * message. The filter is also passed to the base constructor, and a null filter gives an
       * empty builder with every field null.
       */
      public Builder(VoucherFilter filter) {
         super(filter);
         if(filter != null) {
            this.promotion_id_in = filter.promotion_id_in;
            this.reward_type_in = filter.reward_type_in;
            this.voucher_market_type_in = filter.voucher_market_type_in;
            this.shop_id_in = filter.shop_id_in;
            this.start_time_range = filter.start_time_range;
            this.end_time_range = filter.end_time_range;
            this.promotion_create_time_range = filter.promotion_create_time_range;
            this.voucher_code_in = filter.voucher_code_in;
            this.voucher_wallet_create_time_range = filter.voucher_wallet_create_time_range;
         }

      }

      /**
       * Performs no validation, so any mix of null and set fields builds, including all null.
       */
      public VoucherFilter build() {
         return new VoucherFilter(this, (VoucherFilterBuilderToken)null);
      }

      /**
       * Passing null clears the condition, and the same holds for every setter below.
       */
      public VoucherFilter.Builder end_time_range(QueryRangeCondition end_time_range) {
         this.end_time_range = end_time_range;
         return this;
      }

      public VoucherFilter.Builder promotion_create_time_range(QueryRangeCondition promotion_create_time_range) {
         this.promotion_create_time_range = promotion_create_time_range;
         return this;
      }

      public VoucherFilter.Builder promotion_id_in(QueryInCondition promotion_id_in) {
         this.promotion_id_in = promotion_id_in;
         return this;
      }

      public VoucherFilter.Builder reward_type_in(QueryInCondition reward_type_in) {
         this.reward_type_in = reward_type_in;
         return this;
      }

      public VoucherFilter.Builder shop_id_in(QueryInCondition shop_id_in) {
         this.shop_id_in = shop_id_in;
         return this;
      }

      public VoucherFilter.Builder start_time_range(QueryRangeCondition start_time_range) {
         this.start_time_range = start_time_range;
         return this;
      }

      public VoucherFilter.Builder voucher_code_in(QueryInConditionString voucher_code_in) {
         this.voucher_code_in = voucher_code_in;
         return this;
      }

      public VoucherFilter.Builder voucher_market_type_in(QueryInCondition voucher_market_type_in) {
         this.voucher_market_type_in = voucher_market_type_in;
         return this;
      }

      public VoucherFilter.Builder voucher_wallet_create_time_range(QueryRangeCondition voucher_wallet_create_time_range) {
         this.voucher_wallet_create_time_range = voucher_wallet_create_time_range;
         return this;
      }
   }
}

/**
 * Has no members and serves only as the parameter type marking the constructors that build()
 * calls.
 */
class VoucherFilterBuilderToken {}
