/*
 * Holds a protobuf message with a 64-bit channel id and a repeated list of option strings, built
 * on the Wire library's message base class. Instances are built either directly through the public
 * constructor or through the nested Builder, whose build step goes through the private
 * constructor. The fields are final, and the message's list is stored as an immutable copy.
 * Equality and hashing cover both fields, and the hash is cached after its first computation.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SpmChannel extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SPM_CHANNEL_ID = 0L;
    public static final List<String> DEFAULT_SPM_CHANNEL_OPTION_INFOS = Collections.emptyList();

    /**
     * Tag numbers identify fields in the encoded bytes, so changing them breaks reading of
     * previously encoded data.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long spm_channel_id;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
    public final List<String> spm_channel_option_infos;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SpmChannel)) {
            return false;
        }

        SpmChannel other = (SpmChannel) obj;
        // Both fields must match for the messages to be equal.
        boolean equals = equals(this.spm_channel_id, other.spm_channel_id) && equals(this.spm_channel_option_infos, other.spm_channel_option_infos);

        return equals;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet; a hash that is really 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (spm_channel_id != null ? spm_channel_id.hashCode() : 0) * 37;
            // A null list adds 1 rather than 0; with both fields null the result is 0*37+1 = 1.
            result += spm_channel_option_infos != null ? spm_channel_option_infos.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    private SpmChannel(Builder builder) {
        this(builder.spm_channel_id, builder.spm_channel_option_infos);
        // Runs after field assignment so the builder base class can pass its remaining state to
        // the message.
        setBuilder(builder);
    }

    public SpmChannel(Long spm_channel_id, List<String> spm_channel_option_infos) {
        this.spm_channel_id = spm_channel_id;
        this.spm_channel_option_infos = immutableCopyOf(spm_channel_option_infos);
    }

    public static final class Builder extends Message.Builder<SpmChannel> {

        public Long spm_channel_id;
        public List<String> spm_channel_option_infos;

        public Builder() {
        }

        public Builder(SpmChannel message) {
            super(message);
            // A null message leaves every field of the builder unset.
            if (message == null) {
                return;
            }
            this.spm_channel_id = message.spm_channel_id;
            // Copied so that later edits to the builder's list do not reach the source message.
            this.spm_channel_option_infos = copyOf(message.spm_channel_option_infos);
        }

        @Override
        public SpmChannel build() {
            return new SpmChannel(this);
        }

        public Builder spm_channel_id(Long spm_channel_id) {
            this.spm_channel_id = spm_channel_id;
            return this;
        }

        public Builder spm_channel_option_infos(List<String> spm_channel_option_infos) {
            this.spm_channel_option_infos = checkForNulls(spm_channel_option_infos);
            return this;
        }
    }

}
