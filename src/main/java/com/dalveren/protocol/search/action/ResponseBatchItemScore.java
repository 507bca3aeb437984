/*
 * Wire protobuf message pairing a ResponseHeader with a repeated list of ItemidWithScore entries.
 * Builder collects both fields, and build routes them through the private constructor into the
 * public one, so every instance stores scores via immutableCopyOf. equals compares both fields,
 * and hashCode is computed once and kept in the inherited hashCode field.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponseBatchItemScore extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ItemidWithScore> DEFAULT_SCORES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final ResponseHeader header;

    /**
     * Tag 2 and the REPEATED label fix how scores are encoded; changing either breaks decoding by
     * peers sharing this schema.
     */
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = ItemidWithScore.class)
    public final List<ItemidWithScore> scores;

    private ResponseBatchItemScore(Builder builder) {
        this(builder.header, builder.scores);
        // Runs after the public constructor has assigned both fields, then hands the builder to
        // Message.
        setBuilder(builder);
    }

    public ResponseBatchItemScore(ResponseHeader header, List<ItemidWithScore> scores) {
        this.header = header;
        this.scores = immutableCopyOf(scores);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ResponseBatchItemScore)) return false;
        ResponseBatchItemScore o = (ResponseBatchItemScore) obj;
        return equals(header, o.header)
                && equals(scores, o.scores);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed. Example: a null header with an empty scores list gives 0*37
        // + 1 = 1, since an empty List hashes to 1.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (scores != null ? scores.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ResponseBatchItemScore> {

        public ResponseHeader header;

        public List<ItemidWithScore> scores;

        public Builder() {
        }

        public Builder(ResponseBatchItemScore message) {
            super(message);
            // A null source leaves header and scores null, as with the no-argument constructor.
            if (message == null) return;
            this.header = message.header;
            this.scores = copyOf(message.scores);
        }

        @Override
        public ResponseBatchItemScore build() {
            return new ResponseBatchItemScore(this);
        }

        public Builder header(ResponseHeader header) {
            this.header = header;
            return this;
        }

        public Builder scores(List<ItemidWithScore> scores) {
            this.scores = checkForNulls(scores);
            return this;
        }
    }
}
