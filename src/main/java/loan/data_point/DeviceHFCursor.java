/*
 * Wire protocol-buffer message for a cursor made of an unsigned 32-bit client timestamp (tag 1)
 * and a string item id (tag 2). Instances are immutable; the nested Builder collects field values
 * and build() routes them through the private constructor, which also records the builder via
 * setBuilder. Equality compares both fields, and the hash is computed lazily and cached in the
 * inherited hashCode field.
 */
package loan.data_point;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DeviceHFCursor extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Defaults for absent fields; the constructors do not apply them, so unset fields stay null.
   */
  public static final Integer DEFAULT_CLIENT_TIMESTAMP = 0;
  public static final String DEFAULT_ITEM_ID = "";

  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer client_timestamp;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String item_id;

  public DeviceHFCursor(Integer client_timestamp, String item_id) {
    this.client_timestamp = client_timestamp;
    this.item_id = item_id;
  }

  private DeviceHFCursor(DeviceHFCursor.Builder builder) {
    this(builder.client_timestamp, builder.item_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceHFCursor)) return false;
    DeviceHFCursor o = (DeviceHFCursor) other;
    return equals(client_timestamp, o.client_timestamp)
        && equals(item_id, o.item_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed, so a message whose real hash is 0 recomputes on every call.
    if (result == 0) {
      // Multiplying by 37 before adding the id hash makes field order matter; a null field
      // contributes 0.
      result = ((client_timestamp != null ? client_timestamp.hashCode() : 0) * 37);
      result += (item_id != null ? item_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<DeviceHFCursor> {
    public Integer client_timestamp;

    public String item_id;

    public Builder() {
      super();
    }

    public Builder(DeviceHFCursor message) {
      super(message);
      // A null message leaves both fields null, the same state as the no-argument builder.
      if (message == null) return;
      this.client_timestamp = message.client_timestamp;
      this.item_id = message.item_id;
    }

    public Builder client_timestamp(Integer client_timestamp) {
      this.client_timestamp = client_timestamp;
      return this;
    }

    public Builder item_id(String item_id) {
      this.item_id = item_id;
      return this;
    }

    @Override
    public DeviceHFCursor build() {
      return new DeviceHFCursor(this);
    }
  }
}
