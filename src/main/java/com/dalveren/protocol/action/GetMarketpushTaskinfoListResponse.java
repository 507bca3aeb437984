/*
 * Holds an immutable protobuf reply with four fields: a string at tag 1, an int32 at tag 2, a
 * repeated MarketPushnotiTasklist message list at tag 3 and a string at tag 4. A Builder gathers
 * the values, and build passes them through a private constructor that stores the list through the
 * inherited immutableCopyOf helper and then gives the builder to the base Message. equals compares
 * every field, including the list. hashCode folds the fields with a multiplier of 37 and caches
 * the result in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.shop.MarketPushnotiTasklist;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMarketpushTaskinfoListResponse extends Message {
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_ERRCODE = 0;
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
   public final Integer errcode;
   /**
    * Label.REPEATED makes this a list of nested messages rather than a single value, and its
    * elements are decoded as MarketPushnotiTasklist.
    */
   @ProtoField(
      tag = 3,
      label = Label.REPEATED,
      messageType = MarketPushnotiTasklist.class
   )
   public final List<MarketPushnotiTasklist> task_list;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String cursor;
   /**
    * An absent repeated field defaults to this shared empty list rather than to null.
    */
   public static final List<MarketPushnotiTasklist> DEFAULT_TASK_LIST = Collections.emptyList();

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetMarketpushTaskinfoListResponse)) {
         return false;
      } else {
         GetMarketpushTaskinfoListResponse response = (GetMarketpushTaskinfoListResponse)other;
         // task_list is compared by List equality, so two replies differ if they hold the same
         // entries in a different order.
         return this.equals(this.requestid, response.requestid) && this.equals(this.errcode, response.errcode) && this.equals(this.task_list, response.task_list) && this.equals(this.cursor, response.cursor);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Zero marks an empty cache, so a reply whose fields really hash to 0 is rehashed each time;
      // the fields are final, so a stored value stays valid.
      if (result == 0) {
         int hash;
         int partial;
         int errcodeHash;
         int taskListHash;
         String requestid;
         if ((requestid = this.requestid) != null) {
            hash = requestid.hashCode();
         } else {
            hash = 0;
         }

         partial = hash * 37;
         Integer errcode;
         if ((errcode = this.errcode) != null) {
            errcodeHash = errcode.hashCode();
         } else {
            errcodeHash = 0;
         }

         errcodeHash = (partial + errcodeHash) * 37;
         List taskList;
         if ((taskList = this.task_list) != null) {
            taskListHash = taskList.hashCode();
         } else {
            // A null list contributes 1, which is the hash that the List contract gives an empty
            // list, so a null list and an empty list add the same amount here.
            taskListHash = 1;
         }

         // Worked example: requestid null, errcode 1, an empty task_list and cursor null give
         // errcodeHash = (0 + 1) * 37 = 37, then partial = (37 + 1) * 37 = 1406, and a null cursor
         // adds 0.
         partial = (errcodeHash + taskListHash) * 37;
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

   public GetMarketpushTaskinfoListResponse(String requestid, Integer errcode, List<MarketPushnotiTasklist> task_list, String cursor) {
      this.requestid = requestid;
      this.errcode = errcode;
      // The list goes through immutableCopyOf rather than being assigned as given, while the three
      // scalar fields are stored directly.
      this.task_list = immutableCopyOf(task_list);
      this.cursor = cursor;
   }

   private GetMarketpushTaskinfoListResponse(GetMarketpushTaskinfoListResponse.Builder builder) {
      this(builder.requestid, builder.errcode, builder.task_list, builder.cursor);
      // The builder reaches the base class only after all four fields are set, so extra state held
      // by the base Builder carries into the reply.
      this.setBuilder(builder);
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetMarketpushTaskinfoListResponse> {
      public String requestid;
      public Integer errcode;
      public List<MarketPushnotiTasklist> task_list;
      public String cursor;

      public Builder(GetMarketpushTaskinfoListResponse response) {
         super(response);
         if (response != null) {
            this.requestid = response.requestid;
            this.errcode = response.errcode;
            // The list is taken through copyOf rather than assigned directly, unlike the three
            // scalar fields copied beside it.
            this.task_list = copyOf(response.task_list);
            this.cursor = response.cursor;
         }

      }

      public Builder() {
      }

      public GetMarketpushTaskinfoListResponse.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public GetMarketpushTaskinfoListResponse.Builder errcode(Integer errcode) {
         this.errcode = errcode;
         return this;
      }

      public GetMarketpushTaskinfoListResponse.Builder task_list(List<MarketPushnotiTasklist> task_list) {
         // The list passes through the inherited checkForNulls helper at the moment it is set, so
         // its element check runs here and not at build time.
         this.task_list = checkForNulls(task_list);
         return this;
      }

      public GetMarketpushTaskinfoListResponse.Builder cursor(String cursor) {
         this.cursor = cursor;
         return this;
      }

      public GetMarketpushTaskinfoListResponse build() {
         return new GetMarketpushTaskinfoListResponse(this);
      }
   }
}
