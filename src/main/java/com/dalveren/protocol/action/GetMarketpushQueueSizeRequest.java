/*
 * Holds an immutable protobuf request with three optional fields, which the Wire runtime encodes
 * and decodes: a string at tag 1 and int32 values at tags 2 and 3. Callers set fields on a Builder
 * through its chained setters and then call build, which goes through the private constructor so
 * the base Message also receives the builder. equals compares all three fields, and hashCode folds
 * them together with a multiplier of 37 and keeps the result in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMarketpushQueueSizeRequest extends Message {
   private static final long serialVersionUID = 0L;
   /**
    * These are the values protobuf gives an absent string or int32; the message fields themselves
    * stay null when a value was never set.
    */
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_TASKID = 0;
   public static final Integer DEFAULT_QUEUE_TYPE = 0;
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

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetMarketpushQueueSizeRequest)) {
         return false;
      } else {
         GetMarketpushQueueSizeRequest request = (GetMarketpushQueueSizeRequest)other;
         // Each field goes through the inherited two-argument equals helper, so two null fields
         // count as a match and the cached hash is never consulted.
         return this.equals(this.requestid, request.requestid) && this.equals(this.taskid, request.taskid) && this.equals(this.queue_type, request.queue_type);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Zero means nothing is cached yet, so a message whose fields really hash to 0 is recomputed
      // on every call; because the fields are final, a cached value cannot go stale.
      if (result == 0) {
         String requestid = this.requestid;
         int hash;
         if (requestid != null) {
            hash = requestid.hashCode();
         } else {
            hash = 0;
         }

         int partial = hash * 37;
         Integer value = this.taskid;
         int fieldHash;
         if (value != null) {
            fieldHash = value.hashCode();
         } else {
            fieldHash = 0;
         }

         // Worked example: requestid null, taskid 2 and queue_type 3 give (0 * 37 + 2) * 37 + 3 =
         // 77, since a null field adds 0 and an Integer hashes to its own value.
         hash = (partial + fieldHash) * 37;
         value = this.queue_type;
         if (value != null) {
            result = value.hashCode();
         } else {
            result = 0;
         }

         result = hash + result;
         this.hashCode = result;
      }

      return result;
   }

   public GetMarketpushQueueSizeRequest(String requestid, Integer taskid, Integer queue_type) {
      this.requestid = requestid;
      this.taskid = taskid;
      this.queue_type = queue_type;
   }

   private GetMarketpushQueueSizeRequest(GetMarketpushQueueSizeRequest.Builder builder) {
      this(builder.requestid, builder.taskid, builder.queue_type);
      // The builder is handed to the base class after the fields are assigned, so state that the
      // base Builder holds besides these three fields also reaches the message.
      this.setBuilder(builder);
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetMarketpushQueueSizeRequest> {
      public String requestid;
      public Integer taskid;
      public Integer queue_type;

      /**
       * A null request leaves every field null, which is the same result as the no-argument
       * constructor.
       */
      public Builder(GetMarketpushQueueSizeRequest request) {
         super(request);
         if (request != null) {
            this.requestid = request.requestid;
            this.taskid = request.taskid;
            this.queue_type = request.queue_type;
         }

      }

      public Builder() {
      }

      public GetMarketpushQueueSizeRequest.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public GetMarketpushQueueSizeRequest.Builder taskid(Integer taskid) {
         this.taskid = taskid;
         return this;
      }

      public GetMarketpushQueueSizeRequest.Builder queue_type(Integer queue_type) {
         this.queue_type = queue_type;
         return this;
      }

      public GetMarketpushQueueSizeRequest build() {
         return new GetMarketpushQueueSizeRequest(this);
      }
   }
}
