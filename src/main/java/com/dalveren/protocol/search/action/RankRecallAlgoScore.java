/*
 * Wire protocol-buffer message holding one scored entry: an int32 type code, a double score and an
 * int64 trigger id under tags 1 to 3. Instances are made either through the public constructor or
 * by filling a mutable Builder and calling build(). The fields are final, and the cached hashCode
 * relies on them never changing after construction.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RankRecallAlgoScore extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are never applied by the constructors or the Builder here, so a field that is
     * never set stays null.
     */
    public static final Integer DEFAULT_ALGO_TYPE = Integer.valueOf(0);
    public static final Double DEFAULT_ALGO_SCORE = Double.valueOf(0.0);
    public static final Long DEFAULT_TRIGGER_ID = Long.valueOf(0L);

    @ProtoField(tag=1, type=Message.Datatype.INT32)
    public final Integer algo_type;

    @ProtoField(tag=2, type=Message.Datatype.DOUBLE)
    public final Double algo_score;

    @ProtoField(tag=3, type=Message.Datatype.INT64)
    public final Long trigger_id;

    /**
     * Used by Builder.build(). After the fields are set, setBuilder lets the Wire base class carry
     * over builder state such as unknown fields.
     */
    private RankRecallAlgoScore(Builder paramBuilder)
    {
        this(paramBuilder.algo_type, paramBuilder.algo_score, paramBuilder.trigger_id);
        setBuilder(paramBuilder);
    }

    public RankRecallAlgoScore(Integer paramInteger, Double paramDouble, Long paramLong)
    {
        this.algo_type = paramInteger;
        this.algo_score = paramDouble;
        this.trigger_id = paramLong;
    }

    public boolean equals(Object paramObject)
    {
        if (paramObject == this)
            return true;
        if (!(paramObject instanceof RankRecallAlgoScore))
            return false;
        RankRecallAlgoScore localRankRecallAlgoScore = (RankRecallAlgoScore)paramObject;
        // The base class's equals helper tolerates nulls, so two messages that leave the same
        // fields unset still compare equal.
        return (equals(this.algo_type, localRankRecallAlgoScore.algo_type)) && (equals(this.algo_score, localRankRecallAlgoScore.algo_score)) && (equals(this.trigger_id, localRankRecallAlgoScore.trigger_id));
    }

    public int hashCode()
    {
        int i = this.hashCode;
        // Zero marks a hash not yet computed, and null fields count as 0. Example: algo_type 1,
        // algo_score null and trigger_id 2 give 1*37 = 37, then (37+0)*37 = 1369, then 1369+2 =
        // 1371. A message whose hash really is 0 is recomputed on each call and gets the same
        // result.
        if (i == 0)
        {
            Integer localInteger = this.algo_type;
            int j;
            if (localInteger != null)
                j = localInteger.hashCode();
            else
                j = 0;
            i = j * 37;
            Double localDouble = this.algo_score;
            int k;
            if (localDouble != null)
                k = localDouble.hashCode();
            else
                k = 0;
            int m = (i + k) * 37;
            Long localLong = this.trigger_id;
            int n;
            if (localLong != null)
                n = localLong.hashCode();
            else
                n = 0;
            i = m + n;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RankRecallAlgoScore>
    {
        public Integer algo_type;
        public Double algo_score;
        public Long trigger_id;

        public Builder()
        {
        }

        /**
         * A null source leaves every field null, which is the same state the no-argument
         * constructor gives.
         */
        public Builder(RankRecallAlgoScore paramRankRecallAlgoScore)
        {
            super(paramRankRecallAlgoScore);
            if (paramRankRecallAlgoScore == null)
                return;
            this.algo_type = paramRankRecallAlgoScore.algo_type;
            this.algo_score = paramRankRecallAlgoScore.algo_score;
            this.trigger_id = paramRankRecallAlgoScore.trigger_id;
        }

        public Builder algo_type(Integer paramInteger)
        {
            this.algo_type = paramInteger;
            return this;
        }

        public Builder algo_score(Double paramDouble)
        {
            this.algo_score = paramDouble;
            return this;
        }

        public Builder trigger_id(Long paramLong)
        {
            this.trigger_id = paramLong;
            return this;
        }

        public RankRecallAlgoScore build()
        {
            return new RankRecallAlgoScore(this);
        }
    }
}
