/*
 * Immutable Wire message carrying tracking data for a search result item: a nested
 * ViralSPUTracking message, a single RecallStrategy, a repeated list of RecallStrategy values, a
 * group number and a repeated list of rule numbers. The Builder collects fields with chained
 * setters, and build() passes them through the public constructor. That constructor wraps both
 * lists with immutableCopyOf rather than storing the builder's list objects. Equality compares all
 * five fields, and the hash folds them in declaration order.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemTracking extends Message {

    private static final long serialVersionUID = 0;
    /**
     * Enum defaults are declared here but assigned in the static block below. As with the other
     * defaults, the constructor does not apply them to null fields.
     */
    public static final RecallStrategy DEFAULT_BUSINESS_TRACKING;
    public static final List<RecallStrategy> DEFAULT_MULTI_SEARCH_TRACKING;
    public static final Integer DEFAULT_GROUPID = 0;
    public static final List<Integer> DEFAULT_RULEID;
    @ProtoField(tag = 1)
    public final ViralSPUTracking viral_spu_tracking;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final RecallStrategy business_tracking;
    /**
     * Repeated enum field. enumType tells Wire which enum to decode each element into, since the
     * generic List type is erased at runtime.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.ENUM, enumType = RecallStrategy.class)
    public final List<RecallStrategy> multi_search_tracking;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer groupid;
    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> ruleid;

    private ItemTracking(ItemTracking.Builder builder) {
        // this(...) must be the first statement, so setBuilder runs only after the public
        // constructor has filled the fields and wrapped the lists.
        this(builder.viral_spu_tracking, builder.business_tracking, builder.multi_search_tracking, builder.groupid, builder.ruleid);
        this.setBuilder(builder);
    }

    public ItemTracking(ViralSPUTracking viral_spu_tracking, RecallStrategy business_tracking, List<RecallStrategy> multi_search_tracking, Integer groupid, List<Integer> ruleid) {
        this.viral_spu_tracking = viral_spu_tracking;
        this.business_tracking = business_tracking;
        this.multi_search_tracking = immutableCopyOf(multi_search_tracking);
        this.groupid = groupid;
        this.ruleid = immutableCopyOf(ruleid);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ItemTracking)) {
            return false;
        } else {
            ItemTracking other = (ItemTracking) o;
            return this.equals(this.viral_spu_tracking, other.viral_spu_tracking) && this.equals(this.business_tracking, other.business_tracking) && this.equals(this.multi_search_tracking, other.multi_search_tracking) && this.equals(this.groupid, other.groupid) && this.equals(this.ruleid, other.ruleid);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Null scalar fields add 0 but null lists add 1. With every field null the fold runs
            // 0, 0, 1, 37, 37*37+1 = 1370.
            result = (((((this.viral_spu_tracking != null ? this.viral_spu_tracking.hashCode() : 0) * 37 + (this.business_tracking != null ? this.business_tracking.hashCode() : 0)) * 37 + (this.multi_search_tracking != null ? this.multi_search_tracking.hashCode() : 1)) * 37 + (this.groupid != null ? this.groupid.hashCode() : 0)) * 37 + (this.ruleid != null ? this.ruleid.hashCode() : 1));
            this.hashCode = result;
        }

        return result;
    }

    static {
        DEFAULT_BUSINESS_TRACKING = RecallStrategy.RecallDEFAULT;
        DEFAULT_MULTI_SEARCH_TRACKING = Collections.emptyList();
        DEFAULT_RULEID = Collections.emptyList();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ItemTracking> {
        public ViralSPUTracking viral_spu_tracking;
        public RecallStrategy business_tracking;
        public List<RecallStrategy> multi_search_tracking;
        public Integer groupid;
        public List<Integer> ruleid;

        public Builder() {
        }

        public Builder(ItemTracking message) {
            super(message);
            if (message != null) {
                this.viral_spu_tracking = message.viral_spu_tracking;
                this.business_tracking = message.business_tracking;
                // Lists pass through copyOf instead of being shared directly with the message. A
                // null message leaves every builder field null.
                this.multi_search_tracking = copyOf(message.multi_search_tracking);
                this.groupid = message.groupid;
                this.ruleid = copyOf(message.ruleid);
            }

        }

        public ItemTracking.Builder viral_spu_tracking(ViralSPUTracking viral_spu_tracking) {
            this.viral_spu_tracking = viral_spu_tracking;
            return this;
        }

        public ItemTracking.Builder business_tracking(RecallStrategy business_tracking) {
            this.business_tracking = business_tracking;
            return this;
        }

        public ItemTracking.Builder multi_search_tracking(List<RecallStrategy> multi_search_tracking) {
            // Both list setters run the list through checkForNulls before storing it. The scalar
            // setters, by contrast, store the argument as given.
            this.multi_search_tracking = checkForNulls(multi_search_tracking);
            return this;
        }

        public ItemTracking.Builder groupid(Integer groupid) {
            this.groupid = groupid;
            return this;
        }

        public ItemTracking.Builder ruleid(List<Integer> ruleid) {
            this.ruleid = checkForNulls(ruleid);
            return this;
        }

        public ItemTracking build() {
            return new ItemTracking(this);
        }
    }
}
