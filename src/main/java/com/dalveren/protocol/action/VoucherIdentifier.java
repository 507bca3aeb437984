/*
 * Defines an immutable Wire protobuf message that identifies a voucher by a 64-bit promotion id
 * and a voucher code string. It is created through the nested Builder, whose build() reaches the
 * private constructor through the token overload, or directly through the two-argument
 * constructor. Equality and the hash both use the two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherIdentifier extends Message {

   /**
    * The constructors do not substitute these defaults, so an unset promotionid or voucher_code
    * stays null in the message.
    */
   public static final Long DEFAULT_PROMOTIONID = Long.valueOf(0L);
   public static final String DEFAULT_VOUCHER_CODE = "";
   private static final long serialVersionUID = 0L;

   @ProtoField(
      tag = 1,
      type = Datatype.INT64
   )
   public final Long promotionid;

   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String voucher_code;


   private VoucherIdentifier(VoucherIdentifier.Builder builder) {
      this.promotionid = builder.promotionid;
      this.voucher_code = builder.voucher_code;
      this.setBuilder(builder);
   }

   public VoucherIdentifier(Long promotionid, String voucher_code) {
      this.promotionid = promotionid;
      this.voucher_code = voucher_code;
   }

   // Accessor used by Builder.build()
   public VoucherIdentifier(VoucherIdentifier.Builder builder, VoucherIdentifierBuilderToken token) {
      this(builder);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof VoucherIdentifier)) {
         return false;
      } else {
         VoucherIdentifier identifier = (VoucherIdentifier)other;
         // Both fields must match, and two nulls count as equal, so two empty identifiers are
         // equal.
         return this.equals(this.promotionid, identifier.promotionid) && this.equals(this.voucher_code, identifier.voucher_code);
      }
   }

   /**
    * The cached hash is promotionid's hash times 37 plus voucher_code's hash, with nulls counting
    * as 0. For example, promotionid 5 with a null code gives 5 * 37 + 0 = 185. Long.hashCode XORs
    * the high 32 bits into the low ones, so the upper half of the id also affects the result.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         Long id = this.promotionid;
         int accumulator;
         if(id != null) {
            accumulator = id.hashCode();
         } else {
            accumulator = 0;
         }

         accumulator *= 37;
         String code = this.voucher_code;
         int codeHash;
         if(code != null) {
            codeHash = code.hashCode();
         } else {
            codeHash = 0;
         }

         result = accumulator + codeHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<VoucherIdentifier> {

      public Long promotionid;
      public String voucher_code;


      public Builder() {}

      public Builder(VoucherIdentifier identifier) {
         super(identifier);
         if(identifier != null) {
            this.promotionid = identifier.promotionid;
            this.voucher_code = identifier.voucher_code;
         }

      }

      public VoucherIdentifier build() {
         return new VoucherIdentifier(this, (VoucherIdentifierBuilderToken)null);
      }

      public VoucherIdentifier.Builder promotionid(Long promotionid) {
         this.promotionid = promotionid;
         return this;
      }

      public VoucherIdentifier.Builder voucher_code(String voucher_code) {
         this.voucher_code = voucher_code;
         return this;
      }
   }
}

class VoucherIdentifierBuilderToken {}
