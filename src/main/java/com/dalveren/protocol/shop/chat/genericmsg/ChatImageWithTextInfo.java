/*
 * Holds one immutable Wire protobuf message with ten optional fields: text, image and thumbnail
 * URLs, thumbnail width and height, title, caption, link_url, file_server_id and unknown_qr_code.
 * An instance is made either with the public ten-argument constructor or by filling the nested
 * mutable Builder and calling build. build goes through the private constructor, which copies the
 * builder's values and then hands the builder to setBuilder. equals and hashCode cover the same
 * ten fields, so messages that are equal get equal hashes.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatImageWithTextInfo extends Message {
   /**
    * These empty-string defaults are for the six string fields, but nothing here assigns them to a
    * field, so an unset field stays null rather than taking one of these values.
    */
   public static final String DEFAULT_CAPTION = "";
   public static final String DEFAULT_IMAGE_URL = "";
   public static final String DEFAULT_LINK_URL = "";
   public static final String DEFAULT_TEXT = "";
   public static final String DEFAULT_THUMB_URL = "";
   public static final String DEFAULT_TITLE = "";
   private static final long serialVersionUID = 0L;
   /**
    * All three integer defaults resolve to 0: DEFAULT_THUMB_HEIGHT copies DEFAULT_THUMB_WIDTH and
    * DEFAULT_FILE_SERVER_ID copies DEFAULT_THUMB_HEIGHT, so changing the first value changes all
    * three.
    */
   public static final Integer DEFAULT_THUMB_WIDTH = 0;
   public static final Integer DEFAULT_THUMB_HEIGHT = DEFAULT_THUMB_WIDTH;
   public static final Integer DEFAULT_FILE_SERVER_ID = DEFAULT_THUMB_HEIGHT;
   public static final Boolean DEFAULT_UNKNOWN_QR_CODE = Boolean.FALSE;
   /**
    * Every field is OPTIONAL with a fixed tag; the tag number, not the field name or its place in
    * the class, identifies the value in encoded form, so existing tags must not be renumbered or
    * reused.
    */
   @ProtoField(
      tag = 8,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String caption;
   @ProtoField(
      tag = 10,
      type = Datatype.INT32,
      label = Label.OPTIONAL
   )
   public final Integer file_server_id;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String image_url;
   @ProtoField(
      tag = 9,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String link_url;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String text;
   @ProtoField(
      tag = 5,
      type = Datatype.INT32,
      label = Label.OPTIONAL
   )
   public final Integer thumb_height;
   @ProtoField(
      tag = 3,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String thumb_url;
   @ProtoField(
      tag = 4,
      type = Datatype.INT32,
      label = Label.OPTIONAL
   )
   public final Integer thumb_width;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING,
      label = Label.OPTIONAL
   )
   public final String title;
   @ProtoField(
      tag = 11,
      type = Datatype.BOOL,
      label = Label.OPTIONAL
   )
   public final Boolean unknown_qr_code;

   /**
    * Only Builder.build calls this; it passes the builder's ten fields in the public constructor's
    * parameter order and then passes the builder to setBuilder.
    */
   private ChatImageWithTextInfo(ChatImageWithTextInfo.Builder builder) {
      this(builder.text, builder.image_url, builder.thumb_url, builder.thumb_width, builder.thumb_height, builder.title, builder.caption, builder.link_url, builder.file_server_id, builder.unknown_qr_code);
      this.setBuilder(builder);
   }

   /**
    * Each argument is stored as given, with no null check and no default, so any of them may be
    * null.
    */
   public ChatImageWithTextInfo(String text, String image_url, String thumb_url, Integer thumb_width, Integer thumb_height, String title, String caption, String link_url, Integer file_server_id, Boolean unknown_qr_code) {
      this.text = text;
      this.image_url = image_url;
      this.thumb_url = thumb_url;
      this.thumb_width = thumb_width;
      this.thumb_height = thumb_height;
      this.title = title;
      this.caption = caption;
      this.link_url = link_url;
      this.file_server_id = file_server_id;
      this.unknown_qr_code = unknown_qr_code;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance short-circuits to true, and anything that is not a ChatImageWithTextInfo
      // returns false, including null because instanceof is false for null.
      boolean result = false;
      if(other == this) {
         result = true;
      } else {
         if(!(other instanceof ChatImageWithTextInfo)) {
            return false;
         }

         ChatImageWithTextInfo info = (ChatImageWithTextInfo)other;
         boolean allEqual;
         // All ten fields are compared pairwise with the inherited two-argument equals helper; the
         // first mismatch ends the chain and the method returns false.
         if(equals(this.text, info.text) && equals(this.image_url, info.image_url) && equals(this.thumb_url, info.thumb_url) && equals(this.thumb_width, info.thumb_width) && equals(this.thumb_height, info.thumb_height) && equals(this.title, info.title) && equals(this.caption, info.caption) && equals(this.link_url, info.link_url) && equals(this.file_server_id, info.file_server_id) && equals(this.unknown_qr_code, info.unknown_qr_code)) {
            allEqual = true;
         } else {
            allEqual = false;
         }

         result = allEqual;
         if(!allEqual) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
      // message whose fields fold to 0, such as one with every field null, is therefore recomputed
      // on each call.
      int result = this.hashCode;
      if(result == 0) {
         int fieldHash;
         // The ten fields are folded in the same order as equals with multiplier 37, and a null
         // field counts as 0; for example, with only file_server_id = 2 set, result stays 0 until
         // that field, becomes 0*37+2 = 2, and the last step gives 2*37+0 = 74.
         if(this.text != null) {
            result = this.text.hashCode();
         } else {
            result = 0;
         }

         if(this.image_url != null) {
            fieldHash = this.image_url.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.thumb_url != null) {
            fieldHash = this.thumb_url.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.thumb_width != null) {
            fieldHash = this.thumb_width.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.thumb_height != null) {
            fieldHash = this.thumb_height.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.title != null) {
            fieldHash = this.title.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.caption != null) {
            fieldHash = this.caption.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.link_url != null) {
            fieldHash = this.link_url.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.file_server_id != null) {
            fieldHash = this.file_server_id.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.unknown_qr_code != null) {
            fieldHash = this.unknown_qr_code.hashCode();
         } else {
            fieldHash = 0;
         }
         // The multiplications can overflow int; Java arithmetic wraps silently, so the hash is
         // still a valid int.
         result = result * 37 + fieldHash;

         this.hashCode = result;
      }

      return result;
   }

   /**
    * This is a mutable staging object: its public fields may be set directly or through the fluent
    * setters, and each setter returns this so calls can be chained.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<ChatImageWithTextInfo> {
      public String caption;
      public Integer file_server_id;
      public String image_url;
      public String link_url;
      public String text;
      public Integer thumb_height;
      public String thumb_url;
      public Integer thumb_width;
      public String title;
      public Boolean unknown_qr_code;

      public Builder() {
      }

      /**
       * Seeds a new builder from an existing message so it can be copied and edited; a null
       * message leaves every field null, though it is still passed to the superclass constructor
       * first.
       */
      public Builder(ChatImageWithTextInfo info) {
         super(info);
         if(info != null) {
            this.text = info.text;
            this.image_url = info.image_url;
            this.thumb_url = info.thumb_url;
            this.thumb_width = info.thumb_width;
            this.thumb_height = info.thumb_height;
            this.title = info.title;
            this.caption = info.caption;
            this.link_url = info.link_url;
            this.file_server_id = info.file_server_id;
            this.unknown_qr_code = info.unknown_qr_code;
         }

      }

      @Override
      public ChatImageWithTextInfo build() {
         // No check is done here, since every field is optional; any field left unset reaches the
         // message as null.
         return new ChatImageWithTextInfo(this);
      }

      /**
       * Each setter overwrites exactly one field, null included, and returns this.
       */
      public ChatImageWithTextInfo.Builder caption(String caption) {
         this.caption = caption;
         return this;
      }

      public ChatImageWithTextInfo.Builder file_server_id(Integer file_server_id) {
         this.file_server_id = file_server_id;
         return this;
      }

      public ChatImageWithTextInfo.Builder image_url(String image_url) {
         this.image_url = image_url;
         return this;
      }

      public ChatImageWithTextInfo.Builder link_url(String link_url) {
         this.link_url = link_url;
         return this;
      }

      public ChatImageWithTextInfo.Builder text(String text) {
         this.text = text;
         return this;
      }

      public ChatImageWithTextInfo.Builder thumb_height(Integer thumb_height) {
         this.thumb_height = thumb_height;
         return this;
      }

      public ChatImageWithTextInfo.Builder thumb_url(String thumb_url) {
         this.thumb_url = thumb_url;
         return this;
      }

      public ChatImageWithTextInfo.Builder thumb_width(Integer thumb_width) {
         this.thumb_width = thumb_width;
         return this;
      }

      public ChatImageWithTextInfo.Builder title(String title) {
         this.title = title;
         return this;
      }

      public ChatImageWithTextInfo.Builder unknown_qr_code(Boolean unknown_qr_code) {
         this.unknown_qr_code = unknown_qr_code;
         return this;
      }
   }
}
