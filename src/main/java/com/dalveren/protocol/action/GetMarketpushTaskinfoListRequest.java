/*
 * Holds an immutable protobuf request with four optional fields: a string at tag 1, int32 values
 * at tags 2 and 3, and a second string at tag 4. Values are gathered in a Builder through chained
 * setters, and build then passes the builder to a private constructor that assigns the fields and
 * gives the builder to the base Message. equals requires all four fields to match. hashCode folds
 * the fields in declaration order with a multiplier of 37 and keeps the result in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMarketpushTaskinfoListRequest extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_TASKID = 0;
   public static final Integer DEFAULT_QUEUE_TYPE = 0;
   /**
    * Both string defaults are empty, which is the protobuf default for an absent string; a null
    * field marks a value that was never set.
    */
   public static final String DEFAULT_CURSOR = "";
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String requestid;
   @ProtoField(
      tag = 2,
      type = Datatype.INT32
   )
   public final Integer taskid;
   @ProtoField(
      tag = 3,
      type = Datatype.INT32
   )
   public final Integer queue_type;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String cursor;

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetMarketpushTaskinfoListRequest)) {
         return false;
      } else {
         GetMarketpushTaskinfoListRequest request = (GetMarketpushTaskinfoListRequest)other;
         // The four comparisons short-circuit in field order, and each one uses the inherited
         // helper, which accepts two nulls as equal.
         return this.equals(this.requestid, request.requestid) && this.equals(this.taskid, request.taskid) && this.equals(this.queue_type, request.queue_type) && this.equals(this.cursor, request.cursor);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Zero doubles as the "not yet computed" marker, so a message whose fields really hash to 0
      // pays for the full computation on every call.
      if (result == 0) {
         int hash;
         int partial;
         int taskidHash;
         int queueTypeHash;
         String requestid;
         if ((requestid = this.requestid) != null) {
            hash = requestid.hashCode();
         } else {
            hash = 0;
         }

         partial = hash * 37;
         Integer value;
         if ((value = this.taskid) != null) {
            taskidHash = value.hashCode();
         } else {
            taskidHash = 0;
         }

         // taskidHash is reused from here on to hold the running total through the first two
         // fields rather than taskid's hash alone.
         taskidHash = (partial + taskidHash) * 37;
         value = this.queue_type;
         if (value != null) {
            queueTypeHash = value.hashCode();
         } else {
            queueTypeHash = 0;
         }

         // Worked example: requestid null, taskid 1, queue_type 2 and cursor null give taskidHash
         // = (0 + 1) * 37 = 37, then partial = (37 + 2) * 37 = 1443, and a null cursor adds 0, so
         // the result is 1443.
         partial = (taskidHash + queueTypeHash) * 37;
         String cursor = this.cursor;
         if (cursor != null) {
            hash = cursor.hashCode();
         } else {
            hash = 0;
         }

         result = partial + hash;
         this.hashCode = result;
      }

      return result;
   }

   public GetMarketpushTaskinfoListRequest(String requestid, Integer taskid, Integer queue_type, String cursor) {
      this.requestid = requestid;
      this.taskid = taskid;
      this.queue_type = queue_type;
      this.cursor = cursor;
   }

   private GetMarketpushTaskinfoListRequest(GetMarketpushTaskinfoListRequest.Builder builder) {
      this(builder.requestid, builder.taskid, builder.queue_type, builder.cursor);
      // The builder is passed on after the fields are assigned, so state that the base Builder
      // holds beyond the four declared fields reaches the message.
      this.setBuilder(builder);
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetMarketpushTaskinfoListRequest> {
      public String requestid;
      public Integer taskid;
      public Integer queue_type;
      public String cursor;

      /**
       * With a null request, all four fields stay null, exactly as with the no-argument
       * constructor.
       */
      public Builder(GetMarketpushTaskinfoListRequest request) {
         super(request);
         if (request != null) {
            this.requestid = request.requestid;
            this.taskid = request.taskid;
            this.queue_type = request.queue_type;
            this.cursor = request.cursor;
         }

      }

      public Builder() {
      }

      public GetMarketpushTaskinfoListRequest.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public GetMarketpushTaskinfoListRequest.Builder taskid(Integer taskid) {
         this.taskid = taskid;
         return this;
      }

      public GetMarketpushTaskinfoListRequest.Builder queue_type(Integer queue_type) {
         this.queue_type = queue_type;
         return this;
      }

      /**
       * Only this setter and the other three chained setters change the builder, and build reads
       * the builder's fields as they are when it is called.
       */
      public GetMarketpushTaskinfoListRequest.Builder cursor(String cursor) {
         this.cursor = cursor;
         return this;
      }

      public GetMarketpushTaskinfoListRequest build() {
         return new GetMarketpushTaskinfoListRequest(this);
      }
   }
}
