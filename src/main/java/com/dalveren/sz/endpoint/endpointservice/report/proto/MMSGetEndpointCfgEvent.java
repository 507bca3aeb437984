/*
 * Wire message for the get-endpoint-config tracking event, with seven boxed fields under protobuf
 * tags 1 to 7. Of these, action_id, cost and trigger_scene are marked required. Messages come from
 * the Builder, whose build checks the required fields before calling the private constructor. The
 * public constructor takes fields in tag order. equals and hashCode cover all seven fields, and
 * hashCode caches its result in the field inherited from Message.
 */
package com.dalveren.sz.endpoint.endpointservice.report.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMSGetEndpointCfgEvent extends Message {

  /**
   * Unset fields stay null; these constants give each field's zero default.
   */
  public static final Integer DEFAULT_ACTION_ID = 0;
  public static final Double DEFAULT_LATITUDE = 0.0D;
  public static final Double DEFAULT_LONGITUDE = 0.0D;
  public static final Integer DEFAULT_COST = 0;
  public static final Integer DEFAULT_RETRY_COUNT = 0;
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_TRIGGER_SCENE = 0;
  public static final Integer DEFAULT_VER = 0;
  /**
   * UINT32 fields are written as unsigned varints; required ones must be non-null when
   * Builder.build runs.
   */
  @com.squareup.wire.ProtoField(
          label = Label.REQUIRED,
          tag = 1,
          type = Datatype.UINT32
  )
  public final Integer action_id;
  @com.squareup.wire.ProtoField(
          label = Label.REQUIRED,
          tag = 2,
          type = Datatype.UINT32
  )
  public final Integer cost;
  @com.squareup.wire.ProtoField(
          label = Label.REQUIRED,
          tag = 3,
          type = Datatype.UINT32
  )
  public final Integer trigger_scene;
  @com.squareup.wire.ProtoField(
          tag = 4,
          type = Datatype.UINT32
  )
  public final Integer ver;
  @com.squareup.wire.ProtoField(
          tag = 5,
          type = Datatype.UINT32
  )
  public final Integer retry_count;
  @com.squareup.wire.ProtoField(
          tag = 6,
          type = Datatype.DOUBLE
  )
  public final Double latitude;
  @com.squareup.wire.ProtoField(
          tag = 7,
          type = Datatype.DOUBLE
  )
  public final Double longitude;

  public MMSGetEndpointCfgEvent(Integer action_id, Integer cost, Integer trigger_scene, Integer ver, Integer retry_count, Double latitude, Double longitude) {
    this.action_id = action_id;
    this.cost = cost;
    this.trigger_scene = trigger_scene;
    this.ver = ver;
    this.retry_count = retry_count;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * The builder goes to the inherited Message.setBuilder after the fields are copied, so state the
   * base builder holds is taken over too.
   */
  private MMSGetEndpointCfgEvent(MMSGetEndpointCfgEvent.Builder builder) {
    this(builder.action_id, builder.cost, builder.trigger_scene, builder.ver, builder.retry_count, builder.latitude, builder.longitude);
    this.setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof MMSGetEndpointCfgEvent)) {
      return false;
    } else {
      MMSGetEndpointCfgEvent event = (MMSGetEndpointCfgEvent)other;
      // Each field goes through the inherited two-argument equals helper, which compares boxed
      // values so that two null fields match.
      return this.equals(this.action_id, event.action_id) && this.equals(this.cost, event.cost) && this.equals(this.trigger_scene, event.trigger_scene) && this.equals(this.ver, event.ver) && this.equals(this.retry_count, event.retry_count) && this.equals(this.latitude, event.latitude) && this.equals(this.longitude, event.longitude);
    }
  }

  public int hashCode() {
    // 0 means not yet computed, so a message whose hash is exactly 0, such as one with all fields
    // null, is recomputed on every call.
    int result = this.hashCode;
    if (result == 0) {
      int fieldHash;
      if (this.action_id != null) {
        fieldHash = this.action_id.hashCode();
      } else {
        fieldHash = 0;
      }

      // Each step multiplies the running total by 37 before adding the next field's hash, null
      // counting as 0, with int overflow wrapping. Example: action_id 1 and all else null gives 37
      // to the sixth, 2565726409, which wraps to -1729240887.
      int hash = fieldHash * 37;
      if (this.cost != null) {
        fieldHash = this.cost.hashCode();
      } else {
        fieldHash = 0;
      }

      hash = (hash + fieldHash) * 37;
      if (this.trigger_scene != null) {
        fieldHash = this.trigger_scene.hashCode();
      } else {
        fieldHash = 0;
      }

      hash = (hash + fieldHash) * 37;
      if (this.ver != null) {
        fieldHash = this.ver.hashCode();
      } else {
        fieldHash = 0;
      }

      hash = (hash + fieldHash) * 37;
      if (this.retry_count != null) {
        fieldHash = this.retry_count.hashCode();
      } else {
        fieldHash = 0;
      }

      hash = (hash + fieldHash) * 37;
      if (this.latitude != null) {
        fieldHash = this.latitude.hashCode();
      } else {
        fieldHash = 0;
      }

      hash = (hash + fieldHash) * 37;
      if (this.longitude != null) {
        fieldHash = this.longitude.hashCode();
      } else {
        fieldHash = 0;
      }

      result = hash + fieldHash;
      this.hashCode = result;
    }

    return result;
  }

  /**
   * Mutable holder of field values whose setters return this for chaining.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MMSGetEndpointCfgEvent> {
    public Integer action_id;
    public Integer cost;
    public Double latitude;
    public Double longitude;
    public Integer retry_count;
    public Integer trigger_scene;
    public Integer ver;

    public Builder() {
    }

    /**
     * Copies every field from an existing message so a changed copy can be built; for a null event
     * nothing is copied.
     */
    public Builder(MMSGetEndpointCfgEvent event) {
      super(event);
      if (event != null) {
        this.action_id = event.action_id;
        this.cost = event.cost;
        this.trigger_scene = event.trigger_scene;
        this.ver = event.ver;
        this.retry_count = event.retry_count;
        this.latitude = event.latitude;
        this.longitude = event.longitude;
      }
    }

    public MMSGetEndpointCfgEvent.Builder action_id(Integer action_id) {
      this.action_id = action_id;
      return this;
    }

    /**
     * checkRequiredFields, inherited from Wire's builder, fails the build when action_id, cost or
     * trigger_scene is null.
     */
    public MMSGetEndpointCfgEvent build() {
      this.checkRequiredFields();
      return new MMSGetEndpointCfgEvent(this);
    }

    public MMSGetEndpointCfgEvent.Builder cost(Integer cost) {
      this.cost = cost;
      return this;
    }

    public MMSGetEndpointCfgEvent.Builder latitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    public MMSGetEndpointCfgEvent.Builder longitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

    public MMSGetEndpointCfgEvent.Builder retry_count(Integer retry_count) {
      this.retry_count = retry_count;
      return this;
    }

    public MMSGetEndpointCfgEvent.Builder trigger_scene(Integer trigger_scene) {
      this.trigger_scene = trigger_scene;
      return this;
    }

    public MMSGetEndpointCfgEvent.Builder ver(Integer ver) {
      this.ver = ver;
      return this;
    }
  }
}
