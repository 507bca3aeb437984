/*
 * Immutable Wire protobuf message carrying three optional int32 values on tags 1 to 3: a before
 * position, an after position and a viral SPU id. Instances come either from the public
 * three-argument constructor or from Builder, whose build passes its fields through the private
 * constructor. Equality and hashing compare all three fields null-safely. The hash is cached in
 * the base class's hashCode field after its first nonzero computation.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ViralSPUTracking extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are for readers of unset fields; build does not apply them, so fields left
     * unset stay null in the message.
     */
    public static final Integer DEFAULT_BEFORE_POS = 0;
    public static final Integer DEFAULT_AFTER_POS = 0;
    public static final Integer DEFAULT_VIRAL_SPU_ID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer before_pos;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer after_pos;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer viral_spu_id;

    /**
     * Delegates field assignment to the public constructor, then hands the builder to the base
     * Message so that any state the builder holds beyond the three fields is kept.
     */
    private ViralSPUTracking(ViralSPUTracking.Builder builder) {
        this(builder.before_pos, builder.after_pos, builder.viral_spu_id);
        setBuilder(builder);
    }

    public ViralSPUTracking(Integer before_pos, Integer after_pos, Integer viral_spu_id) {
        this.before_pos = before_pos;
        this.after_pos = after_pos;
        this.viral_spu_id = viral_spu_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ViralSPUTracking)) {
            return false;
        }
        ViralSPUTracking o = (ViralSPUTracking) other;
        return (equals(before_pos, o.before_pos))
                && (equals(after_pos, o.after_pos))
                && (equals(viral_spu_id, o.viral_spu_id));
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose hash really is zero, such as one with
        // all fields null, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result =
                    before_pos != null
                            ? before_pos.hashCode()
                            : 0;
            // Each step multiplies by 37 and adds the next field's hash, so for values 1, 2 and 3
            // the result is (1*37+2)*37+3 = 1446.
            result =
                    result * 37
                            + (after_pos
                                    != null
                                    ? after_pos.hashCode()
                                    : 0);
            result =
                    result * 37
                            + (viral_spu_id
                                    != null
                                    ? viral_spu_id.hashCode()
                                    : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ViralSPUTracking> {

        public Integer before_pos;
        public Integer after_pos;
        public Integer viral_spu_id;

        public Builder() {}

        public Builder(ViralSPUTracking message) {
            super(message);
            // A null source leaves every field null, the same as the no-argument builder.
            if (message == null) {
                return;
            }
            this.before_pos = message.before_pos;
            this.after_pos = message.after_pos;
            this.viral_spu_id = message.viral_spu_id;
        }

        public Builder before_pos(Integer before_pos) {
            this.before_pos = before_pos;
            return this;
        }

        public Builder after_pos(Integer after_pos) {
            this.after_pos = after_pos;
            return this;
        }

        public Builder viral_spu_id(Integer viral_spu_id) {
            this.viral_spu_id = viral_spu_id;
            return this;
        }

        @Override
        public ViralSPUTracking build() {
            // No validation happens here, and any field left unset is passed on as null.
            return new ViralSPUTracking(this);
        }
    }
}
