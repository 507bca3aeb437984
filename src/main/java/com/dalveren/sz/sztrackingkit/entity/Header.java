package com.dalveren.sz.sztrackingkit.entity;

/** Header of one tracking-kit event: the fields TrackingReporter copies from a ReportHeader. */
public final class Header {
    public final String id;
    public final int scene_id;
    public final long uid;
    public final String client_ip;
    public final String client_version;
    public final String country;
    public final String device_id;
    public final String device_model;
    public final String os;
    public final String os_version;
    public final String network;
    public final String sdk_version;
    public final String ua;
    public final String cpu_model;
    public final long timestamp;
    public final String ab_test;
    public final int domainip_use;
    public final String domainip_node;
    public final int sdk_type;
    public final String trace_id;
    public final String channel;
    public final int biz;
    public final String app_id;

    private Header(Builder builder) {
        this.id = builder.id;
        this.scene_id = builder.scene_id;
        this.uid = builder.uid;
        this.client_ip = builder.client_ip;
        this.client_version = builder.client_version;
        this.country = builder.country;
        this.device_id = builder.device_id;
        this.device_model = builder.device_model;
        this.os = builder.os;
        this.os_version = builder.os_version;
        this.network = builder.network;
        this.sdk_version = builder.sdk_version;
        this.ua = builder.ua;
        this.cpu_model = builder.cpu_model;
        this.timestamp = builder.timestamp;
        this.ab_test = builder.ab_test;
        this.domainip_use = builder.domainip_use;
        this.domainip_node = builder.domainip_node;
        this.sdk_type = builder.sdk_type;
        this.trace_id = builder.trace_id;
        this.channel = builder.channel;
        this.biz = builder.biz;
        this.app_id = builder.app_id;
    }

    public static final class Builder {
        private String id;
        private int scene_id;
        private long uid;
        private String client_ip;
        private String client_version;
        private String country;
        private String device_id;
        private String device_model;
        private String os;
        private String os_version;
        private String network;
        private String sdk_version;
        private String ua;
        private String cpu_model;
        private long timestamp;
        private String ab_test;
        private int domainip_use;
        private String domainip_node;
        private int sdk_type;
        private String trace_id;
        private String channel;
        private int biz;
        private String app_id;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder scene_id(int scene_id) {
            this.scene_id = scene_id;
            return this;
        }

        public Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public Builder client_version(String client_version) {
            this.client_version = client_version;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder device_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder device_model(String device_model) {
            this.device_model = device_model;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        public Builder network(String network) {
            this.network = network;
            return this;
        }

        public Builder sdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
            return this;
        }

        public Builder ua(String ua) {
            this.ua = ua;
            return this;
        }

        public Builder cpu_model(String cpu_model) {
            this.cpu_model = cpu_model;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder ab_test(String ab_test) {
            this.ab_test = ab_test;
            return this;
        }

        public Builder domainip_use(int domainip_use) {
            this.domainip_use = domainip_use;
            return this;
        }

        public Builder domainip_node(String domainip_node) {
            this.domainip_node = domainip_node;
            return this;
        }

        public Builder sdk_type(int sdk_type) {
            this.sdk_type = sdk_type;
            return this;
        }

        public Builder trace_id(String trace_id) {
            this.trace_id = trace_id;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder biz(int biz) {
            this.biz = biz;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Header build() {
            return new Header(this);
        }
    }
}
