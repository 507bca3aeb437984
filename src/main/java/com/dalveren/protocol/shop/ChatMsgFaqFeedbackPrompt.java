/*
 * Holds an immutable protobuf message with eight optional fields: a feedback flag, user, shop,
 * FAQ, question and category ids, opaque pass-through bytes and a trigger source. Callers fill the
 * nested Builder with chained setters, then build() hands the builder to the private constructor,
 * which copies every value into final fields. equals compares all eight fields, and hashCode folds
 * them into a 37-based value that it caches in the inherited hashCode field. The DEFAULT_
 * constants are fixed at class load, several of them by chaining from DEFAULT_USERID in the static
 * block.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgFaqFeedbackPrompt extends Message {
   /**
    * Default values for each field; neither constructor reads them, so a field the caller never
    * set stays null in the built message rather than taking its default.
    */
   public static final Boolean DEFAULT_FEEDBACK_SENT = false;
   public static final Long DEFAULT_USERID = 0L;
   public static final Long DEFAULT_SHOPID;
   public static final Long DEFAULT_FAQ_ID;
   public static final Long DEFAULT_QUESTION_ID;
   public static final ByteString DEFAULT_PASS_THROUGH_DATA;
   public static final Long DEFAULT_CATEGORY_ID;
   public static final Integer DEFAULT_TRIGGER_SOURCE = 0;
   private static final long serialVersionUID = 0L;
   @ProtoField(
      tag = 1,
      type = Datatype.BOOL
   )
   public final Boolean feedback_sent;
   /**
    * UINT64 fields are held in a signed Long, so wire values at or above 2^63 read back as
    * negative numbers.
    */
   @ProtoField(
      tag = 2,
      type = Datatype.UINT64
   )
   public final Long userid;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long shopid;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT64
   )
   public final Long faq_id;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT64
   )
   public final Long question_id;
   @ProtoField(
      tag = 6,
      type = Datatype.BYTES
   )
   public final ByteString pass_through_data;
   @ProtoField(
      tag = 7,
      type = Datatype.UINT64
   )
   public final Long category_id;
   @ProtoField(
      tag = 8,
      type = Datatype.UINT32
   )
   public final Integer trigger_source;

   /**
    * Runs the public constructor with the builder's current values, then hands the builder to
    * setBuilder once every field is assigned.
    */
   private ChatMsgFaqFeedbackPrompt(ChatMsgFaqFeedbackPrompt.Builder builder) {
      this(builder.feedback_sent, builder.userid, builder.shopid, builder.faq_id, builder.question_id, builder.pass_through_data, builder.category_id, builder.trigger_source);
      this.setBuilder(builder);
   }

   public ChatMsgFaqFeedbackPrompt(Boolean feedback_sent, Long userid, Long shopid, Long faq_id, Long question_id, ByteString pass_through_data, Long category_id, Integer trigger_source) {
      this.feedback_sent = feedback_sent;
      this.userid = userid;
      this.shopid = shopid;
      this.faq_id = faq_id;
      this.question_id = question_id;
      this.pass_through_data = pass_through_data;
      this.category_id = category_id;
      this.trigger_source = trigger_source;
   }

   public boolean equals(Object other) {
      boolean result = false;
      if(this == other) {
         result = true;
      } else if(other instanceof ChatMsgFaqFeedbackPrompt) {
         ChatMsgFaqFeedbackPrompt prompt = (ChatMsgFaqFeedbackPrompt)other;
         // Compares the fields in declaration order and stops at the first mismatch; the
         // instanceof check has already rejected null and objects of other classes.
         if(this.equals(this.feedback_sent, prompt.feedback_sent) && this.equals(this.userid, prompt.userid) && this.equals(this.shopid, prompt.shopid) && this.equals(this.faq_id, prompt.faq_id) && this.equals(this.question_id, prompt.question_id) && this.equals(this.pass_through_data, prompt.pass_through_data) && this.equals(this.category_id, prompt.category_id) && this.equals(this.trigger_source, prompt.trigger_source)) {
            result = true;
         }
      }

      return result;
   }

   public int hashCode() {
      int lastHash = 0;
      int cached = this.hashCode;
      int result = cached;
      // A stored 0 means the hash is not yet computed, so a message whose fields all hash to 0,
      // such as one with every field null, is rehashed on every call.
      if(cached == 0) {
         int fieldHash;
         if(this.feedback_sent != null) {
            fieldHash = this.feedback_sent.hashCode();
         } else {
            fieldHash = 0;
         }

         // Each step adds the next field to the running total and multiplies by 37, with null
         // fields adding 0 and int overflow wrapping silently; with only category_id = 4 set, the
         // total stays 0 until (0 + 4) * 37 = 148, and the null trigger_source adds 0, giving 148.
         int acc = fieldHash * 37;
         if(this.userid != null) {
            fieldHash = this.userid.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         if(this.shopid != null) {
            fieldHash = this.shopid.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         if(this.faq_id != null) {
            fieldHash = this.faq_id.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         if(this.question_id != null) {
            fieldHash = this.question_id.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         if(this.pass_through_data != null) {
            fieldHash = this.pass_through_data.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         if(this.category_id != null) {
            fieldHash = this.category_id.hashCode();
         } else {
            fieldHash = 0;
         }

         acc = (acc + fieldHash) * 37;
         // The last field is added without a further multiply, and it goes through lastHash, which
         // starts at 0, so a null trigger_source adds nothing.
         if(this.trigger_source != null) {
            lastHash = this.trigger_source.hashCode();
         }

         acc = acc + lastHash;
         this.hashCode = acc;
         result = acc;
      }

      return result;
   }

   static {
      // Each default copies the one assigned just before it, so the shop, FAQ, question and
      // category ids all default to the same 0L as DEFAULT_USERID.
      DEFAULT_SHOPID = DEFAULT_USERID;
      DEFAULT_FAQ_ID = DEFAULT_SHOPID;
      DEFAULT_QUESTION_ID = DEFAULT_FAQ_ID;
      DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;
      DEFAULT_CATEGORY_ID = DEFAULT_QUESTION_ID;
   }

   /**
    * Mutable staging area whose public fields can be set directly or through setters that return
    * the builder for chaining; each build() call makes a new message from the values current at
    * that moment.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<ChatMsgFaqFeedbackPrompt> {
      public Boolean feedback_sent;
      public Long userid;
      public Long shopid;
      public Long faq_id;
      public Long question_id;
      public ByteString pass_through_data;
      public Long category_id;
      public Integer trigger_source;

      public Builder() {
      }

      /**
       * Copy constructor for editing an existing message; a null argument leaves every field null,
       * the same as the no-argument constructor.
       */
      public Builder(ChatMsgFaqFeedbackPrompt prompt) {
         super(prompt);
         if(prompt != null) {
            this.feedback_sent = prompt.feedback_sent;
            this.userid = prompt.userid;
            this.shopid = prompt.shopid;
            this.faq_id = prompt.faq_id;
            this.question_id = prompt.question_id;
            this.pass_through_data = prompt.pass_through_data;
            this.category_id = prompt.category_id;
            this.trigger_source = prompt.trigger_source;
         }
      }

      public ChatMsgFaqFeedbackPrompt.Builder category_id(Long category_id) {
         this.category_id = category_id;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt build() {
         return new ChatMsgFaqFeedbackPrompt(this);
      }

      public ChatMsgFaqFeedbackPrompt.Builder faq_id(Long faq_id) {
         this.faq_id = faq_id;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder feedback_sent(Boolean feedback_sent) {
         this.feedback_sent = feedback_sent;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder pass_through_data(ByteString pass_through_data) {
         this.pass_through_data = pass_through_data;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder question_id(Long question_id) {
         this.question_id = question_id;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder shopid(Long shopid) {
         this.shopid = shopid;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder trigger_source(Integer trigger_source) {
         this.trigger_source = trigger_source;
         return this;
      }

      public ChatMsgFaqFeedbackPrompt.Builder userid(Long userid) {
         this.userid = userid;
         return this;
      }
   }
}
