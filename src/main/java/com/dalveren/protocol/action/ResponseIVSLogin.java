/*
 * Immutable Wire protobuf message for a login response: request id, error code, two message texts,
 * a token, a nested Account and a timestamp, each bound to a numbered tag by @ProtoField.
 * Instances come from the public constructor or from the nested Builder, whose build() passes its
 * fields through the private constructor and then registers the builder with setBuilder. equals
 * compares all seven fields, and hashCode folds them with multiplier 37 and caches the result in
 * the inherited hashCode field, which works because every field is final.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseIVSLogin extends Message {
   private static final long serialVersionUID = 0L;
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
      type = Datatype.STRING
   )
   public final String err_message;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String debug_msg;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String token;
   /**
    * Unlike the other tags, no Datatype is given here, so the field's declared Account type is
    * what describes the nested value.
    */
   @ProtoField(
      tag = 6
   )
   public final Account acc;
   @ProtoField(
      tag = 7,
      type = Datatype.INT32
   )
   public final Integer timestamp;
   /**
    * These constants are not applied by either constructor, so a field left unset stays null
    * rather than taking its default.
    */
   public static final String DEFAULT_REQUESTID = "";
   public static final Integer DEFAULT_ERRCODE;
   public static final String DEFAULT_ERR_MESSAGE = "";
   public static final String DEFAULT_DEBUG_MSG = "";
   public static final String DEFAULT_TOKEN = "";
   public static final Integer DEFAULT_TIMESTAMP;

   static {
      DEFAULT_ERRCODE = 0;
      // The timestamp default is copied from the error-code default, so both are 0.
      DEFAULT_TIMESTAMP = DEFAULT_ERRCODE;
   }

   public ResponseIVSLogin(String requestid, Integer errcode, String err_message, String debug_msg, String token, Account acc, Integer timestamp) {
      this.requestid = requestid;
      this.errcode = errcode;
      this.err_message = err_message;
      this.debug_msg = debug_msg;
      this.token = token;
      this.acc = acc;
      this.timestamp = timestamp;
   }

   private ResponseIVSLogin(com.dalveren.protocol.action.ResponseIVSLogin.Builder builder) {
      // Delegates to the field-by-field constructor first, because the call to this(...) must come
      // before setBuilder.
      this(builder.requestid, builder.errcode, builder.err_message, builder.debug_msg, builder.token, builder.acc, builder.timestamp);
      this.setBuilder(builder);
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else if(!(other instanceof ResponseIVSLogin)) {
         return false;
      } else {
         ResponseIVSLogin login = (ResponseIVSLogin)other;
         // The chain stops at the first field that differs, so later fields are compared only
         // while all earlier ones match.
         if(!equals(this.requestid, login.requestid) || !equals(this.errcode, login.errcode) || !equals(this.err_message, login.err_message) || !equals(this.debug_msg, login.debug_msg) || !equals(this.token, login.token) || !equals(this.acc, login.acc) || !equals(this.timestamp, login.timestamp)) {
            result = false;
         }

         return result;
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      int fieldHash;
      // A cached value of 0 means the hash has not been computed yet. A message whose real hash is
      // 0 is therefore recomputed on every call.
      if(result == 0) {
         if(this.requestid != null) {
            fieldHash = this.requestid.hashCode();
         } else {
            fieldHash = 0;
         }
         result = fieldHash;

         if(this.errcode != null) {
            fieldHash = this.errcode.hashCode();
         } else {
            fieldHash = 0;
         }
         // Each step multiplies the running value by 37 and adds the next field's hash, with null
         // counted as 0. For example, if only errcode is set to 2, the steps give 2, then 74, 2738
         // and 101306, ending at 2 × 37⁵ = 138687914.
         result = result * 37 + fieldHash;

         if(this.err_message != null) {
            fieldHash = this.err_message.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.debug_msg != null) {
            fieldHash = this.debug_msg.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.token != null) {
            fieldHash = this.token.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.acc != null) {
            fieldHash = this.acc.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         if(this.timestamp != null) {
            fieldHash = this.timestamp.hashCode();
         } else {
            fieldHash = 0;
         }
         result = result * 37 + fieldHash;

         // The cache is stored only after all seven fields are folded in, so a partial hash is
         // never kept.
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ResponseIVSLogin> {
      public Account acc;
      public String debug_msg;
      public String err_message;
      public Integer errcode;
      public String requestid;
      public Integer timestamp;
      public String token;

      public Builder() {
      }

      /**
       * Copies every field of an existing message so that selected fields can be changed before
       * rebuilding. A null argument leaves all fields null, the same as the empty builder.
       */
      public Builder(ResponseIVSLogin login) {
         super(login);
         if(login != null) {
            this.requestid = login.requestid;
            this.errcode = login.errcode;
            this.err_message = login.err_message;
            this.debug_msg = login.debug_msg;
            this.token = login.token;
            this.acc = login.acc;
            this.timestamp = login.timestamp;
         }

      }

      /**
       * Each setter assigns a single field and returns the same builder, so calls can be chained
       * before build().
       */
      public com.dalveren.protocol.action.ResponseIVSLogin.Builder acc(Account acc) {
         this.acc = acc;
         return this;
      }

      /**
       * Performs no checks, so any field never set reaches the message as null.
       */
      public ResponseIVSLogin build() {
         return new ResponseIVSLogin(this);
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder debug_msg(String debug_msg) {
         this.debug_msg = debug_msg;
         return this;
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder err_message(String err_message) {
         this.err_message = err_message;
         return this;
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder errcode(Integer errcode) {
         this.errcode = errcode;
         return this;
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder requestid(String requestid) {
         this.requestid = requestid;
         return this;
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder timestamp(Integer timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public com.dalveren.protocol.action.ResponseIVSLogin.Builder token(String token) {
         this.token = token;
         return this;
      }
   }
}
