/*
 * Defines an immutable Wire protobuf message pairing an icon hash string with a customised label
 * message. It is built through the nested Builder or the two-argument constructor, and has
 * field-by-field equality and a cached hash.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherIcon extends Message {

   public static final String DEFAULT_ICON_HASH = "";
   private static final long serialVersionUID = 0L;

   /**
    * Tag 1 is encoded as a protobuf string. When the field is unset, the constructors store null
    * rather than DEFAULT_ICON_HASH.
    */
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String icon_hash;

   @ProtoField(
      tag = 2
   )
   public final VoucherCustomisedLabel icon_text;


   private VoucherIcon(VoucherIcon.Builder builder) {
      this.icon_hash = builder.icon_hash;
      this.icon_text = builder.icon_text;
      this.setBuilder(builder);
   }

   public VoucherIcon(String icon_hash, VoucherCustomisedLabel icon_text) {
      this.icon_hash = icon_hash;
      this.icon_text = icon_text;
   }

   // Accessor used by Builder.build()
   public VoucherIcon(VoucherIcon.Builder builder, VoucherIconBuilderToken token) {
      this(builder);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof VoucherIcon)) {
         return false;
      } else {
         VoucherIcon icon = (VoucherIcon)other;
         return this.equals(this.icon_hash, icon.icon_hash) && this.equals(this.icon_text, icon.icon_text);
      }
   }

   /**
    * Computes icon_hash's hash times 37 plus the label's hash, with null counting as 0. For
    * example, a null icon_hash and a label hashing to 9 give 0 * 37 + 9 = 9. A result of 0 is not
    * cached, so it is recomputed on each call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         String hash = this.icon_hash;
         byte zero = 0;
         int accumulator;
         if(hash != null) {
            accumulator = hash.hashCode();
         } else {
            accumulator = 0;
         }

         accumulator *= 37;
         VoucherCustomisedLabel label = this.icon_text;
         int labelHash = zero;
         if(label != null) {
            labelHash = label.hashCode();
         }

         result = accumulator + labelHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<VoucherIcon> {

      public String icon_hash;
      public VoucherCustomisedLabel icon_text;


      public Builder() {}

      /**
       * Copies both fields from an existing icon and also passes it to the base constructor; a
       * null icon yields an empty builder.
       */
      public Builder(VoucherIcon icon) {
         super(icon);
         if(icon != null) {
            this.icon_hash = icon.icon_hash;
            this.icon_text = icon.icon_text;
         }

      }

      public VoucherIcon build() {
         return new VoucherIcon(this, (VoucherIconBuilderToken)null);
      }

      public VoucherIcon.Builder icon_hash(String icon_hash) {
         this.icon_hash = icon_hash;
         return this;
      }

      public VoucherIcon.Builder icon_text(VoucherCustomisedLabel icon_text) {
         this.icon_text = icon_text;
         return this;
      }
   }
}

/**
 * A marker type with no members that selects the constructor build() uses; build() passes null for
 * it.
 */
class VoucherIconBuilderToken {}
