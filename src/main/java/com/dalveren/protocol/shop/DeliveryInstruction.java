/*
 * Immutable Wire protobuf message for delivery guidance, made of a boolean
 * authorization_to_leave_parcel flag and two free-text strings, direction_message and
 * foody_address_instruction, under tags 1 to 3. Callers either pass all three values to the public
 * constructor or set them one at a time on Builder and call build, which routes through the
 * private constructor. Builder(DeliveryInstruction) seeds a builder from an existing message. Each
 * field is optional and may be null, and equals and hashCode cover all three.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Represents a delivery instruction.
 */
public final class DeliveryInstruction extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * The default of false is not applied by the class, so a missing flag reads as null rather than
   * false, and callers must handle both.
   */
  public static final Boolean DEFAULT_AUTHORIZATION_TO_LEAVE_PARCEL = false;
  public static final String DEFAULT_DIRECTION_MESSAGE = "";
  public static final String DEFAULT_FOODY_ADDRESS_INSTRUCTION = "";

  /**
   * Authorization to leave parcel.
   */
  @ProtoField(tag = 1, type = Datatype.BOOL)
  public final Boolean authorization_to_leave_parcel;

  /**
   * Direction message.
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String direction_message;

  /**
   * Foody address instruction.
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String foody_address_instruction;

  public DeliveryInstruction(Boolean authorization_to_leave_parcel,
      String direction_message,
      String foody_address_instruction) {
    this.authorization_to_leave_parcel = authorization_to_leave_parcel;
    this.direction_message = direction_message;
    this.foody_address_instruction = foody_address_instruction;
  }

  private DeliveryInstruction(Builder builder) {
    this(builder.authorization_to_leave_parcel,
        builder.direction_message,
        builder.foody_address_instruction);
    // Hands the builder to the Message base, letting it take builder state beyond these three
    // fields, such as unknown fields.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeliveryInstruction)) return false;
    DeliveryInstruction o = (DeliveryInstruction) other;
    // Two instances are equal only when all three fields match, so a null flag and a false flag
    // make the messages unequal.
    return equals(this.authorization_to_leave_parcel, o.authorization_to_leave_parcel)
        && equals(this.direction_message, o.direction_message)
        && equals(this.foody_address_instruction, o.foody_address_instruction);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Boolean hashes to 1231 for true and 1237 for false. With true and both strings null, the
    // steps give 1231, 45547, then 1685239. Zero marks an uncached value, so a real hash of 0 is
    // recomputed on each call.
    if (result == 0) {
      result = authorization_to_leave_parcel != null ? authorization_to_leave_parcel.hashCode() : 0;
      result = result * 37 + (direction_message != null ? direction_message.hashCode() : 0);
      result = result * 37 + (foody_address_instruction != null ? foody_address_instruction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeliveryInstruction> {

    public Boolean authorization_to_leave_parcel;
    public String direction_message;
    public String foody_address_instruction;

    public Builder() {
    }

    public Builder(DeliveryInstruction message) {
      super(message);
      // A null source returns early and leaves every field null, just as the no-argument
      // constructor does.
      if (message == null) return;
      this.authorization_to_leave_parcel = message.authorization_to_leave_parcel;
      this.direction_message = message.direction_message;
      this.foody_address_instruction = message.foody_address_instruction;
    }

    public Builder authorization_to_leave_parcel(Boolean authorization_to_leave_parcel) {
      this.authorization_to_leave_parcel = authorization_to_leave_parcel;
      return this;
    }

    public Builder direction_message(String direction_message) {
      this.direction_message = direction_message;
      return this;
    }

    public Builder foody_address_instruction(String foody_address_instruction) {
      this.foody_address_instruction = foody_address_instruction;
      return this;
    }

    @Override
    public DeliveryInstruction build() {
      return new DeliveryInstruction(this);
    }
  }
}
