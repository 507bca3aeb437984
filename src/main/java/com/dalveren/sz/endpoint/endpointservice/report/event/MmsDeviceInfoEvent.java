/*
 * Immutable Wire message that reports device-side information: a repeated list of CodecInfo
 * messages under tag 1 and a memory size as uint64 under tag 2. The constructor keeps a read-only
 * copy of the list. Builder gives each copy its own list and checks incoming lists for null
 * elements. equals covers both fields, and the hash is computed lazily and cached.
 */
package com.dalveren.sz.endpoint.endpointservice.report.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 上报端侧信息
 */
public final class MmsDeviceInfoEvent extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * An empty list declared as the default for the repeated field.
     */
    public static final List<CodecInfo> DEFAULT_CODEC_INFOS = Collections.emptyList();
    public static final Long DEFAULT_MEMORY_SIZE = 0L;

    @ProtoField(tag = 1, messageType = CodecInfo.class, label = Label.REPEATED)
    public final List<CodecInfo> codec_infos;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long memory_size;

    public MmsDeviceInfoEvent(List<CodecInfo> list, Long memory_size) {
        // Stores a read-only copy, so later changes to the caller's list do not reach the message.
        this.codec_infos = immutableCopyOf(list);
        this.memory_size = memory_size;
    }

    private MmsDeviceInfoEvent(Builder builder) {
        this(builder.codec_infos, builder.memory_size);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MmsDeviceInfoEvent)) return false;
        MmsDeviceInfoEvent mmsDeviceInfoEvent = (MmsDeviceInfoEvent) obj;
        return equals(this.codec_infos, mmsDeviceInfoEvent.codec_infos) && equals(this.memory_size, mmsDeviceInfoEvent.memory_size);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            List<CodecInfo> list = this.codec_infos;
            int i = 0;
            // A null list adds 1, not 0. An empty list's hashCode is also 1, so a null list and an
            // empty one, each with memory_size 0, both hash to 1*37 + 0 = 37.
            int hashCode2 = (list != null ? list.hashCode() : 1) * 37;
            Long memory_size = this.memory_size;
            if (memory_size != null) {
                i = memory_size.hashCode();
            }
            int i2 = hashCode2 + i;
            this.hashCode = i2;
            return i2;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "MmsDeviceInfoEvent{" +
                "codec_infos=" + codec_infos +
                ", memory_size=" + memory_size +
                '}';
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MmsDeviceInfoEvent> {
        public List<CodecInfo> codec_infos;
        public Long memory_size;

        public Builder() {
        }

        public Builder(MmsDeviceInfoEvent mmsDeviceInfoEvent) {
            super(mmsDeviceInfoEvent);
            if (mmsDeviceInfoEvent == null) {
                return;
            }
            // copyOf gives the builder its own list, so editing it does not touch the source
            // message.
            this.codec_infos = copyOf(mmsDeviceInfoEvent.codec_infos);
            this.memory_size = mmsDeviceInfoEvent.memory_size;
        }

        @Override
        public MmsDeviceInfoEvent build() {
            // No required-field check, since neither field is labeled REQUIRED.
            return new MmsDeviceInfoEvent(this);
        }

        public Builder codec_infos(List<CodecInfo> list) {
            // checkForNulls rejects a list holding a null element when it is set, rather than
            // letting it fail later during encoding.
            this.codec_infos = checkForNulls(list);
            return this;
        }

        public Builder memory_size(Long memory_size) {
            this.memory_size = memory_size;
            return this;
        }
    }

}
