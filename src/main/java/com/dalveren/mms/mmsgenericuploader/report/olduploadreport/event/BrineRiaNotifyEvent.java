package com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the image upload notify (event 80005) report; fields map to proto tags 1 to 9 in the order below.
 */
public final class BrineRiaNotifyEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer strategy_ver;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String imgid;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean break_notify;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String service_id;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer action_id;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer cost;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer retry_count;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String error_msg;

    public BrineRiaNotifyEvent(Integer strategy_ver, String imgid, Boolean break_notify, String service_id, Integer action_id, Integer cost, Integer code, Integer retry_count, String error_msg) {
        this.strategy_ver = strategy_ver;
        this.imgid = imgid;
        this.break_notify = break_notify;
        this.service_id = service_id;
        this.action_id = action_id;
        this.cost = cost;
        this.code = code;
        this.retry_count = retry_count;
        this.error_msg = error_msg;
    }

    private BrineRiaNotifyEvent(Builder builder) {
        this(builder.strategy_ver, builder.imgid, builder.break_notify, builder.service_id, builder.action_id, builder.cost, builder.code, builder.retry_count, builder.error_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BrineRiaNotifyEvent)) return false;
        BrineRiaNotifyEvent o = (BrineRiaNotifyEvent) other;
        return equals(strategy_ver, o.strategy_ver)
                && equals(imgid, o.imgid)
                && equals(break_notify, o.break_notify)
                && equals(service_id, o.service_id)
                && equals(action_id, o.action_id)
                && equals(cost, o.cost)
                && equals(code, o.code)
                && equals(retry_count, o.retry_count)
                && equals(error_msg, o.error_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = strategy_ver != null ? strategy_ver.hashCode() : 0;
            result = result * 37 + (imgid != null ? imgid.hashCode() : 0);
            result = result * 37 + (break_notify != null ? break_notify.hashCode() : 0);
            result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
            result = result * 37 + (action_id != null ? action_id.hashCode() : 0);
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (retry_count != null ? retry_count.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BrineRiaNotifyEvent> {

        public Integer strategy_ver;
        public String imgid;
        public Boolean break_notify;
        public String service_id;
        public Integer action_id;
        public Integer cost;
        public Integer code;
        public Integer retry_count;
        public String error_msg;

        public Builder() {
        }

        public Builder(BrineRiaNotifyEvent message) {
            super(message);
            if (message == null) return;
            this.strategy_ver = message.strategy_ver;
            this.imgid = message.imgid;
            this.break_notify = message.break_notify;
            this.service_id = message.service_id;
            this.action_id = message.action_id;
            this.cost = message.cost;
            this.code = message.code;
            this.retry_count = message.retry_count;
            this.error_msg = message.error_msg;
        }

        public Builder strategy_ver(Integer strategy_ver) {
            this.strategy_ver = strategy_ver;
            return this;
        }

        public Builder imgid(String imgid) {
            this.imgid = imgid;
            return this;
        }

        public Builder break_notify(Boolean break_notify) {
            this.break_notify = break_notify;
            return this;
        }

        public Builder service_id(String service_id) {
            this.service_id = service_id;
            return this;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder cost(Integer cost) {
            this.cost = cost;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder retry_count(Integer retry_count) {
            this.retry_count = retry_count;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public BrineRiaNotifyEvent build() {
            return new BrineRiaNotifyEvent(this);
        }
    }
}
