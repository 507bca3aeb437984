/*
 * Holds an immutable protobuf message listing FAQ questions for a user and shop, with an FAQ id, a
 * category id, a repeated list of ChatMsgFaqQuestion entries and a repeated list of Translation
 * entries for a fixed title. A Builder collects the values, and build() routes them through the
 * private constructor into the public one, which stores both lists via immutableCopyOf and the ids
 * as given. equals and hashCode cover all six fields, and the hash is cached in the inherited
 * hashCode field. Defaults are fixed at class load: every id is 0L and both lists are empty.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgFaqQuestionList extends Message {
   public static final Long DEFAULT_USER_ID = 0L;
   public static final Long DEFAULT_SHOP_ID;
   public static final Long DEFAULT_FAQ_ID;
   public static final List<ChatMsgFaqQuestion> DEFAULT_QUESTIONS;
   public static final List<Translation> DEFAULT_FIXED_TITLE;
   public static final Long DEFAULT_CATEGORY_ID;
   private static final long serialVersionUID = 0L;
   /**
    * user_id and shop_id are signed INT64 while faq_id and category_id are UINT64, so only the
    * latter two can show wire values at or above 2^63 as negative Longs.
    */
   @ProtoField(
      tag = 1,
      type = Datatype.INT64
   )
   public final Long user_id;
   @ProtoField(
      tag = 2,
      type = Datatype.INT64
   )
   public final Long shop_id;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long faq_id;
   /**
    * Repeated message fields map to Java lists, and each element is encoded as its own tag-4 or
    * tag-5 submessage.
    */
   @ProtoField(
      tag = 4,
      messageType = ChatMsgFaqQuestion.class,
      label = Label.REPEATED
   )
   public final List<ChatMsgFaqQuestion> questions;
   @ProtoField(
      tag = 5,
      messageType = Translation.class,
      label = Label.REPEATED
   )
   public final List<Translation> fixed_title;
   @ProtoField(
      tag = 6,
      type = Datatype.UINT64
   )
   public final Long category_id;

   private ChatMsgFaqQuestionList(ChatMsgFaqQuestionList.Builder builder) {
      this(builder.user_id, builder.shop_id, builder.faq_id, builder.questions, builder.fixed_title, builder.category_id);
      this.setBuilder(builder);
   }

   /**
    * Both build() and direct construction pass through here, so the two lists always go through
    * immutableCopyOf while the ids are assigned unchanged.
    */
   public ChatMsgFaqQuestionList(Long user_id, Long shop_id, Long faq_id, List<ChatMsgFaqQuestion> questions, List<Translation> fixed_title, Long category_id) {
      this.user_id = user_id;
      this.shop_id = shop_id;
      this.faq_id = faq_id;
      this.questions = immutableCopyOf(questions);
      this.fixed_title = immutableCopyOf(fixed_title);
      this.category_id = category_id;
   }

   public boolean equals(Object other) {
      boolean result = false;
      if(this == other) {
         result = true;
      } else if(other instanceof ChatMsgFaqQuestionList) {
         ChatMsgFaqQuestionList list = (ChatMsgFaqQuestionList)other;
         // Compares the six fields in declaration order and stops at the first mismatch;
         // instanceof has already rejected null and other classes.
         if(this.equals(this.user_id, list.user_id) && this.equals(this.shop_id, list.shop_id) && this.equals(this.faq_id, list.faq_id) && this.equals(this.questions, list.questions) && this.equals(this.fixed_title, list.fixed_title) && this.equals(this.category_id, list.category_id)) {
            result = true;
         }
      }

      return result;
   }

   public int hashCode() {
      int lastHash = 0;
      int cached = this.hashCode;
      int result = cached;
      // Zero marks an uncomputed hash, so a result that happens to be 0 is never reused and is
      // recomputed on each call.
      if(cached == 0) {
         int fieldHash;
         if(this.user_id != null) {
            fieldHash = this.user_id.hashCode();
         } else {
            fieldHash = 0;
         }

         int acc = fieldHash * 37;
         if(this.shop_id != null) {
            fieldHash = this.shop_id.hashCode();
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
         // repeated fields hash to 1 when absent
         if(this.questions != null) {
            fieldHash = this.questions.hashCode();
         } else {
            fieldHash = 1;
         }

         // With every field null, the total stays 0 through faq_id, becomes (0 + 1) * 37 = 37 here
         // and (37 + 1) * 37 = 1406 after fixed_title, so the hash is 1406 rather than 0 and is
         // cached.
         acc = (acc + fieldHash) * 37;
         if(this.fixed_title != null) {
            fieldHash = this.fixed_title.hashCode();
         } else {
            fieldHash = 1;
         }

         acc = (acc + fieldHash) * 37;
         if(this.category_id != null) {
            lastHash = this.category_id.hashCode();
         }

         acc = acc + lastHash;
         this.hashCode = acc;
         result = acc;
      }

      return result;
   }

   static {
      // Each id default copies the one before it, so all ids share DEFAULT_USER_ID's 0L.
      DEFAULT_SHOP_ID = DEFAULT_USER_ID;
      DEFAULT_FAQ_ID = DEFAULT_SHOP_ID;
      DEFAULT_QUESTIONS = Collections.emptyList();
      DEFAULT_FIXED_TITLE = Collections.emptyList();
      DEFAULT_CATEGORY_ID = DEFAULT_FAQ_ID;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ChatMsgFaqQuestionList> {
      public Long user_id;
      public Long shop_id;
      public Long faq_id;
      public List<ChatMsgFaqQuestion> questions;
      public List<Translation> fixed_title;
      public Long category_id;

      public Builder() {
      }

      /**
       * Copy constructor for editing a message: the lists go through copyOf while the ids are
       * assigned directly, and a null argument leaves every field null.
       */
      public Builder(ChatMsgFaqQuestionList list) {
         super(list);
         if(list != null) {
            this.user_id = list.user_id;
            this.shop_id = list.shop_id;
            this.faq_id = list.faq_id;
            this.questions = copyOf(list.questions);
            this.fixed_title = copyOf(list.fixed_title);
            this.category_id = list.category_id;
         }
      }

      public ChatMsgFaqQuestionList build() {
         return new ChatMsgFaqQuestionList(this);
      }

      public ChatMsgFaqQuestionList.Builder category_id(Long category_id) {
         this.category_id = category_id;
         return this;
      }

      public ChatMsgFaqQuestionList.Builder faq_id(Long faq_id) {
         this.faq_id = faq_id;
         return this;
      }

      /**
       * Both list setters pass the list through checkForNulls before storing it, unlike the id
       * setters, which store their argument as given.
       */
      public ChatMsgFaqQuestionList.Builder fixed_title(List<Translation> fixed_title) {
         this.fixed_title = checkForNulls(fixed_title);
         return this;
      }

      public ChatMsgFaqQuestionList.Builder questions(List<ChatMsgFaqQuestion> questions) {
         this.questions = checkForNulls(questions);
         return this;
      }

      public ChatMsgFaqQuestionList.Builder shop_id(Long shop_id) {
         this.shop_id = shop_id;
         return this;
      }

      public ChatMsgFaqQuestionList.Builder user_id(Long user_id) {
         this.user_id = user_id;
         return this;
      }
   }
}
