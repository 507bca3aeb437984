/*
 * Immutable Wire protobuf message describing one codec: a media type string, a codec name, and two
 * unsigned 32-bit values sent under tags 3 and 4. Instances come either from the four-argument
 * constructor or from a filled Builder whose build() routes through the private constructor.
 * equals compares all four fields, and hashCode caches its result in the inherited hashCode field.
 * Defaults exist as constants, but the constructor stores whatever it is given, including null.
 */
package com.dalveren.sz.endpoint.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CodecInfo extends Message {

    public static final String DEFAULT_MEDIA_TYPE = "";
    public static final String DEFAULT_CODEC = "";
    public static final Integer DEFAULT_ENCODE = 0;
    public static final Integer DEFAULT_DECODE = DEFAULT_ENCODE;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String media_type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String codec;

    /**
     * Wire's uint32 is held in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer encode;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer decode;

    public CodecInfo(String media_type, String codec, Integer encode, Integer decode) {
        this.media_type = media_type;
        this.codec = codec;
        this.encode = encode;
        this.decode = decode;
    }

    private CodecInfo(CodecInfo.Builder builder) {
        this(builder.media_type, builder.codec, builder.encode, builder.decode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CodecInfo)) return false;
        CodecInfo o = (CodecInfo) other;
        return equals(media_type, o.media_type)
                && equals(codec, o.codec)
                && equals(encode, o.encode)
                && equals(decode, o.decode);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not computed yet. A message whose fields all hash
        // to 0, for example one with all four fields null, produces 0 again and is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = media_type != null ? media_type.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With media_type null, codec null, encode 1 and decode null, the steps give 0, then
            // 0, then 0*37+1=1, then 1*37+0=37.
            result = result * 37 + (codec != null ? codec.hashCode() : 0);
            result = result * 37 + (encode != null ? encode.hashCode() : 0);
            result = result * 37 + (decode != null ? decode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CodecInfo> {

        public String media_type;
        public String codec;
        public Integer encode;
        public Integer decode;

        public Builder() {
        }

        public Builder(CodecInfo message) {
            super(message);
            // A null source message leaves every field null, so build() then yields a CodecInfo
            // with all four fields null.
            if (message == null) return;
            this.media_type = message.media_type;
            this.codec = message.codec;
            this.encode = message.encode;
            this.decode = message.decode;
        }

        public CodecInfo.Builder media_type(String media_type) {
            this.media_type = media_type;
            return this;
        }

        public CodecInfo.Builder codec(String codec) {
            this.codec = codec;
            return this;
        }

        public CodecInfo.Builder encode(Integer encode) {
            this.encode = encode;
            return this;
        }

        public CodecInfo.Builder decode(Integer decode) {
            this.decode = decode;
            return this;
        }

        @Override
        public CodecInfo build() {
            return new CodecInfo(this);
        }
    }
}
