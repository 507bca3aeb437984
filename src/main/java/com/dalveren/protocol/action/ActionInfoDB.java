/*
 * Immutable protobuf record pairing a required Notification with a repeated list of image strings
 * and an optional item count. The Builder is where notify is enforced: build runs
 * checkRequiredFields before the private constructor, while the public constructor accepts null.
 * Equality and the cached hash cover all three fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ActionInfoDB extends Message {
    public static final List<String> DEFAULT_IMAGES = Collections.emptyList();

    /**
     * An unset item_count stays null in the message; 0 here is the value readers fall back to.
     */
    public static final Integer DEFAULT_ITEM_COUNT = 0;

    private static final long serialVersionUID = 0L;
    /**
     * 通知数据
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Notification notify;

    /**
     * 图片列表
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> images;

    /**
     * item统计数量
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer item_count;

    public ActionInfoDB(Notification notify, List<String> images, Integer item_count) {
        this.notify = notify;
        // The stored list is an immutable copy, so later changes to the caller's or builder's list
        // do not alter this message.
        this.images = Message.immutableCopyOf(images);
        this.item_count = item_count;
    }

    private ActionInfoDB(Builder builder) {
        this(builder.notify, builder.images, builder.item_count);
        // setBuilder carries any unknown fields collected by the builder into the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActionInfoDB)) {
            return false;
        }
        ActionInfoDB o = (ActionInfoDB) other;
        return equals(notify, o.notify)
                && equals(images, o.images)
                && equals(item_count, o.item_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: notify null, images empty and item_count 0 give (0*37+1)*37+0 = 37; because 0
        // means not yet cached, a hash that lands on 0 is recomputed on every call.
        if (result == 0) {
            result = notify != null ? notify.hashCode() : 0;
            result = result * 37 + (images != null ? images.hashCode() : 1);
            result = result * 37 + (item_count != null ? item_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActionInfoDB> {

        public Notification notify;

        public List<String> images;

        public Integer item_count;

        public Builder() {
        }

        public Builder(ActionInfoDB message) {
            super(message);
            if (message == null) {
                return;
            }
            this.notify = message.notify;
            this.images = Message.copyOf(message.images);
            this.item_count = message.item_count;
        }

        @Override
        public ActionInfoDB build() {
            // Fails if notify, the one REQUIRED field, is still null, so a message made by build
            // always carries a notification.
            checkRequiredFields();
            return new ActionInfoDB(this);
        }

        public Builder images(List<String> images) {
            // A list containing a null element is rejected here rather than stored.
            this.images = Message.Builder.checkForNulls(images);
            return this;
        }

        public Builder item_count(Integer item_count) {
            this.item_count = item_count;
            return this;
        }

        public Builder notify(Notification notify) {
            this.notify = notify;
            return this;
        }
    }
}
