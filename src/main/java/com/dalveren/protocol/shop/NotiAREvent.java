/*
 * Defines an immutable Wire protocol-buffer message of sixteen tagged fields (thirteen Integer or
 * Long values, two strings and one repeated int32 list) together with a mutable Builder that fills
 * it. Callers set fields through the Builder's chained setters, then build() passes the builder to
 * the private constructor, which forwards every field to the public constructor and then calls
 * setBuilder. The Builder(NotiAREvent) constructor works the other way, copying each field out of
 * an existing message so it can be changed and rebuilt. equals and hashCode read the same sixteen
 * fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NotiAREvent extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * These constants hold the proto default for each field, but nothing in this class writes them
     * into the fields: a field the builder never set stays null in the built message.
     */
    public static final Integer DEFAULT_EVENT_TYPE = 0;
    public static final String DEFAULT_EVENT_ID = "";
    public static final Long DEFAULT_ACTION_ID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    public static final Integer DEFAULT_NOTICODE = 0;
    public static final Integer DEFAULT_CREATETIME = 0;
    public static final Integer DEFAULT_ACTION_CATE = 0;
    public static final Integer DEFAULT_TASKID = 0;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Integer DEFAULT_GROUPED_COUNT = 0;
    public static final String DEFAULT_NOTI_TRIGGER_ID = "";
    public static final Integer DEFAULT_NOTI_EXPIRATION_TIMESTAMP = 0;
    public static final Integer DEFAULT_APP_TYPE = 0;
    /**
     * The default for the repeated field is an empty list rather than null, matching how an absent
     * repeated field reads as having no elements.
     */
    public static final List<Integer> DEFAULT_PLATFORM_TYPES = Collections.emptyList();
    public static final Integer DEFAULT_UNREAD_STATUS = 0;

    @ProtoField(type = Message.Datatype.INT32, tag = 1)
    public final Integer event_type;

    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public final String event_id;

    @ProtoField(type = Message.Datatype.INT64, tag = 3)
    public final Long action_id;

    @ProtoField(type = Message.Datatype.INT64, tag = 4)
    public final Long userid;

    @ProtoField(type = Message.Datatype.INT64, tag = 5)
    public final Long shopid;

    @ProtoField(type = Message.Datatype.INT32, tag = 6)
    public final Integer noticode;

    @ProtoField(type = Message.Datatype.INT32, tag = 7)
    public final Integer createtime;

    @ProtoField(type = Message.Datatype.INT32, tag = 8)
    public final Integer action_cate;

    @ProtoField(type = Message.Datatype.INT32, tag = 9)
    public final Integer taskid;

    @ProtoField(type = Message.Datatype.INT64, tag = 10)
    public final Long groupid;

    @ProtoField(type = Message.Datatype.INT32, tag = 11)
    public final Integer grouped_count;

    @ProtoField(type = Message.Datatype.STRING, tag = 12)
    public final String noti_trigger_id;

    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647 shows up
     * negative in Java; for example 3000000000 reads as -1294967296 and needs widening with
     * Integer.toUnsignedLong before use as a number.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 13)
    public final Integer noti_expiration_timestamp;

    @ProtoField(type = Message.Datatype.INT32, tag = 14)
    public final Integer app_type;

    /**
     * Repeated tag: the list may carry any number of int32 values, in wire order.
     */
    @ProtoField(type = Message.Datatype.INT32, label = Message.Label.REPEATED, tag = 15)
    public final List<Integer> platform_types;

    @ProtoField(type = Message.Datatype.INT32, tag = 16)
    public final Integer unread_status;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotiAREvent)) {
            return false;
        }
        NotiAREvent arNotiEvent = (NotiAREvent) obj;
        // Returns false as soon as any field pair differs under the inherited two-argument equals
        // helper, and true only when all sixteen match; the field set must stay the same as in
        // hashCode so that equal messages hash alike.
        return !equals(this.event_type, arNotiEvent.event_type)
                || !equals(this.event_id, arNotiEvent.event_id)
                || !equals(this.action_id, arNotiEvent.action_id)
                || !equals(this.userid, arNotiEvent.userid)
                || !equals(this.shopid, arNotiEvent.shopid)
                || !equals(this.noticode, arNotiEvent.noticode)
                || !equals(this.createtime, arNotiEvent.createtime)
                || !equals(this.action_cate, arNotiEvent.action_cate)
                || !equals(this.taskid, arNotiEvent.taskid)
                || !equals(this.groupid, arNotiEvent.groupid)
                || !equals(this.grouped_count, arNotiEvent.grouped_count)
                || !equals(this.noti_trigger_id, arNotiEvent.noti_trigger_id)
                || !equals(this.noti_expiration_timestamp, arNotiEvent.noti_expiration_timestamp)
                || !equals(this.app_type, arNotiEvent.app_type)
                || !equals(this.platform_types, arNotiEvent.platform_types)
                || !equals(this.unread_status, arNotiEvent.unread_status) ? false : true;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet; if a computed hash happens to be zero it
        // is simply recomputed on each call, still giving the same value.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Integer eventType = this.event_type;
        int hashCode = eventType != null ? eventType.hashCode() : 0;
        String eventId = this.event_id;
        Long actionId = this.action_id;
        // Folds event_type, event_id and action_id in one expression; each later step multiplies
        // the running value by 37 and adds the next field's hash, so field order changes the
        // result.
        int hashCode2 = (((hashCode * 37) + (eventId != null ? eventId.hashCode() : 0)) * 37) + (actionId != null ? actionId.hashCode() : 0);
        Long userId = this.userid;
        int hashCode3 = (hashCode2 * 37) + (userId != null ? userId.hashCode() : 0);
        Long shopId = this.shopid;
        int hashCode4 = (hashCode3 * 37) + (shopId != null ? shopId.hashCode() : 0);
        Integer notiCode = this.noticode;
        int hashCode5 = (hashCode4 * 37) + (notiCode != null ? notiCode.hashCode() : 0);
        Integer createTime = this.createtime;
        int hashCode6 = (hashCode5 * 37) + (createTime != null ? createTime.hashCode() : 0);
        Integer actionCate = this.action_cate;
        int hashCode7 = (hashCode6 * 37) + (actionCate != null ? actionCate.hashCode() : 0);
        Integer taskId = this.taskid;
        int hashCode8 = (hashCode7 * 37) + (taskId != null ? taskId.hashCode() : 0);
        Long groupId = this.groupid;
        int hashCode9 = (hashCode8 * 37) + (groupId != null ? groupId.hashCode() : 0);
        Integer groupedCount = this.grouped_count;
        int hashCode10 = (hashCode9 * 37) + (groupedCount != null ? groupedCount.hashCode() : 0);
        String notiTriggerId = this.noti_trigger_id;
        int hashCode11 = (hashCode10 * 37) + (notiTriggerId != null ? notiTriggerId.hashCode() : 0);
        Integer notiExpirationTimestamp = this.noti_expiration_timestamp;
        int hashCode12 = (hashCode11 * 37) + (notiExpirationTimestamp != null ? notiExpirationTimestamp.hashCode() : 0);
        Integer appType = this.app_type;
        int hashCode13 = (hashCode12 * 37) + (appType != null ? appType.hashCode() : 0);
        List<Integer> platformTypes = this.platform_types;
        // A null list contributes 1, the same as List.hashCode() of an empty list, so null and
        // empty hash alike. With every field null the chain is 0 until this step, which gives 1,
        // and the final step gives 1 * 37 = 37.
        int hashCode14 = (hashCode13 * 37) + (platformTypes != null ? platformTypes.hashCode() : 1);
        Integer unreadStatus = this.unread_status;
        int hashCode15 = (hashCode14 * 37) + (unreadStatus != null ? unreadStatus.hashCode() : 0);
        // Storing the result here lets later calls return at the cache check without re-hashing;
        // this is sound only because every field is final.
        this.hashCode = hashCode15;
        return hashCode15;
    }

    private NotiAREvent(Builder builder) {
        this(builder.event_type, builder.event_id, builder.action_id, builder.userid, builder.shopid, builder.noticode, builder.createtime, builder.action_cate, builder.taskid, builder.groupid, builder.grouped_count, builder.noti_trigger_id, builder.noti_expiration_timestamp, builder.app_type, builder.platform_types, builder.unread_status);
        // Runs after all fields are assigned, so the builder's extra state, handled by setBuilder
        // in the Wire base class, is attached to a fully built message.
        setBuilder(builder);
    }

    public NotiAREvent(Integer event_type, String event_id, Long action_id, Long userid, Long shopid, Integer noticode, Integer createtime, Integer action_cate, Integer taskid, Long groupid, Integer grouped_count, String noti_trigger_id, Integer noti_expiration_timestamp, Integer app_type, List<Integer> platform_types, Integer unread_status) {
        this.event_type = event_type;
        this.event_id = event_id;
        this.action_id = action_id;
        this.userid = userid;
        this.shopid = shopid;
        this.noticode = noticode;
        this.createtime = createtime;
        this.action_cate = action_cate;
        this.taskid = taskid;
        this.groupid = groupid;
        this.grouped_count = grouped_count;
        this.noti_trigger_id = noti_trigger_id;
        this.noti_expiration_timestamp = noti_expiration_timestamp;
        this.app_type = app_type;
        // The repeated field goes through immutableCopyOf rather than being assigned directly, so
        // the message keeps its own list instead of holding on to the caller's.
        this.platform_types = Message.immutableCopyOf(platform_types);
        this.unread_status = unread_status;
    }

    public static final class Builder extends Message.Builder<NotiAREvent> {
        public Integer event_type;
        public String event_id;
        public Long action_id;
        public Long userid;
        public Long shopid;
        public Integer noticode;
        public Integer createtime;
        public Integer action_cate;
        public Integer taskid;
        public Long groupid;
        public Integer grouped_count;
        public String noti_trigger_id;
        public Integer noti_expiration_timestamp;
        public Integer app_type;
        public List<Integer> platform_types;
        public Integer unread_status;

        public Builder() {
        }

        /**
         * Passing the message to super lets the base Builder pick up its non-field state before
         * the fields are copied below.
         */
        public Builder(NotiAREvent notiAREvent) {
            super(notiAREvent);
            // A null message leaves every field null, giving the same result as the no-argument
            // constructor.
            if (notiAREvent != null) {
                this.event_type = notiAREvent.event_type;
                this.event_id = notiAREvent.event_id;
                this.action_id = notiAREvent.action_id;
                this.userid = notiAREvent.userid;
                this.shopid = notiAREvent.shopid;
                this.noticode = notiAREvent.noticode;
                this.createtime = notiAREvent.createtime;
                this.action_cate = notiAREvent.action_cate;
                this.taskid = notiAREvent.taskid;
                this.groupid = notiAREvent.groupid;
                this.grouped_count = notiAREvent.grouped_count;
                this.noti_trigger_id = notiAREvent.noti_trigger_id;
                this.noti_expiration_timestamp = notiAREvent.noti_expiration_timestamp;
                this.app_type = notiAREvent.app_type;
                // Only the list goes through Message.copyOf; the other fields are shared by
                // reference, which does no harm because Integer, Long and String are immutable.
                this.platform_types = Message.copyOf(notiAREvent.platform_types);
                this.unread_status = notiAREvent.unread_status;
            }
        }

        public Builder event_type(Integer event_type) {
            this.event_type = event_type;
            return this;
        }

        public Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public Builder action_id(Long action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder noticode(Integer noticode) {
            this.noticode = noticode;
            return this;
        }

        public Builder createtime(Integer createtime) {
            this.createtime = createtime;
            return this;
        }

        public Builder action_cate(Integer action_cate) {
            this.action_cate = action_cate;
            return this;
        }

        public Builder taskid(Integer taskid) {
            this.taskid = taskid;
            return this;
        }

        public Builder groupid(Long groupid) {
            this.groupid = groupid;
            return this;
        }

        public Builder grouped_count(Integer grouped_count) {
            this.grouped_count = grouped_count;
            return this;
        }

        public Builder noti_trigger_id(String noti_trigger_id) {
            this.noti_trigger_id = noti_trigger_id;
            return this;
        }

        public Builder noti_expiration_timestamp(Integer noti_expiration_timestamp) {
            this.noti_expiration_timestamp = noti_expiration_timestamp;
            return this;
        }

        public Builder app_type(Integer app_type) {
            this.app_type = app_type;
            return this;
        }

        public Builder platform_types(List<Integer> list) {
            // Unlike the other setters, the list passes through checkForNulls before it is stored,
            // so element problems surface when the setter is called rather than at build time.
            this.platform_types = Message.Builder.checkForNulls(list);
            return this;
        }

        public Builder unread_status(Integer unread_status) {
            this.unread_status = unread_status;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public NotiAREvent build() {
            // Builds a new message from the builder's current values; the builder stays usable, so
            // calling build() again after more setter calls yields a separate message.
            return new NotiAREvent(this);
        }
    }
}
