/*
 * An immutable protobuf message in the Wire 1.x style, with 21 optional fields tagged 1 to 21 and
 * a nested Builder that fills them. Callers set values through the Builder's chained setters and
 * call build(). build() runs the private constructor, which forwards every builder field to the
 * public constructor and then registers the builder with the base class. equals and hashCode
 * compare values field by field, and the hash is computed once and cached in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponseGoogleLogin extends Message {
   /**
    * These DEFAULT_ constants are never applied by the constructors here, which store each
    * argument as given. A field that was never set therefore stays null, and readers must fall
    * back to the matching DEFAULT_ value themselves.
    */
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_ERRCODE = 0;
   public static final String DEFAULT_DEBUG_MSG = "";
   public static final String DEFAULT_TOKEN = "";
   public static final String DEFAULT_GOOGLE_ID = "";
   public static final String DEFAULT_ERR_MESSAGE = "";
   public static final Integer DEFAULT_TIMESTAMP = 0;
   public static final Boolean DEFAULT_IS_NEW_CREATE = false;
   public static final Integer DEFAULT_OTP_DELIVERY_CHANNEL = 0;
   /**
    * The raw List cast lets the untyped Collections.emptyList() serve as a List<Integer> default
    * for the repeated field.
    */
   public static final List<Integer> DEFAULT_OTP_AVAILABLE_CHANNELS = (List)Collections.emptyList();
   public static final String DEFAULT_M_TOKEN = "";
   public static final String DEFAULT_OTP_TRACKING_ID = "";
   public static final String DEFAULT_IVS_FLOW_NO = "";
   public static final String DEFAULT_IVS_TOKEN = "";
   public static final Boolean DEFAULT_HAS_LOGIN_PASSWORD = false;
   public static final String DEFAULT_EMAIL = "";
   public static final String DEFAULT_MASKED_PHONE = "";
   public static final Boolean DEFAULT_IS_BIND = false;
   public static final Boolean DEFAULT_REQUIRE_EMAIL_NEWSLETTER_SUB_CONFIRMATION = false;
   public static final String DEFAULT_REDIRECT_URL = "";
   /**
    * A fixed value of 0 ties serialized instances to this exact field layout, so adding or
    * reordering fields will not change the stream identifier.
    */
   private static final long serialVersionUID = 0L;
   /**
    * Each tag is the field's protobuf wire number. Keep a tag fixed once encoded data exists, and
    * never reuse a number for a different field, or old payloads will decode into the wrong field.
    */
   @ProtoField(
      tag = 1,
      type = Message.Datatype.STRING
   )
   public final String requestid;
   @ProtoField(
      tag = 2,
      type = Message.Datatype.INT32
   )
   public final Integer errcode;
   @ProtoField(
      tag = 3,
      type = Message.Datatype.STRING
   )
   public final String debug_msg;
   @ProtoField(
      tag = 4,
      type = Message.Datatype.STRING
   )
   public final String token;
   /**
    * No Datatype is given because the field type is the Account message class, which Wire reads
    * from the declared field type.
    */
   @ProtoField(
      tag = 5
   )
   public final Account acc;
   @ProtoField(
      tag = 6,
      type = Message.Datatype.STRING
   )
   public final String google_id;
   @ProtoField(
      tag = 7,
      type = Message.Datatype.STRING
   )
   public final String err_message;
   @ProtoField(
      tag = 8,
      type = Message.Datatype.INT32
   )
   public final Integer timestamp;
   @ProtoField(
      tag = 9,
      type = Message.Datatype.BOOL
   )
   public final Boolean is_new_create;
   @ProtoField(
      tag = 10,
      type = Message.Datatype.INT32
   )
   public final Integer otp_delivery_channel;
   /**
    * REPEATED makes tag 11 a list of int32 values, so one encoded message can carry several
    * entries under the same tag.
    */
   @ProtoField(
      tag = 11,
      type = Message.Datatype.INT32,
      label = Message.Label.REPEATED
   )
   public final List<Integer> otp_available_channels;
   @ProtoField(
      tag = 12,
      type = Message.Datatype.STRING
   )
   public final String m_token;
   @ProtoField(
      tag = 13,
      type = Message.Datatype.STRING
   )
   public final String otp_tracking_id;
   @ProtoField(
      tag = 14,
      type = Message.Datatype.STRING
   )
   public final String ivs_flow_no;
   @ProtoField(
      tag = 15,
      type = Message.Datatype.STRING
   )
   public final String ivs_token;
   @ProtoField(
      tag = 16,
      type = Message.Datatype.BOOL
   )
   public final Boolean has_login_password;
   @ProtoField(
      tag = 17,
      type = Message.Datatype.STRING
   )
   public final String email;
   @ProtoField(
      tag = 18,
      type = Message.Datatype.STRING
   )
   public final String masked_phone;
   @ProtoField(
      tag = 19,
      type = Message.Datatype.BOOL
   )
   public final Boolean is_bind;
   @ProtoField(
      tag = 20,
      type = Message.Datatype.BOOL
   )
   public final Boolean require_email_newsletter_sub_confirmation;
   @ProtoField(
      tag = 21,
      type = Message.Datatype.STRING
   )
   public final String redirect_url;

   /**
    * Every argument is stored as given, nulls included, so a null here means the field is absent
    * rather than set to its default.
    */
   public ResponseGoogleLogin(String requestid, Integer errcode, String debug_msg, String token, Account acc, String google_id, String err_message, Integer timestamp, Boolean is_new_create, Integer otp_delivery_channel, List<Integer> otp_available_channels, String m_token, String otp_tracking_id, String ivs_flow_no, String ivs_token, Boolean has_login_password, String email, String masked_phone, Boolean is_bind, Boolean require_email_newsletter_sub_confirmation, String redirect_url) {
      this.requestid = requestid;
      this.errcode = errcode;
      this.debug_msg = debug_msg;
      this.token = token;
      this.acc = acc;
      this.google_id = google_id;
      this.err_message = err_message;
      this.timestamp = timestamp;
      this.is_new_create = is_new_create;
      this.otp_delivery_channel = otp_delivery_channel;
      // This list is the only field passed through immutableCopyOf instead of being assigned
      // directly. Keep that call if the list type changes, so the message does not share the
      // caller's list.
      this.otp_available_channels = (List)immutableCopyOf(otp_available_channels);
      this.m_token = m_token;
      this.otp_tracking_id = otp_tracking_id;
      this.ivs_flow_no = ivs_flow_no;
      this.ivs_token = ivs_token;
      this.has_login_password = has_login_password;
      this.email = email;
      this.masked_phone = masked_phone;
      this.is_bind = is_bind;
      this.require_email_newsletter_sub_confirmation = require_email_newsletter_sub_confirmation;
      this.redirect_url = redirect_url;
   }

   /**
    * Only build() reaches this constructor. It lets the builder-based path reuse the public
    * constructor's field assignments.
    */
   private ResponseGoogleLogin(ResponseGoogleLogin.Builder builder) {
      this(builder.requestid, builder.errcode, builder.debug_msg, builder.token, builder.acc, builder.google_id, builder.err_message, builder.timestamp, builder.is_new_create, builder.otp_delivery_channel, builder.otp_available_channels, builder.m_token, builder.otp_tracking_id, builder.ivs_flow_no, builder.ivs_token, builder.has_login_password, builder.email, builder.masked_phone, builder.is_bind, builder.require_email_newsletter_sub_confirmation, builder.redirect_url);
      // This must run after this(...) has assigned every field, so the base class receives a
      // builder whose values match the finished message.
      this.setBuilder(builder);
   }

   /**
    * Two messages are equal only if the other object is a ResponseGoogleLogin and all 21 fields
    * match. The identity check returns early when other is this same object.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ResponseGoogleLogin)) {
         return false;
      } else {
         ResponseGoogleLogin o = (ResponseGoogleLogin)other;
         // The && chain stops at the first field that differs, so cheap mismatches such as
         // requestid or errcode end the comparison early. Any field added to the class must also
         // be added here and in hashCode.
         return equals(this.requestid, o.requestid) && equals(this.errcode, o.errcode) && equals(this.debug_msg, o.debug_msg) && equals(this.token, o.token) && equals(this.acc, o.acc) && equals(this.google_id, o.google_id) && equals(this.err_message, o.err_message) && equals(this.timestamp, o.timestamp) && equals(this.is_new_create, o.is_new_create) && equals(this.otp_delivery_channel, o.otp_delivery_channel) && equals(this.otp_available_channels, o.otp_available_channels) && equals(this.m_token, o.m_token) && equals(this.otp_tracking_id, o.otp_tracking_id) && equals(this.ivs_flow_no, o.ivs_flow_no) && equals(this.ivs_token, o.ivs_token) && equals(this.has_login_password, o.has_login_password) && equals(this.email, o.email) && equals(this.masked_phone, o.masked_phone) && equals(this.is_bind, o.is_bind) && equals(this.require_email_newsletter_sub_confirmation, o.require_email_newsletter_sub_confirmation) && equals(this.redirect_url, o.redirect_url);
      }
   }

   /**
    * The hash folds the fields in declaration order using multiplier 37, and int overflow simply
    * wraps around.
    */
   public int hashCode() {
      int result = this.hashCode;
      // A stored 0 means the hash has not been computed yet. A message whose hash really comes out
      // as 0 is recomputed on every call, which still returns the same value.
      if (result == 0) {
         result = this.requestid != null ? this.requestid.hashCode() : 0;
         // Worked case: with requestid null and errcode 5, this step gives 0 * 37 + 5 = 5, and the
         // next field then adds to 5 * 37 = 185.
         result = result * 37 + (this.errcode != null ? this.errcode.hashCode() : 0);
         result = result * 37 + (this.debug_msg != null ? this.debug_msg.hashCode() : 0);
         result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
         result = result * 37 + (this.acc != null ? this.acc.hashCode() : 0);
         result = result * 37 + (this.google_id != null ? this.google_id.hashCode() : 0);
         result = result * 37 + (this.err_message != null ? this.err_message.hashCode() : 0);
         result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
         result = result * 37 + (this.is_new_create != null ? this.is_new_create.hashCode() : 0);
         result = result * 37 + (this.otp_delivery_channel != null ? this.otp_delivery_channel.hashCode() : 0);
         // A null list contributes 1 where every other null field contributes 0, so changing
         // either constant changes the hash of every message that has that field null.
         result = result * 37 + (this.otp_available_channels != null ? this.otp_available_channels.hashCode() : 1);
         result = result * 37 + (this.m_token != null ? this.m_token.hashCode() : 0);
         result = result * 37 + (this.otp_tracking_id != null ? this.otp_tracking_id.hashCode() : 0);
         result = result * 37 + (this.ivs_flow_no != null ? this.ivs_flow_no.hashCode() : 0);
         result = result * 37 + (this.ivs_token != null ? this.ivs_token.hashCode() : 0);
         result = result * 37 + (this.has_login_password != null ? this.has_login_password.hashCode() : 0);
         result = result * 37 + (this.email != null ? this.email.hashCode() : 0);
         result = result * 37 + (this.masked_phone != null ? this.masked_phone.hashCode() : 0);
         result = result * 37 + (this.is_bind != null ? this.is_bind.hashCode() : 0);
         result = result * 37 + (this.require_email_newsletter_sub_confirmation != null ? this.require_email_newsletter_sub_confirmation.hashCode() : 0);
         result = result * 37 + (this.redirect_url != null ? this.redirect_url.hashCode() : 0);
         // Caching works because every field is final. The hash therefore cannot go stale after
         // the first call.
         this.hashCode = result;
      }

      return result;
   }

   /**
    * The Builder's fields are public and mutable, so they can be set directly or through the
    * chained setters. A builder can be reused after build() to produce further messages.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<ResponseGoogleLogin> {
      public String requestid;
      public Integer errcode;
      public String debug_msg;
      public String token;
      public Account acc;
      public String google_id;
      public String err_message;
      public Integer timestamp;
      public Boolean is_new_create;
      public Integer otp_delivery_channel;
      public List<Integer> otp_available_channels;
      public String m_token;
      public String otp_tracking_id;
      public String ivs_flow_no;
      public String ivs_token;
      public Boolean has_login_password;
      public String email;
      public String masked_phone;
      public Boolean is_bind;
      public Boolean require_email_newsletter_sub_confirmation;
      public String redirect_url;

      /**
       * An empty builder leaves every field null. build() still succeeds, because no field is
       * checked as required.
       */
      public Builder() {
      }

      /**
       * The builder starts from an existing message so that some fields can be changed and the
       * rest kept. With a null message it acts like the empty builder, and only the super call
       * runs.
       */
      public Builder(ResponseGoogleLogin message) {
         super(message);
         if (message != null) {
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.token = message.token;
            this.acc = message.acc;
            this.google_id = message.google_id;
            this.err_message = message.err_message;
            this.timestamp = message.timestamp;
            this.is_new_create = message.is_new_create;
            this.otp_delivery_channel = message.otp_delivery_channel;
            // copyOf gives the builder its own list rather than the message's list, so the builder
            // and the message do not hold the same list object.
            this.otp_available_channels = (List)copyOf(message.otp_available_channels);
            this.m_token = message.m_token;
            this.otp_tracking_id = message.otp_tracking_id;
            this.ivs_flow_no = message.ivs_flow_no;
            this.ivs_token = message.ivs_token;
            this.has_login_password = message.has_login_password;
            this.email = message.email;
            this.masked_phone = message.masked_phone;
            this.is_bind = message.is_bind;
            this.require_email_newsletter_sub_confirmation = message.require_email_newsletter_sub_confirmation;
            this.redirect_url = message.redirect_url;
         }

      }

      /**
       * Each setter assigns one field and returns this so calls can be chained. Passing null
       * clears a value that was set earlier.
       */
      public ResponseGoogleLogin.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public ResponseGoogleLogin.Builder errcode(Integer errcode) {
         this.errcode = errcode;
         return this;
      }

      public ResponseGoogleLogin.Builder debug_msg(String debug_msg) {
         this.debug_msg = debug_msg;
         return this;
      }

      public ResponseGoogleLogin.Builder token(String token) {
         this.token = token;
         return this;
      }

      public ResponseGoogleLogin.Builder acc(Account acc) {
         this.acc = acc;
         return this;
      }

      public ResponseGoogleLogin.Builder google_id(String google_id) {
         this.google_id = google_id;
         return this;
      }

      public ResponseGoogleLogin.Builder err_message(String err_message) {
         this.err_message = err_message;
         return this;
      }

      public ResponseGoogleLogin.Builder timestamp(Integer timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public ResponseGoogleLogin.Builder is_new_create(Boolean is_new_create) {
         this.is_new_create = is_new_create;
         return this;
      }

      public ResponseGoogleLogin.Builder otp_delivery_channel(Integer otp_delivery_channel) {
         this.otp_delivery_channel = otp_delivery_channel;
         return this;
      }

      /**
       * Unlike the other setters, this one does not store its argument directly.
       */
      public ResponseGoogleLogin.Builder otp_available_channels(List<Integer> otp_available_channels) {
         // The list goes through checkForNulls before it is stored, and the message constructor
         // makes a further immutableCopyOf when build() runs.
         this.otp_available_channels = (List)checkForNulls(otp_available_channels);
         return this;
      }

      public ResponseGoogleLogin.Builder m_token(String m_token) {
         this.m_token = m_token;
         return this;
      }

      public ResponseGoogleLogin.Builder otp_tracking_id(String otp_tracking_id) {
         this.otp_tracking_id = otp_tracking_id;
         return this;
      }

      public ResponseGoogleLogin.Builder ivs_flow_no(String ivs_flow_no) {
         this.ivs_flow_no = ivs_flow_no;
         return this;
      }

      public ResponseGoogleLogin.Builder ivs_token(String ivs_token) {
         this.ivs_token = ivs_token;
         return this;
      }

      public ResponseGoogleLogin.Builder has_login_password(Boolean has_login_password) {
         this.has_login_password = has_login_password;
         return this;
      }

      public ResponseGoogleLogin.Builder email(String email) {
         this.email = email;
         return this;
      }

      public ResponseGoogleLogin.Builder masked_phone(String masked_phone) {
         this.masked_phone = masked_phone;
         return this;
      }

      public ResponseGoogleLogin.Builder is_bind(Boolean is_bind) {
         this.is_bind = is_bind;
         return this;
      }

      public ResponseGoogleLogin.Builder require_email_newsletter_sub_confirmation(Boolean require_email_newsletter_sub_confirmation) {
         this.require_email_newsletter_sub_confirmation = require_email_newsletter_sub_confirmation;
         return this;
      }

      public ResponseGoogleLogin.Builder redirect_url(String redirect_url) {
         this.redirect_url = redirect_url;
         return this;
      }

      /**
       * Each call creates a new message from the builder's current values. Changing the builder
       * afterwards does not change messages it has already built, since their fields are final.
       */
      public ResponseGoogleLogin build() {
         return new ResponseGoogleLogin(this);
      }
   }
}
