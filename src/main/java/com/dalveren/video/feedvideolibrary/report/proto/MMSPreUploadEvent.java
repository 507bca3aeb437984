/*
 * Holds one immutable protobuf message with four optional fields: an action id, a vid string, an
 * unsigned 64-bit cost and a file type. Builder.build passes the builder's fields to the private
 * constructor, which sets them and then registers the builder with the Wire base class. Equality
 * and the cached hash both cover all four fields in tag order.
 */
package com.dalveren.video.feedvideolibrary.report.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMSPreUploadEvent extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_VID = "";
   public static final Integer DEFAULT_ACTION_ID = 0;
   public static final Long DEFAULT_COST = 0L;
   /**
    * Set in the static block below, which runs after DEFAULT_ACTION_ID is assigned because static
    * initializers run in textual order, so this is 0 as well.
    */
   public static final Integer DEFAULT_FILE_TYPE;
   @ProtoField(
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer action_id;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String vid;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long cost;
   @ProtoField(
      tag = 4,
      type = Datatype.INT32
   )
   public final Integer file_type;

   /**
    * Calls the public constructor first so every final field is set before setBuilder hands the
    * builder to the base class.
    */
   private MMSPreUploadEvent(Builder builder) {
      this(builder.action_id, builder.vid, builder.cost, builder.file_type);
      this.setBuilder(builder);
   }

   public MMSPreUploadEvent(Integer action_id, String vid, Long cost, Integer file_type) {
      this.action_id = action_id;
      this.vid = vid;
      this.cost = cost;
      this.file_type = file_type;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof MMSPreUploadEvent)) {
         return false;
      } else {
         MMSPreUploadEvent event = (MMSPreUploadEvent)other;
         return this.equals(this.action_id, event.action_id) && this.equals(this.vid, event.vid) && this.equals(this.cost, event.cost) && this.equals(this.file_type, event.file_type);
      }
   }

   /**
    * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so an
    * event whose hash is 0 (all fields null, for one) is computed again on each call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         Integer intField = this.action_id;
         byte fallback = 0;
         int partial;
         if (intField != null) {
            partial = intField.hashCode();
         } else {
            partial = 0;
         }

         // Each field is folded in as running * 37 + hash, with null counting as 0; for action_id
         // 1 and the rest null the result is 1 * 37 * 37 * 37 = 50653.
         partial *= 37;
         String vidValue = this.vid;
         if (vidValue != null) {
            partial += vidValue.hashCode();
         } else {
            partial += 0;
         }

         partial *= 37;
         Long costValue = this.cost;
         if (costValue != null) {
            partial += costValue.hashCode();
         } else {
            partial += 0;
         }

         partial *= 37;
         intField = this.file_type;
         result = fallback;
         if (intField != null) {
            result = intField.hashCode();
         }

         result = partial + result;
         this.hashCode = result;
      }

      return result;
   }

   static {
      DEFAULT_FILE_TYPE = DEFAULT_ACTION_ID;
   }

   /**
    * build does not apply the DEFAULT_ constants, so a field that is never set stays null in the
    * message.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<MMSPreUploadEvent> {
      public Integer action_id;
      public String vid;
      public Long cost;
      public Integer file_type;

      public Builder() {
      }

      /**
       * Copies every field of an existing event so it can be changed and rebuilt; a null event
       * gives an empty builder.
       */
      public Builder(MMSPreUploadEvent event) {
         super(event);
         if (event != null) {
            this.action_id = event.action_id;
            this.vid = event.vid;
            this.cost = event.cost;
            this.file_type = event.file_type;
         }
      }

      public MMSPreUploadEvent build() {
         return new MMSPreUploadEvent(this);
      }

      public MMSPreUploadEvent.Builder action_id(Integer action_id) {
         this.action_id = action_id;
         return this;
      }

      public MMSPreUploadEvent.Builder cost(Long cost) {
         this.cost = cost;
         return this;
      }

      public MMSPreUploadEvent.Builder file_type(Integer file_type) {
         this.file_type = file_type;
         return this;
      }

      public MMSPreUploadEvent.Builder vid(String vid) {
         this.vid = vid;
         return this;
      }
   }
}
