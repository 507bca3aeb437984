/*
 * Immutable Wire protobuf message describing one codec: a media type and a codec name as strings,
 * plus encode and decode as uint32, under tags 1 to 4. It is built either with the public
 * constructor or through Builder. build() goes through the private constructor, which also hands
 * the builder to the Message base. equals compares all four fields, and hashCode is computed once
 * and cached in the base field.
 */
package com.dalveren.sz.endpoint.endpointservice.report.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CodecInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MEDIA_TYPE = "";
    public static final String DEFAULT_CODEC = "";
    public static final Integer DEFAULT_ENCODE = 0;
    public static final Integer DEFAULT_DECODE = 0;

    /**
     * Tag numbers identify fields on the wire. Renumbering one makes already-encoded data decode
     * into the wrong field.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String media_type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String codec;

    /**
     * UINT32 values are held as Integer, and null means the field is absent.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer encode;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer decode;

    public CodecInfo(String media_type, String codec, Integer encode, Integer decode) {
        this.media_type = media_type;
        this.codec = codec;
        this.encode = encode;
        this.decode = decode;
    }

    private CodecInfo(Builder builder) {
        this(builder.media_type, builder.codec, builder.encode, builder.decode);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CodecInfo)) return false;
        CodecInfo codecInfo = (CodecInfo) obj;
        // The base helper equals(a, b) is null-safe, so two messages with the same fields null
        // compare equal.
        return equals(this.media_type, codecInfo.media_type) && equals(this.codec, codecInfo.codec) && equals(this.encode, codecInfo.encode) && equals(this.decode, codecInfo.decode);
    }

    @Override
    public int hashCode() {
        // 0 marks "not yet computed", so a message whose hash truly is 0, such as one with all
        // fields null, recomputes it on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            String media_type = this.media_type;
            int i = 0;
            // Folds as ((h(media_type)*37 + h(codec))*37 + h(encode))*37 + h(decode), with null
            // counting 0. For example, media_type and codec null, encode 1 and decode 2 give
            // ((0+0)*37+1)*37+2 = 39.
            int hashCode2 = (media_type != null ? media_type.hashCode() : 0) * 37;
            String codec = this.codec;
            int hashCode3 = (hashCode2 + (codec != null ? codec.hashCode() : 0)) * 37;
            Integer encode = this.encode;
            int hashCode4 = (hashCode3 + (encode != null ? encode.hashCode() : 0)) * 37;
            Integer decode = this.decode;
            if (decode != null) {
                i = decode.hashCode();
            }
            int i2 = hashCode4 + i;
            this.hashCode = i2;
            return i2;
        }
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CodecInfo> {
        public String media_type;
        public String codec;
        public Integer encode;
        public Integer decode;

        public Builder() {
        }

        public Builder(CodecInfo codecInfo) {
            super(codecInfo);
            // A null source leaves every field null, after super has still been called with it.
            if (codecInfo == null) {
                return;
            }
            this.media_type = codecInfo.media_type;
            this.codec = codecInfo.codec;
            this.encode = codecInfo.encode;
            this.decode = codecInfo.decode;
        }

        @Override
        public CodecInfo build() {
            // No checkRequiredFields call, since none of the four fields is labeled REQUIRED.
            return new CodecInfo(this);
        }

        public Builder codec(String codec) {
            this.codec = codec;
            return this;
        }

        public Builder decode(Integer decode) {
            this.decode = decode;
            return this;
        }

        public Builder encode(Integer encode) {
            this.encode = encode;
            return this;
        }

        public Builder media_type(String media_type) {
            this.media_type = media_type;
            return this;
        }
    }
}
