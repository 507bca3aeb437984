/*
 * Holds two optional nested notification details as an immutable Wire message: a recommendation
 * one under tag 1 and a logistics one under tag 2. Callers fill a Builder through its chained
 * setters and call build. build goes through the private constructor into the public one, which
 * assigns both fields, and then hands the builder to setBuilder. equals and hashCode use only the
 * two fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotificationBizExtendedInfo extends Message {
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1)
    public final RecommendNotiMessageInfo recommend_noti_info;
    @ProtoField(tag = 2)
    public final LogisticsNotiMessageInfo logistics_noti_info;

    /**
     * Java requires the this(...) call to come first, so both fields are assigned before
     * setBuilder receives the builder.
     */
    private NotificationBizExtendedInfo(Builder builder) {
        this(builder.recommend_noti_info, builder.logistics_noti_info);
        setBuilder(builder);
    }

    public NotificationBizExtendedInfo(RecommendNotiMessageInfo recommendNotiMessageInfo, LogisticsNotiMessageInfo logisticsNotiMessageInfo) {
        this.recommend_noti_info = recommendNotiMessageInfo;
        this.logistics_noti_info = logisticsNotiMessageInfo;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationBizExtendedInfo)) {
            return false;
        }
        NotificationBizExtendedInfo notificationBizExtendedInfo = (NotificationBizExtendedInfo) obj;
        if (!equals(this.recommend_noti_info, notificationBizExtendedInfo.recommend_noti_info) || !equals(this.logistics_noti_info, notificationBizExtendedInfo.logistics_noti_info)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // A cached 0 is treated as not yet computed. A message whose hash works out to 0, such as
        // one with both fields null, is therefore recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        RecommendNotiMessageInfo recommendNotiMessageInfo = this.recommend_noti_info;
        int last = 0;
        // The result is recommend*37 + logistics, with a null field counting as 0. For field
        // hashes 2 and 5 this gives 2*37 + 5 = 79.
        int hashCode = ((recommendNotiMessageInfo != null ? recommendNotiMessageInfo.hashCode() : 0) * 37) + 0;
        LogisticsNotiMessageInfo logisticsNotiMessageInfo = this.logistics_noti_info;
        if (logisticsNotiMessageInfo != null) {
            last = logisticsNotiMessageInfo.hashCode();
        }
        int result = hashCode + last;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<NotificationBizExtendedInfo> {
        public LogisticsNotiMessageInfo logistics_noti_info;
        public RecommendNotiMessageInfo recommend_noti_info;

        public Builder() {
        }

        /**
         * A null source leaves both fields null, which is the same state the no-argument
         * constructor gives.
         */
        public Builder(NotificationBizExtendedInfo notificationBizExtendedInfo) {
            super(notificationBizExtendedInfo);
            if (notificationBizExtendedInfo != null) {
                this.recommend_noti_info = notificationBizExtendedInfo.recommend_noti_info;
                this.logistics_noti_info = notificationBizExtendedInfo.logistics_noti_info;
            }
        }

        public Builder recommend_noti_info(RecommendNotiMessageInfo recommendNotiMessageInfo) {
            this.recommend_noti_info = recommendNotiMessageInfo;
            return this;
        }

        public Builder logistics_noti_info(LogisticsNotiMessageInfo logisticsNotiMessageInfo) {
            this.logistics_noti_info = logisticsNotiMessageInfo;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public NotificationBizExtendedInfo build() {
            return new NotificationBizExtendedInfo(this);
        }
    }
}
