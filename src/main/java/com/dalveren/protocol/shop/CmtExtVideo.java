/*
 * Immutable Wire protobuf message describing a video attached to a comment: an id, a source URL, a
 * transcoded URL, a duration and a cover. Instances come either from the public constructor or
 * from Builder, whose private-constructor path also hands the builder to the base Message.
 * Equality compares all five fields, and hashCode folds the same fields into a value cached in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CmtExtVideo extends Message {

    /**
     * The constructor never applies these defaults, so a field that was not set stays null rather
     * than empty or zero.
     */
    public static final String DEFAULT_COVER = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_URL_TRANSCODED = "";
    public static final Integer DEFAULT_DURATION = 0;
    private static final long serialVersionUID = 0L;
    /**
     * The tag numbers, not declaration order, identify each field on the wire, so they must stay
     * unchanged to keep decoding data that is already encoded.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String cover;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer duration;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String url;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String url_transcoded;

    public CmtExtVideo(String id, String url, String url_transcoded, Integer duration, String cover) {
        this.id = id;
        this.url = url;
        this.url_transcoded = url_transcoded;
        this.duration = duration;
        this.cover = cover;
    }

    private CmtExtVideo(Builder builder) {
        this(builder.id, builder.url, builder.url_transcoded, builder.duration, builder.cover);
        // Passes the builder to the base Message after the fields are assigned, so the base class
        // can take over any state the builder holds beyond these five fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CmtExtVideo)) {
            return false;
        }
        CmtExtVideo cmtExtVideo = (CmtExtVideo) obj;
        // The base-class equals helper compares each pair, with two nulls counting as equal, so
        // messages with the same unset fields still match.
        if (!equals(this.id, cmtExtVideo.id) || !equals(this.url, cmtExtVideo.url) || !equals(this.url_transcoded, cmtExtVideo.url_transcoded) || !equals(this.duration, cmtExtVideo.duration) || !equals(this.cover, cmtExtVideo.cover)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int idHash;
        int urlHash;
        int urlTranscodedHash;
        // The hash is cached once computed; zero means not yet computed.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String id = this.id;
        int coverHash = 0;
        int durationHash = 0;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }
        // Each step multiplies the running total by 37 before adding the next field, so the order
        // of fields changes the result; with only id "a" set: 97, then 3589, 132793, 4913341,
        // 181793617.
        int afterId = idHash * 37;
        String url = this.url;
        if (url != null) {
            urlHash = url.hashCode();
        } else {
            urlHash = 0;
        }
        int afterUrl = (afterId + urlHash) * 37;
        String urlTranscoded = this.url_transcoded;
        if (urlTranscoded != null) {
            urlTranscodedHash = urlTranscoded.hashCode();
        } else {
            urlTranscodedHash = 0;
        }
        int afterUrlTranscoded = (afterUrl + urlTranscodedHash) * 37;
        Integer duration = this.duration;
        if (duration != null) {
            durationHash = duration.hashCode();
        }
        int afterDuration = (afterUrlTranscoded + durationHash) * 37;
        String cover = this.cover;
        if (cover != null) {
            coverHash = cover.hashCode();
        }
        int result = afterDuration + coverHash;
        // A result that happens to be zero is not distinguishable from "not cached", so it is
        // recomputed on every call.
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<CmtExtVideo> {
        public String cover;
        public Integer duration;
        public String id;
        public String url;
        public String url_transcoded;

        public Builder() {
        }

        /**
         * Passing null yields an empty builder with all five fields null.
         */
        public Builder(CmtExtVideo cmtExtVideo) {
            super(cmtExtVideo);
            if (cmtExtVideo != null) {
                this.id = cmtExtVideo.id;
                this.url = cmtExtVideo.url;
                this.url_transcoded = cmtExtVideo.url_transcoded;
                this.duration = cmtExtVideo.duration;
                this.cover = cmtExtVideo.cover;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public CmtExtVideo build() {
            // No field is checked here, so any field may be null in the built message.
            return new CmtExtVideo(this);
        }

        /**
         * Each setter returns this so calls can be chained, and passing null clears the field.
         */
        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder url_transcoded(String url_transcoded) {
            this.url_transcoded = url_transcoded;
            return this;
        }
    }
}
