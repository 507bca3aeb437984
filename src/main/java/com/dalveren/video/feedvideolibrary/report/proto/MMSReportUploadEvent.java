/*
 * Holds one immutable protobuf message describing an upload report with ten optional fields:
 * action id, vid, unsigned 64-bit cost, a result code, service id and index, file type, an error
 * message, a break-notify flag and an SDK code. Builder.build feeds all ten builder fields, in tag
 * order, through the private constructor into the public one and then registers the builder with
 * the Wire base class. equals and the cached hashCode walk every field in that same tag order. A
 * new field therefore has to be added to the constructor, the Builder fields, its copy
 * constructor, a setter, equals and hashCode together.
 */
package com.dalveren.video.feedvideolibrary.report.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMSReportUploadEvent extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_VID = "";
   public static final String DEFAULT_SERVICE_ID = "";
   public static final String DEFAULT_ERROR_MSG = "";
   public static final Integer DEFAULT_ACTION_ID = 0;
   public static final Long DEFAULT_COST = 0L;
   /**
    * These five constants get no value here; they are assigned in the static block further down.
    */
   public static final Integer DEFAULT_CODE;
   public static final Integer DEFAULT_SERVICE_INDEX;
   public static final Integer DEFAULT_FILE_TYPE;
   public static final Boolean DEFAULT_BREAK_NOTIFY;
   public static final Integer DEFAULT_SDK_CODE;
   /**
    * The tag number identifies each field on the wire and the Datatype picks its encoding; cost,
    * for example, is declared UINT64 but held in a signed Long.
    */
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
   public final Integer code;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String service_id;
   @ProtoField(
      tag = 6,
      type = Datatype.INT32
   )
   public final Integer service_index;
   @ProtoField(
      tag = 7,
      type = Datatype.INT32
   )
   public final Integer file_type;
   @ProtoField(
      tag = 8,
      type = Datatype.STRING
   )
   public final String error_msg;
   @ProtoField(
      tag = 9,
      type = Datatype.BOOL
   )
   public final Boolean break_notify;
   @ProtoField(
      tag = 10,
      type = Datatype.INT32
   )
   public final Integer sdk_code;

   /**
    * Runs the ten-argument constructor first so all finals are set before setBuilder; the argument
    * order must match that constructor's parameters, because neighbouring parameters share types
    * and a swapped pair would still compile.
    */
   private MMSReportUploadEvent(Builder builder) {
      this(builder.action_id, builder.vid, builder.cost, builder.code, builder.service_id, builder.service_index, builder.file_type, builder.error_msg, builder.break_notify, builder.sdk_code);
      this.setBuilder(builder);
   }

   public MMSReportUploadEvent(Integer action_id, String vid, Long cost, Integer code, String service_id, Integer service_index, Integer file_type, String error_msg, Boolean break_notify, Integer sdk_code) {
      this.action_id = action_id;
      this.vid = vid;
      this.cost = cost;
      this.code = code;
      this.service_id = service_id;
      this.service_index = service_index;
      this.file_type = file_type;
      this.error_msg = error_msg;
      this.break_notify = break_notify;
      this.sdk_code = sdk_code;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof MMSReportUploadEvent)) {
         return false;
      } else {
         MMSReportUploadEvent event = (MMSReportUploadEvent)other;
         // Compares all ten fields in tag order; the first mismatch ends the chain and returns
         // false.
         return this.equals(this.action_id, event.action_id) && this.equals(this.vid, event.vid) && this.equals(this.cost, event.cost) && this.equals(this.code, event.code) && this.equals(this.service_id, event.service_id) && this.equals(this.service_index, event.service_index) && this.equals(this.file_type, event.file_type) && this.equals(this.error_msg, event.error_msg) && this.equals(this.break_notify, event.break_notify) && this.equals(this.sdk_code, event.sdk_code);
      }
   }

   public int hashCode() {
      // The inherited hashCode field caches the result, with 0 meaning not yet computed, so an
      // event that hashes to 0 is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
         Integer intField;
         byte fallback;
         int fieldHash;
         int partial;
         // The labelled block lets a null sdk_code break out with result still 0, so the final
         // addition after the block runs on both paths.
         computeHash: {
            fallback = 0;
            Integer actionId = this.action_id;
            if (actionId != null) {
               fieldHash = actionId.hashCode();
            } else {
               fieldHash = 0;
            }

            // partial and fieldHash take turns holding the running total, each step computing
            // (total + field hash) * 37 with null counting as 0; int arithmetic wraps silently,
            // since nine multiplications by 37 pass the int range (37^6 alone exceeds 2^31).
            partial = fieldHash * 37;
            String stringField = this.vid;
            if (stringField != null) {
               fieldHash = stringField.hashCode();
            } else {
               fieldHash = 0;
            }

            fieldHash = (partial + fieldHash) * 37;
            Long costValue = this.cost;
            if (costValue != null) {
               partial = costValue.hashCode();
            } else {
               partial = 0;
            }

            partial = (fieldHash + partial) * 37;
            intField = this.code;
            if (intField != null) {
               fieldHash = intField.hashCode();
            } else {
               fieldHash = 0;
            }

            fieldHash = (partial + fieldHash) * 37;
            stringField = this.service_id;
            if (stringField != null) {
               partial = stringField.hashCode();
            } else {
               partial = 0;
            }

            partial = (fieldHash + partial) * 37;
            intField = this.service_index;
            if (intField != null) {
               fieldHash = intField.hashCode();
            } else {
               fieldHash = 0;
            }

            fieldHash = (partial + fieldHash) * 37;
            intField = this.file_type;
            if (intField != null) {
               partial = intField.hashCode();
            } else {
               partial = 0;
            }

            partial = (fieldHash + partial) * 37;
            stringField = this.error_msg;
            if (stringField != null) {
               fieldHash = stringField.hashCode();
            } else {
               fieldHash = 0;
            }

            fieldHash = (partial + fieldHash) * 37;
            Boolean breakNotify = this.break_notify;
            if (breakNotify != null) {
               partial = breakNotify.hashCode();
            } else {
               partial = 0;
            }

            // With only break_notify true (Boolean hash 1231) and sdk_code 5, every earlier step
            // yields 0, partial becomes 1231 * 37 = 45547 and the final result is 45552.
            partial = (fieldHash + partial) * 37;
            intField = this.sdk_code;
            result = fallback;
            if (intField == null) {
               break computeHash;
            }

            result = intField.hashCode();
         }

         result = partial + result;
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Each default is copied from the one before, so code, service index, file type and SDK code
      // all end up 0; the chain works only because DEFAULT_ACTION_ID is initialized earlier in
      // textual order.
      DEFAULT_CODE = DEFAULT_ACTION_ID;
      DEFAULT_SERVICE_INDEX = DEFAULT_CODE;
      DEFAULT_FILE_TYPE = DEFAULT_SERVICE_INDEX;
      DEFAULT_BREAK_NOTIFY = false;
      DEFAULT_SDK_CODE = DEFAULT_FILE_TYPE;
   }

   /**
    * Setters return this for chaining; build leaves any field that was never set as null rather
    * than filling in a DEFAULT_ constant.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<MMSReportUploadEvent> {
      public Integer action_id;
      public String vid;
      public Long cost;
      public Integer code;
      public String service_id;
      public Integer service_index;
      public Integer file_type;
      public String error_msg;
      public Boolean break_notify;
      public Integer sdk_code;

      public Builder() {
      }

      /**
       * Copies all ten fields from an existing event so a received report can be edited and
       * rebuilt; a null event gives an empty builder.
       */
      public Builder(MMSReportUploadEvent event) {
         super(event);
         if (event != null) {
            this.action_id = event.action_id;
            this.vid = event.vid;
            this.cost = event.cost;
            this.code = event.code;
            this.service_id = event.service_id;
            this.service_index = event.service_index;
            this.file_type = event.file_type;
            this.error_msg = event.error_msg;
            this.break_notify = event.break_notify;
            this.sdk_code = event.sdk_code;
         }
      }

      public MMSReportUploadEvent build() {
         return new MMSReportUploadEvent(this);
      }

      public MMSReportUploadEvent.Builder action_id(Integer action_id) {
         this.action_id = action_id;
         return this;
      }

      public MMSReportUploadEvent.Builder break_notify(Boolean break_notify) {
         this.break_notify = break_notify;
         return this;
      }

      public MMSReportUploadEvent.Builder code(Integer code) {
         this.code = code;
         return this;
      }

      public MMSReportUploadEvent.Builder cost(Long cost) {
         this.cost = cost;
         return this;
      }

      public MMSReportUploadEvent.Builder error_msg(String error_msg) {
         this.error_msg = error_msg;
         return this;
      }

      public MMSReportUploadEvent.Builder file_type(Integer file_type) {
         this.file_type = file_type;
         return this;
      }

      public MMSReportUploadEvent.Builder sdk_code(Integer sdk_code) {
         this.sdk_code = sdk_code;
         return this;
      }

      public MMSReportUploadEvent.Builder service_id(String service_id) {
         this.service_id = service_id;
         return this;
      }

      public MMSReportUploadEvent.Builder service_index(Integer service_index) {
         this.service_index = service_index;
         return this;
      }

      public MMSReportUploadEvent.Builder vid(String vid) {
         this.vid = vid;
         return this;
      }
   }
}
