/*
 * Describes one analytics event for Gson serialization: the outer event carries type, source,
 * timestamp and page id, and its nested TrackingInfo carries page, target, operation, free-form
 * JSON data and a usage id. Both are made through nested builders; a caller builds the
 * TrackingInfo first and passes it to the event builder's setInfo before build(). The
 * @SerializedName values fix the JSON keys, so renaming a Java field does not change the output.
 */
package com.dalveren.sdk.modules.app.tracker;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent {
    @SerializedName("type")
    public String type = "v3";
    @SerializedName("source")
    public String source = "android";
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("info")
    public TrackingInfo info;

    /**
     * The field initializers above are overwritten here, so the builder's own defaults of v3 and
     * android are the ones that take effect; a builder given setType(null) yields a null type.
     */
    private TrackingEvent(Builder builder) {
        type = builder.type;
        source = builder.source;
        timestamp = builder.timestamp;
        pageId = builder.pageId;
        info = builder.info;
    }

    public static final class Builder {
        public String type = "v3";
        public String source = "android";
        public long timestamp;
        public String pageId;
        public TrackingInfo info;

        public Builder() {
        }

        public TrackingEvent build() {
            return new TrackingEvent(this);
        }

        public Builder setInfo(TrackingInfo info) {
            this.info = info;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * No default timestamp is supplied; if this is never called the event carries 0.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }


    }

    /**
     * Static nested class, so it can be built without an enclosing TrackingEvent.
     */
    public static class TrackingInfo {
        @SerializedName("page_type")
        public String pageType;
        @SerializedName("page_section")
        public String pageSection;
        @SerializedName("target_type")
        public String targetType;
        @SerializedName("operation")
        public String operation;
        @SerializedName("data")
        public JsonObject data;
        /**
         * Boxed Integer so the id can be absent; Gson omits null fields by default, so an unset
         * usage_id does not appear in the JSON.
         */
        @SerializedName("usage_id")
        public Integer usageId;

        private TrackingInfo(Builder builder) {
            pageType = builder.pageType;
            pageSection = builder.pageSection;
            targetType = builder.targetType;
            operation = builder.operation;
            data = builder.data;
            usageId = builder.usageId;
        }

        public static final class Builder {
            public String pageType;
            public String pageSection;
            public String targetType;
            public String operation;
            public JsonObject data;
            public Integer usageId;

            public Builder() {
            }

            public TrackingInfo build() {
                return new TrackingInfo(this);
            }

            /**
             * Stores the JsonObject reference as given; later edits to that object show up in the
             * built info.
             */
            public Builder setData(JsonObject data) {
                this.data = data;
                return this;
            }

            public Builder setOperation(String operation) {
                this.operation = operation;
                return this;
            }

            public Builder setPageSection(String pageSection) {
                this.pageSection = pageSection;
                return this;
            }

            public Builder setPageType(String pageType) {
                this.pageType = pageType;
                return this;
            }

            public Builder setTargetType(String targetType) {
                this.targetType = targetType;
                return this;
            }

            public Builder setUsageId(Integer usageId) {
                this.usageId = usageId;
                return this;
            }


        }
    }
}
