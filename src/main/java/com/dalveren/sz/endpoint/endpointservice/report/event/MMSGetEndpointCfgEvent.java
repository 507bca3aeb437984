/*
 * Immutable Wire message reporting one endpoint-config fetch. action_id, cost and trigger_scene
 * are required uint32 fields; ver and retry_count are optional uint32, and latitude and longitude
 * are optional doubles. Builder is the checked path: build() runs checkRequiredFields before the
 * private constructor. The public constructor stores whatever it is given, nulls included. equals
 * and hashCode cover all seven fields, and the hash is cached in the base class after its first
 * computation.
 */
package com.dalveren.sz.endpoint.endpointservice.report.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMSGetEndpointCfgEvent extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ACTION_ID = 0;
    public static final Integer DEFAULT_COST = 0;
    public static final Integer DEFAULT_TRIGGER_SCENE = 0;
    public static final Integer DEFAULT_VER = 0;
    public static final Integer DEFAULT_RETRY_COUNT = 0;
    public static final Double DEFAULT_LATITUDE = 0.0D;
    public static final Double DEFAULT_LONGITUDE = 0.0D;

    /**
     * The REQUIRED label is what checkRequiredFields in build() enforces for this field and the
     * next two.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer action_id;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer cost;

    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer trigger_scene;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer ver;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer retry_count;

    /**
     * Sent as 64-bit doubles. The DEFAULT_ values of 0.0 are declared defaults; the fields stay
     * null when unset.
     */
    @ProtoField(tag = 6, type = Datatype.DOUBLE)
    public final Double latitude;

    @ProtoField(tag = 7, type = Datatype.DOUBLE)
    public final Double longitude;


    /**
     * Skips the required-field check, so a message made here can carry a null action_id, cost or
     * trigger_scene.
     */
    public MMSGetEndpointCfgEvent(Integer action_id, Integer cost, Integer trigger_scene, Integer ver, Integer retry_count, Double latitude, Double longitude) {
        this.action_id = action_id;
        this.cost = cost;
        this.trigger_scene = trigger_scene;
        this.ver = ver;
        this.retry_count = retry_count;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private MMSGetEndpointCfgEvent(Builder builder) {
        this(builder.action_id, builder.cost, builder.trigger_scene, builder.ver, builder.retry_count, builder.latitude, builder.longitude);
        // Runs after the fields are assigned, handing the builder to the Message base.
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MMSGetEndpointCfgEvent)) return false;
        MMSGetEndpointCfgEvent event = (MMSGetEndpointCfgEvent) obj;
        // Compares field by field with the null-safe base helper. Double fields use Double.equals,
        // so 0.0 and -0.0 count as different.
        return equals(this.action_id, event.action_id) && equals(this.cost, event.cost) && equals(this.trigger_scene, event.trigger_scene) && equals(this.ver, event.ver) && equals(this.retry_count, event.retry_count) && equals(this.latitude, event.latitude) && equals(this.longitude, event.longitude);
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not computed", so messages that hash to 0 recompute on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            Integer action_id = this.action_id;
            int i = 0;
            // Each of the first six terms is added and then multiplied by 37, and longitude is
            // added last. Ints wrap on overflow: action_id 1 with all else null gives 37^6 =
            // 2565726409, which wraps to -1729240887.
            int hashCode2 = (action_id != null ? action_id.hashCode() : 0) * 37;
            Integer cost = this.cost;
            int hashCode3 = (hashCode2 + (cost != null ? cost.hashCode() : 0)) * 37;
            Integer trigger_scene = this.trigger_scene;
            int hashCode4 = (hashCode3 + (trigger_scene != null ? trigger_scene.hashCode() : 0)) * 37;
            Integer ver = this.ver;
            int hashCode5 = (hashCode4 + (ver != null ? ver.hashCode() : 0)) * 37;
            Integer retry_count = this.retry_count;
            int hashCode6 = (hashCode5 + (retry_count != null ? retry_count.hashCode() : 0)) * 37;
            // Double.hashCode mixes the value's bits, so 0.0 hashes to 0 while -0.0 hashes to
            // -2147483648.
            Double latitude = this.latitude;
            int hashCode7 = (hashCode6 + (latitude != null ? latitude.hashCode() : 0)) * 37;
            Double longitude = this.longitude;
            if (longitude != null) {
                i = longitude.hashCode();
            }
            int i2 = hashCode7 + i;
            this.hashCode = i2;
            return i2;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MMSGetEndpointCfgEvent> {
        public Integer action_id;
        public Integer cost;
        public Integer trigger_scene;
        public Integer ver;
        public Integer retry_count;
        public Double latitude;
        public Double longitude;

        public Builder() {
        }

        /**
         * Starts from an existing event so single fields can be changed and rebuilt. A null event
         * leaves every field null.
         */
        public Builder(MMSGetEndpointCfgEvent event) {
            super(event);
            if (event == null) {
                return;
            }
            this.action_id = event.action_id;
            this.cost = event.cost;
            this.trigger_scene = event.trigger_scene;
            this.ver = event.ver;
            this.retry_count = event.retry_count;
            this.latitude = event.latitude;
            this.longitude = event.longitude;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        @Override
        public MMSGetEndpointCfgEvent build() {
            // Throws if action_id, cost or trigger_scene is still null, so every message built
            // here carries all three.
            checkRequiredFields();
            return new MMSGetEndpointCfgEvent(this);
        }

        public Builder cost(Integer cost) {
            this.cost = cost;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder retry_count(Integer retry_count) {
            this.retry_count = retry_count;
            return this;
        }

        public Builder trigger_scene(Integer trigger_scene) {
            this.trigger_scene = trigger_scene;
            return this;
        }

        public Builder ver(Integer ver) {
            this.ver = ver;
            return this;
        }
    }

    @Override
    public String toString() {
        return "MMSGetEndpointCfgEvent{" +
                "action_id=" + action_id +
                ", cost=" + cost +
                ", trigger_scene=" + trigger_scene +
                ", ver=" + ver +
                ", retry_count=" + retry_count +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
