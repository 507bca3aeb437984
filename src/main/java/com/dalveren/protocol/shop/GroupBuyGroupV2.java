/*
 * Holds one group-buy group record as an immutable Wire protobuf message with fifteen optional
 * fields, tagged 1 to 15, and a mutable Builder that fills them before build() turns them into a
 * message. Either public constructor stores each value as given, so a field left unset stays null
 * rather than taking its DEFAULT_ constant. equals and hashCode use only these fifteen fields, and
 * hashCode caches its result in the base class field after the first call.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GroupBuyGroupV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Fallback values kept apart from the fields; nothing here applies them, so callers must
     * substitute one when a field is null.
     */
    public static final Long DEFAULT_GROUP_ID = 0L;
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Integer DEFAULT_PURCHASE_LIMIT = 0;
    public static final Integer DEFAULT_GROUP_SIZE = 0;
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Integer DEFAULT_GROUP_STATUS = 0;
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = 0;
    public static final String DEFAULT_GROUP_CODE = "";
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    public static final ByteString DEFAULT_EXT_INFO = ByteString.EMPTY;

    /**
     * UINT64 values land in a signed Long, so anything above Long.MAX_VALUE reads as a negative
     * number in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long group_id;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long promotion_id;

    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long item_id;

    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long shop_id;

    /**
     * UINT32 values land in a signed Integer, so anything from 2^31 up reads as negative; the same
     * holds for every UINT32 field below, including the three time fields.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer purchase_limit;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer group_size;

    @ProtoField(tag = 7, type = Message.Datatype.UINT64)
    public final Long user_id;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer group_status;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer start_time;

    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer end_time;

    /**
     * Tags 11 and 12 are strings, and tag 15 holds raw bytes that are kept as an opaque ByteString
     * with no parsing here.
     */
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String group_code;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String region;

    @ProtoField(tag = 13, type = Message.Datatype.UINT32)
    public final Integer create_time;

    @ProtoField(tag = 14, type = Message.Datatype.UINT32)
    public final Integer update_time;

    @ProtoField(tag = 15, type = Message.Datatype.BYTES)
    public final ByteString ext_info;

    /**
     * Used only by Builder.build(); it copies the builder's current fifteen values, so later
     * changes to the builder do not reach this message.
     */
    private GroupBuyGroupV2(Builder builder) {
        this(builder.group_id, builder.promotion_id, builder.item_id, builder.shop_id, builder.purchase_limit, builder.group_size, builder.user_id, builder.group_status, builder.start_time, builder.end_time, builder.group_code, builder.region, builder.create_time, builder.update_time, builder.ext_info);
        // Lets the Wire base class take what the builder holds beyond these fields, such as
        // unknown fields read while parsing.
        setBuilder(builder);
    }

    /**
     * Takes every field positionally in tag order, so swapping two arguments of the same type,
     * such as start_time and end_time, compiles silently.
     */
    public GroupBuyGroupV2(Long group_id, Long promotion_id, Long item_id, Long shop_id, Integer purchase_limit, Integer group_size, Long user_id, Integer group_status, Integer start_time, Integer end_time, String group_code, String region, Integer create_time, Integer update_time, ByteString ext_info) {
        this.group_id = group_id;
        this.promotion_id = promotion_id;
        this.item_id = item_id;
        this.shop_id = shop_id;
        this.purchase_limit = purchase_limit;
        this.group_size = group_size;
        this.user_id = user_id;
        this.group_status = group_status;
        this.start_time = start_time;
        this.end_time = end_time;
        this.group_code = group_code;
        this.region = region;
        this.create_time = create_time;
        this.update_time = update_time;
        this.ext_info = ext_info;
    }

    /**
     * Two messages are equal when each of the fifteen fields matches, with two nulls counting as a
     * match.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null argument fails this check and returns false, and since the class is final no
        // subclass can be equal to it.
        if (!(obj instanceof GroupBuyGroupV2)) {
            return false;
        }
        GroupBuyGroupV2 purchaseBuyGroupV2 = (GroupBuyGroupV2) obj;
        // Uses the base class's null-safe two-argument equals for each field; the first mismatch
        // stops the chain and returns false.
        if (!equals((Object) this.group_id, (Object) purchaseBuyGroupV2.group_id) || !equals((Object) this.promotion_id, (Object) purchaseBuyGroupV2.promotion_id) || !equals((Object) this.item_id, (Object) purchaseBuyGroupV2.item_id) || !equals((Object) this.shop_id, (Object) purchaseBuyGroupV2.shop_id) || !equals((Object) this.purchase_limit, (Object) purchaseBuyGroupV2.purchase_limit) || !equals((Object) this.group_size, (Object) purchaseBuyGroupV2.group_size) || !equals((Object) this.user_id, (Object) purchaseBuyGroupV2.user_id) || !equals((Object) this.group_status, (Object) purchaseBuyGroupV2.group_status) || !equals((Object) this.start_time, (Object) purchaseBuyGroupV2.start_time) || !equals((Object) this.end_time, (Object) purchaseBuyGroupV2.end_time) || !equals((Object) this.group_code, (Object) purchaseBuyGroupV2.group_code) || !equals((Object) this.region, (Object) purchaseBuyGroupV2.region) || !equals((Object) this.create_time, (Object) purchaseBuyGroupV2.create_time) || !equals((Object) this.update_time, (Object) purchaseBuyGroupV2.update_time) || !equals((Object) this.ext_info, (Object) purchaseBuyGroupV2.ext_info)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in tag order as result = (result + h) * 37, with a null field adding 0,
     * then adds ext_info's hash without a final multiply. For example, with only update_time set
     * to 5, every earlier step stays 0 and the result is (0 + 5) * 37 = 185. With only ext_info
     * set, the result is just its hash.
     */
    public int hashCode() {
        int cached = this.hashCode;
        // Zero means "not yet computed", so a message whose hash really is 0, such as one with all
        // fields null, recomputes on every call; this is harmless because the fields never change.
        if (cached != 0) {
            return cached;
        }
        Long groupId = this.group_id;
        int extInfoHash = 0;
        // The int arithmetic overflows freely across the fourteen multiplications, which is
        // expected for a hash and still deterministic.
        int result = (groupId != null ? groupId.hashCode() : 0) * 37;
        Long promotionId = this.promotion_id;
        result = (result + (promotionId != null ? promotionId.hashCode() : 0)) * 37;
        Long itemId = this.item_id;
        result = (result + (itemId != null ? itemId.hashCode() : 0)) * 37;
        Long shopId = this.shop_id;
        result = (result + (shopId != null ? shopId.hashCode() : 0)) * 37;
        Integer purchaseLimit = this.purchase_limit;
        result = (result + (purchaseLimit != null ? purchaseLimit.hashCode() : 0)) * 37;
        Integer groupSize = this.group_size;
        result = (result + (groupSize != null ? groupSize.hashCode() : 0)) * 37;
        Long userId = this.user_id;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 37;
        Integer groupStatus = this.group_status;
        result = (result + (groupStatus != null ? groupStatus.hashCode() : 0)) * 37;
        Integer startTime = this.start_time;
        result = (result + (startTime != null ? startTime.hashCode() : 0)) * 37;
        Integer endTime = this.end_time;
        result = (result + (endTime != null ? endTime.hashCode() : 0)) * 37;
        String groupCode = this.group_code;
        result = (result + (groupCode != null ? groupCode.hashCode() : 0)) * 37;
        String regionValue = this.region;
        result = (result + (regionValue != null ? regionValue.hashCode() : 0)) * 37;
        Integer createTime = this.create_time;
        result = (result + (createTime != null ? createTime.hashCode() : 0)) * 37;
        Integer updateTime = this.update_time;
        result = (result + (updateTime != null ? updateTime.hashCode() : 0)) * 37;
        ByteString extInfo = this.ext_info;
        if (extInfo != null) {
            extInfoHash = extInfo.hashCode();
        }
        int total = result + extInfoHash;
        // Stored after the full computation, so concurrent callers at worst compute the same value
        // twice.
        this.hashCode = total;
        return total;
    }

    /**
     * A mutable, chainable collector for the fields; each setter overwrites one value, and null is
     * accepted, which clears that field in the next message.
     */
    public static final class Builder extends Message.Builder<GroupBuyGroupV2> {
        public Long group_id;
        public Long promotion_id;
        public Long item_id;
        public Long shop_id;
        public Integer purchase_limit;
        public Integer group_size;
        public Long user_id;
        public Integer group_status;
        public Integer start_time;
        public Integer end_time;
        public String group_code;
        public String region;
        public Integer create_time;
        public Integer update_time;
        public ByteString ext_info;

        public Builder() {
        }

        /**
         * Starts from an existing message so a copy can be changed a field at a time; super(msg)
         * lets Wire carry over its own state.
         */
        public Builder(GroupBuyGroupV2 msg) {
            super(msg);
            // A null msg gives a builder with every field null, the same as the no-argument
            // constructor.
            if (msg != null) {
                this.group_id = msg.group_id;
                this.promotion_id = msg.promotion_id;
                this.item_id = msg.item_id;
                this.shop_id = msg.shop_id;
                this.purchase_limit = msg.purchase_limit;
                this.group_size = msg.group_size;
                this.user_id = msg.user_id;
                this.group_status = msg.group_status;
                this.start_time = msg.start_time;
                this.end_time = msg.end_time;
                this.group_code = msg.group_code;
                this.region = msg.region;
                this.create_time = msg.create_time;
                this.update_time = msg.update_time;
                this.ext_info = msg.ext_info;
            }
        }

        public Builder group_id(Long group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder promotion_id(Long promotion_id) {
            this.promotion_id = promotion_id;
            return this;
        }

        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public Builder purchase_limit(Integer purchase_limit) {
            this.purchase_limit = purchase_limit;
            return this;
        }

        public Builder group_size(Integer group_size) {
            this.group_size = group_size;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder group_status(Integer group_status) {
            this.group_status = group_status;
            return this;
        }

        public Builder start_time(Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Integer end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder group_code(String group_code) {
            this.group_code = group_code;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder ext_info(ByteString ext_info) {
            this.ext_info = ext_info;
            return this;
        }

        @Override
        public GroupBuyGroupV2 build() {
            return new GroupBuyGroupV2(this);
        }
    }
}
