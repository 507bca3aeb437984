/*
 * An immutable Wire protobuf message for a voucher rule with seven fields: a store scope and a
 * location scope sub-message, four uint64 values, and a repeated list of weekday time periods, on
 * tags 1 to 7. An instance is made either through the public constructor or through the nested
 * Builder, whose build() hands its fields to the private constructor. equals compares all seven
 * fields, and hashCode computes its value once and caches it on the Message base.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopeeFoodVoucherRule extends Message {
   /**
    * The static block below assigns this same boxed 0L to the schedule, service and shipping
    * defaults, so all four numeric defaults are zero.
    */
   public static final Long DEFAULT_CO_FUND_ID = 0L;
   public static final Long DEFAULT_SCHEDULE_TYPE;
   public static final Long DEFAULT_SERVICE_TYPE;
   public static final Long DEFAULT_SHIPPING_METHOD;
   public static final List<WeekdayTimePeriod> DEFAULT_VALID_USAGE_PERIODS;
   private static final long serialVersionUID = 0L;
   /**
    * The tag numbers, not the declaration order, identify each field on the wire; the public
    * constructor takes its parameters in tag order from 1 to 6, with the list last.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long co_fund_id;
   @ProtoField(
      tag = 2
   )
   public final ShopeeFoodLocationScope location_scope;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT64
   )
   public final Long schedule_type;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT64
   )
   public final Long service_type;
   @ProtoField(
      tag = 6,
      type = Datatype.UINT64
   )
   public final Long shipping_method;
   @ProtoField(
      tag = 1
   )
   public final ShopeeFoodStoreScope store_scope;
   /**
    * Being REPEATED, this field is kept as an immutable copy of whatever list the constructor
    * received.
    */
   @ProtoField(
      tag = 7,
      label = Label.REPEATED,
      messageType = WeekdayTimePeriod.class
   )
   public final List<WeekdayTimePeriod> valid_usage_periods;

   static {
      DEFAULT_SERVICE_TYPE = DEFAULT_CO_FUND_ID;
      DEFAULT_SCHEDULE_TYPE = DEFAULT_SERVICE_TYPE;
      DEFAULT_SHIPPING_METHOD = DEFAULT_SCHEDULE_TYPE;
      // Repeated fields default to an empty list rather than null.
      DEFAULT_VALID_USAGE_PERIODS = Collections.emptyList();
   }

   private ShopeeFoodVoucherRule(ShopeeFoodVoucherRule.Builder builder) {
      // Passes the builder's fields in the constructor's tag order; setBuilder then records the
      // builder on the Message base.
      this(builder.store_scope, builder.location_scope, builder.co_fund_id, builder.service_type, builder.schedule_type, builder.shipping_method, builder.valid_usage_periods);
      this.setBuilder(builder);
   }

   /**
    * Fields are stored as given, so a field that was never set stays null here; the DEFAULT_
    * constants are not filled in.
    */
   public ShopeeFoodVoucherRule(ShopeeFoodStoreScope store_scope, ShopeeFoodLocationScope location_scope, Long co_fund_id, Long service_type, Long schedule_type, Long shipping_method, List<WeekdayTimePeriod> valid_usage_periods) {
      this.store_scope = store_scope;
      this.location_scope = location_scope;
      this.co_fund_id = co_fund_id;
      this.service_type = service_type;
      this.schedule_type = schedule_type;
      this.shipping_method = shipping_method;
      this.valid_usage_periods = immutableCopyOf(valid_usage_periods);
   }

   public boolean equals(Object other) {
      boolean equal = true;
      if(other == this) {
         return true;
      } else if(!(other instanceof ShopeeFoodVoucherRule)) {
         return false;
      } else {
         ShopeeFoodVoucherRule rule = (ShopeeFoodVoucherRule)other;
         // Message's two-argument equals helper handles nulls on either side; the chain stops at
         // the first field that differs.
         if(this.equals(this.store_scope, rule.store_scope) && this.equals(this.location_scope, rule.location_scope) && this.equals(this.co_fund_id, rule.co_fund_id) && this.equals(this.service_type, rule.service_type) && this.equals(this.schedule_type, rule.schedule_type) && this.equals(this.shipping_method, rule.shipping_method) && this.equals(this.valid_usage_periods, rule.valid_usage_periods)) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   public int hashCode() {
      // Computed once and cached; a null repeated field contributes 1 instead of 0.
      int result = this.hashCode;
      // Zero marks "not yet computed", so a rule whose real hash is 0 is recomputed on every call.
      // For example, a store hash of 2 and a null location give 2 * 37 + 0 = 74 before the next
      // field is folded in.
      if(result == 0) {
         result = this.store_scope != null ? this.store_scope.hashCode() : 0;
         result = result * 37 + (this.location_scope != null ? this.location_scope.hashCode() : 0);
         result = result * 37 + (this.co_fund_id != null ? this.co_fund_id.hashCode() : 0);
         result = result * 37 + (this.service_type != null ? this.service_type.hashCode() : 0);
         result = result * 37 + (this.schedule_type != null ? this.schedule_type.hashCode() : 0);
         result = result * 37 + (this.shipping_method != null ? this.shipping_method.hashCode() : 0);
         result = result * 37 + (this.valid_usage_periods != null ? this.valid_usage_periods.hashCode() : 1);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * A mutable, non-thread-confined builder whose setters return this for chaining; build()
    * performs no check that any field was set.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<ShopeeFoodVoucherRule> {
      public Long co_fund_id;
      public ShopeeFoodLocationScope location_scope;
      public Long schedule_type;
      public Long service_type;
      public Long shipping_method;
      public ShopeeFoodStoreScope store_scope;
      public List<WeekdayTimePeriod> valid_usage_periods;

      public Builder() {
      }

      /**
       * A null rule leaves every field null. Otherwise the list is copied, so later edits to the
       * builder's list do not reach the source message.
       */
      public Builder(ShopeeFoodVoucherRule rule) {
         super(rule);
         if(rule != null) {
            this.store_scope = rule.store_scope;
            this.location_scope = rule.location_scope;
            this.co_fund_id = rule.co_fund_id;
            this.service_type = rule.service_type;
            this.schedule_type = rule.schedule_type;
            this.shipping_method = rule.shipping_method;
            this.valid_usage_periods = copyOf(rule.valid_usage_periods);
         }

      }

      public ShopeeFoodVoucherRule build() {
         return new ShopeeFoodVoucherRule(this);
      }

      public ShopeeFoodVoucherRule.Builder co_fund_id(Long co_fund_id) {
         this.co_fund_id = co_fund_id;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder location_scope(ShopeeFoodLocationScope location_scope) {
         this.location_scope = location_scope;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder schedule_type(Long schedule_type) {
         this.schedule_type = schedule_type;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder service_type(Long service_type) {
         this.service_type = service_type;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder shipping_method(Long shipping_method) {
         this.shipping_method = shipping_method;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder store_scope(ShopeeFoodStoreScope store_scope) {
         this.store_scope = store_scope;
         return this;
      }

      public ShopeeFoodVoucherRule.Builder valid_usage_periods(List<WeekdayTimePeriod> valid_usage_periods) {
         // Unlike the other setters, this one passes the list through Wire's checkForNulls before
         // storing it.
         this.valid_usage_periods = checkForNulls(valid_usage_periods);
         return this;
      }
   }
}
