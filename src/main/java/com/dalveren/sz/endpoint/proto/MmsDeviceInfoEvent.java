/*
 * Wire protobuf message reporting a device's codec capabilities as a repeated list of CodecInfo
 * under tag 1, together with an unsigned 64-bit memory size under tag 2. The Builder gathers both
 * values, and build() passes them through the private constructor to the public one. The public
 * constructor stores the list via immutableCopyOf. hashCode is cached in the inherited field the
 * same way as in CodecInfo.
 */
package com.dalveren.sz.endpoint.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MmsDeviceInfoEvent extends Message {

    public static final List<CodecInfo> DEFAULT_CODEC_INFOS = Collections.emptyList();
    public static final Long DEFAULT_MEMORY_SIZE = 0L;
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Message.Label.REPEATED, messageType = CodecInfo.class, tag = 1)
    public final List<CodecInfo> codec_infos;

    /**
     * uint64 is held in a signed Long, so sizes above 9223372036854775807 read back as negative
     * numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long memory_size;

    public MmsDeviceInfoEvent(List<CodecInfo> codec_infos, Long memory_size) {
        this.codec_infos = immutableCopyOf(codec_infos);
        this.memory_size = memory_size;
    }

    private MmsDeviceInfoEvent(MmsDeviceInfoEvent.Builder builder) {
        this(builder.codec_infos, builder.memory_size);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MmsDeviceInfoEvent)) return false;
        MmsDeviceInfoEvent o = (MmsDeviceInfoEvent) other;
        return equals(codec_infos, o.codec_infos) && equals(memory_size, o.memory_size);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list seeds the hash with 1 rather than 0. For a null list and memory_size 0L
            // the result is 1*37+0=37, which is nonzero and so stays cached.
            result = codec_infos != null ? codec_infos.hashCode() : 1;
            result = result * 37 + (memory_size != null ? memory_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MmsDeviceInfoEvent> {

        public List<CodecInfo> codec_infos;
        public Long memory_size;

        public Builder() {
        }

        public Builder(MmsDeviceInfoEvent message) {
            super(message);
            // With a null source message, both fields stay null until they are set.
            if (message == null) return;
            this.codec_infos = copyOf(message.codec_infos);
            this.memory_size = message.memory_size;
        }

        public MmsDeviceInfoEvent.Builder codec_infos(List<CodecInfo> codec_infos) {
            this.codec_infos = checkForNulls(codec_infos);
            return this;
        }

        public MmsDeviceInfoEvent.Builder memory_size(Long memory_size) {
            this.memory_size = memory_size;
            return this;
        }

        @Override
        public MmsDeviceInfoEvent build() {
            return new MmsDeviceInfoEvent(this);
        }
    }
}
