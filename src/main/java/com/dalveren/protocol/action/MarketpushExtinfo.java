/*
 * Immutable Wire protocol-buffer message holding a task id, a task execution id and a region
 * string, with a nested Builder for assembling it field by field. Callers set the Builder's
 * public, nullable fields and then call build, which passes them through the private constructor
 * to the public one and then attaches the builder's unknown fields via setBuilder. equals and
 * hashCode compare all three fields null-safely, so messages built either way with equal values
 * are interchangeable.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MarketpushExtinfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TASK_ID = 0;
    /**
     * Aliases the task id default, so both defaults are the same Integer 0, and changing
     * DEFAULT_TASK_ID changes this one too.
     */
    public static final Integer DEFAULT_TASK_EXECUTION_ID = DEFAULT_TASK_ID;
    public static final String DEFAULT_REGION = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer task_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer task_execution_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String region;

    public MarketpushExtinfo(Integer task_id, Integer task_execution_id, String region) {
        this.task_id = task_id;
        this.task_execution_id = task_execution_id;
        this.region = region;
    }

    private MarketpushExtinfo(Builder builder) {
        this(builder.task_id, builder.task_execution_id, builder.region);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MarketpushExtinfo)) return false;
        MarketpushExtinfo o = (MarketpushExtinfo) other;
        return equals(task_id, o.task_id)
                && equals(task_execution_id, o.task_execution_id)
                && equals(region, o.region);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose hash works out to 0 (for example all fields null) is recomputed on every
        // call. Example: task_id 1, task_execution_id 2 and region null give 1*37+2 = 39, then
        // 39*37+0 = 1443.
        int result = hashCode;
        if (result == 0) {
            result = task_id != null ? task_id.hashCode() : 0;
            result = result * 37 + (task_execution_id != null ? task_execution_id.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builder for {@link MarketpushExtinfo}.
     */
    public static final class Builder extends Message.Builder<MarketpushExtinfo> {
        public Integer task_id;
        public Integer task_execution_id;
        public String region;

        public Builder() {
        }

        public Builder(MarketpushExtinfo message) {
            super(message);
            if (message == null) return;
            this.task_id = message.task_id;
            this.task_execution_id = message.task_execution_id;
            this.region = message.region;
        }

        public Builder task_id(Integer task_id) {
            this.task_id = task_id;
            return this;
        }

        public Builder task_execution_id(Integer task_execution_id) {
            this.task_execution_id = task_execution_id;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        @Override
        public MarketpushExtinfo build() {
            return new MarketpushExtinfo(this);
        }
    }
}
