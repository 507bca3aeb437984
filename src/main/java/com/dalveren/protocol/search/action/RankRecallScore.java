/*
 * Wire message with two repeated fields: int32 scores under tag 1 and nested RankRecallAlgoScore
 * messages under tag 2. The constructor passes both lists through the base class's
 * immutableCopyOf, and the Builder copy constructor uses copyOf. The Builder setters run each list
 * through checkForNulls. equals compares the two lists with List.equals, and hashCode is cached
 * once it has been computed.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RankRecallScore extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * Unlike the scalar messages, the defaults here are empty lists, but neither constructor nor
     * the Builder puts them in place of null.
     */
    public static final List<Integer> DEFAULT_REL_SCORE = Collections.emptyList();
    public static final List<RankRecallAlgoScore> DEFAULT_RECALL_SCORES = Collections.emptyList();

    @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.INT32)
    public final List<Integer> rel_score;

    @ProtoField(label=Message.Label.REPEATED, tag=2, messageType=RankRecallAlgoScore.class)
    public final List<RankRecallAlgoScore> recall_scores;

    public RankRecallScore(List<Integer> paramList, List<RankRecallAlgoScore> paramList1)
    {
        this.rel_score = Message.immutableCopyOf(paramList);
        this.recall_scores = Message.immutableCopyOf(paramList1);
    }

    private RankRecallScore(Builder paramBuilder)
    {
        this(paramBuilder.rel_score, paramBuilder.recall_scores);
        setBuilder(paramBuilder);
    }

    public boolean equals(Object paramObject)
    {
        if (paramObject == this)
            return true;
        if (!(paramObject instanceof RankRecallScore))
            return false;
        RankRecallScore localRankRecallScore = (RankRecallScore)paramObject;
        return (equals(this.rel_score, localRankRecallScore.rel_score)) && (equals(this.recall_scores, localRankRecallScore.recall_scores));
    }

    public int hashCode()
    {
        int i = this.hashCode;
        // Null lists count as 1 here, not 0 as in the scalar messages. Example: two empty lists
        // each hash to 1 under the List contract, giving 1*37+1 = 38. If rel_score is [5] it
        // hashes to 31*1+5 = 36, so with an empty recall_scores the result is 36*37+1 = 1333.
        if (i == 0)
        {
            List localList1 = this.rel_score;
            int j;
            if (localList1 != null)
                j = localList1.hashCode();
            else
                j = 1;
            i = j * 37;
            List localList2 = this.recall_scores;
            int k;
            if (localList2 != null)
                k = localList2.hashCode();
            else
                k = 1;
            i += k;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RankRecallScore>
    {

        public List<Integer> rel_score;
        public List<RankRecallAlgoScore> recall_scores;

        public Builder()
        {
        }

        public Builder(RankRecallScore paramRankRecallScore)
        {
            super(paramRankRecallScore);
            if (paramRankRecallScore == null)
                return;
            this.rel_score = Message.copyOf(paramRankRecallScore.rel_score);
            this.recall_scores = Message.copyOf(paramRankRecallScore.recall_scores);
        }

        public Builder rel_score(List<Integer> paramList)
        {
            // checkForNulls is the Wire hook that rejects a list containing null elements before
            // build() makes it the message's final list.
            this.rel_score = Message.Builder.checkForNulls(paramList);
            return this;
        }

        public Builder recall_scores(List<RankRecallAlgoScore> paramList)
        {
            this.recall_scores = Message.Builder.checkForNulls(paramList);
            return this;
        }

        public RankRecallScore build()
        {
            return new RankRecallScore(this);
        }
    }
}
