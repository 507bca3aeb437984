/*
 * Holds an immutable protobuf reply with three optional fields: a string at tag 1, an int32 at tag
 * 2 and an int64 at tag 3. It follows the same pattern as its request message. A Builder collects
 * values through chained setters, build passes the builder to a private constructor, equals checks
 * every field, and hashCode combines the fields with a multiplier of 37 and caches the result in
 * the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMarketpushQueueSizeResponse extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_ERRCODE = 0;
   /**
    * The int64 field is boxed as Long, so its default is 0L rather than an int zero.
    */
   public static final Long DEFAULT_QUEUE_SIZE = 0L;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String requestid;
   @ProtoField(
      tag = 2,
      type = Datatype.INT32
   )
   public final Integer errcode;
   @ProtoField(
      tag = 3,
      type = Datatype.INT64
   )
   public final Long queue_size;

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetMarketpushQueueSizeResponse)) {
         return false;
      } else {
         GetMarketpushQueueSizeResponse response = (GetMarketpushQueueSizeResponse)other;
         // Fields are compared with the inherited null-tolerant helper, so a reply with no
         // queue_size only equals another reply that also lacks it.
         return this.equals(this.requestid, response.requestid) && this.equals(this.errcode, response.errcode) && this.equals(this.queue_size, response.queue_size);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // A computed hash of 0 is indistinguishable from an empty cache, so that case is recomputed
      // on every call.
      if (result == 0) {
         String requestid = this.requestid;
         int hash;
         if (requestid != null) {
            hash = requestid.hashCode();
         } else {
            hash = 0;
         }

         int partial = hash * 37;
         Integer errcode = this.errcode;
         int fieldHash;
         if (errcode != null) {
            fieldHash = errcode.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (partial + fieldHash) * 37;
         Long queueSize = this.queue_size;
         if (queueSize != null) {
            // A Long hashes by XOR-ing its upper and lower 32 bits, so 5L hashes to 5. Worked
            // example: requestid null, errcode 0 and queue_size 5 give (0 * 37 + 0) * 37 + 5 = 5.
            result = queueSize.hashCode();
         } else {
            result = 0;
         }

         result = hash + result;
         this.hashCode = result;
      }

      return result;
   }

   public GetMarketpushQueueSizeResponse(String requestid, Integer errcode, Long queue_size) {
      this.requestid = requestid;
      this.errcode = errcode;
      this.queue_size = queue_size;
   }

   private GetMarketpushQueueSizeResponse(GetMarketpushQueueSizeResponse.Builder builder) {
      this(builder.requestid, builder.errcode, builder.queue_size);
      // The builder reaches the base class only after the three fields are set, so any extra state
      // held by the base Builder carries into the reply.
      this.setBuilder(builder);
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetMarketpushQueueSizeResponse> {
      public String requestid;
      public Integer errcode;
      public Long queue_size;

      /**
       * A null response produces an empty builder whose fields are all null.
       */
      public Builder(GetMarketpushQueueSizeResponse response) {
         super(response);
         if (response != null) {
            this.requestid = response.requestid;
            this.errcode = response.errcode;
            this.queue_size = response.queue_size;
         }

      }

      public Builder() {
      }

      public GetMarketpushQueueSizeResponse.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public GetMarketpushQueueSizeResponse.Builder errcode(Integer errcode) {
         this.errcode = errcode;
         return this;
      }

      public GetMarketpushQueueSizeResponse.Builder queue_size(Long queue_size) {
         this.queue_size = queue_size;
         return this;
      }

      public GetMarketpushQueueSizeResponse build() {
         return new GetMarketpushQueueSizeResponse(this);
      }
   }
}
