/*
 * Wire protocol-buffer message pairing an item id (tag 1) with a reminder count (tag 2). It is
 * built either directly or through its nested Builder. Its fields are final, equals compares both
 * fields, and the hash is cached in the base class.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PromoReminderCount extends Message {
   /**
    * These zero defaults are never substituted for null by the constructors, so an unset field
    * stays null.
    */
   public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
   public static final Long DEFAULT_ITEMID = Long.valueOf(0L);
   private static final long serialVersionUID = 0L;
   @ProtoField(
      tag = 2,
      type = Datatype.INT32
   )
   public final Integer count;
   @ProtoField(
      tag = 1,
      type = Datatype.INT64
   )
   public final Long itemid;

   private PromoReminderCount(PromoReminderCount.Builder builder) {
      this(builder.itemid, builder.count);
      this.setBuilder(builder);
   }

   /**
    * Arguments follow tag order, itemid then count, and are stored as given, null included.
    */
   public PromoReminderCount(Long itemid, Integer count) {
      this.itemid = itemid;
      this.count = count;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return result;
      } else {
         if(other instanceof PromoReminderCount) {
            PromoReminderCount that = (PromoReminderCount)other;
            if(!this.equals(this.itemid, that.itemid) || !this.equals(this.count, that.count)) {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   /**
    * Folds itemid*37 + count, with null counting as 0. Example: itemid 1 and count 2 give 1*37 + 2
    * = 39. Because 0 marks "not computed", a message with both fields null is rehashed on every
    * call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         byte zero = 0;
         int itemidHash;
         if(this.itemid != null) {
            itemidHash = this.itemid.hashCode();
         } else {
            itemidHash = 0;
         }

         int afterItemid = itemidHash * 37;
         int countHash;
         if(this.count != null) {
            countHash = this.count.hashCode();
         } else {
            countHash = zero;
         }

         result = afterItemid + countHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<PromoReminderCount> {
      public Integer count;
      public Long itemid;


      public Builder() {}

      /**
       * A null message leaves both fields null; otherwise both values are copied for editing and
       * rebuilding.
       */
      public Builder(PromoReminderCount message) {
         super(message);
         if(message != null) {
            this.itemid = message.itemid;
            this.count = message.count;
         }
      }

      public PromoReminderCount build() {
         return new PromoReminderCount(this);
      }

      public PromoReminderCount.Builder count(Integer count) {
         this.count = count;
         return this;
      }

      public PromoReminderCount.Builder itemid(Long itemid) {
         this.itemid = itemid;
         return this;
      }
   }
}
